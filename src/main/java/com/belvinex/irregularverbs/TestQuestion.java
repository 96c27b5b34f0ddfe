/*
 * Models one test question about an irregular verb: which of its three forms are shown as given,
 * what the user answered for the others, and whether each answer is right. Forms whose score is
 * 100 are filled in and locked at construction. If none is, one form is locked at random, so at
 * least one form is always given. Setters skip locked forms, the getOK_ methods compare answers
 * without regard to case or surrounding spaces, and getNotaQuestion combines the per-form results
 * into a score.
 */
package com.belvinex.irregularverbs;

import java.io.Serializable;
import java.util.Random;

public class TestQuestion implements Serializable {

    private String respuestaInfinitivo;
    private String respuestaPasado;
    private String respuestaParticipio;
    private Verbo verbo;
    /**
     * The fixed flags mark forms given to the user. While a flag is set, its answer equals the
     * verb's own form and cannot be changed.
     */
    private Boolean fixedInfinitivo = false;
    private Boolean fixedPasado = false;
    private Boolean fixedParticipio = false;

    public TestQuestion(Integer numberQuestion, Verbo v) {
        verbo = v;
        // A score of exactly 100 locks that form. Several forms can be locked at once.
        if (verbo.getNotaINF() == 100) {
            respuestaInfinitivo = verbo.getInfinitivo();
            fixedInfinitivo = true;
        }

        if (verbo.getNotaPAS() == 100) {
            respuestaPasado = verbo.getPasado();
            fixedPasado = true;
        }

        if (verbo.getNotaPAR() == 100) {
            respuestaParticipio = verbo.getParticipio();
            fixedParticipio = true;
        }

        // Any form already locked makes the random pick unnecessary.
        if (fixedInfinitivo || fixedPasado || fixedParticipio)
            return;

        // No form already mastered: reveal one of the three at random
        int random = 1 + new Random().nextInt(3);

        // nextInt(3) plus 1 is in the range 1 to 3, so exactly one of these three branches locks a
        // form.
        if (random == 1){
            respuestaInfinitivo = verbo.getInfinitivo();
            fixedInfinitivo = true;
        }
        if (random == 2){
            respuestaPasado = verbo.getPasado();
            fixedPasado = true;
        }
        if (random == 3){
            respuestaParticipio = verbo.getParticipio();
            fixedParticipio = true;
        }
    }

    public Verbo getVerbo() {
        return verbo;
    }

    public Boolean getFixedINF() {
        return fixedInfinitivo;
    }

    public String getRespuestaINF() {
        return respuestaInfinitivo;
    }

    /**
     * Writes to a locked form are ignored, so the given answer stays correct.
     */
    public void setRespuestaINF(String RespuestaINF) {
        if (!fixedInfinitivo)
            this.respuestaInfinitivo = RespuestaINF;
    }

    public  Boolean getOK_INF() {
        // An unanswered form counts as wrong. This check runs before the locked check.
        if (respuestaInfinitivo == null) return false;
        if (!fixedInfinitivo) {
            // For a verb infinitive with two slash-separated alternatives, one answer matching
            // either half is accepted. An answer typed as "x/y" matches neither half.
            if (verbo.getInfinitivo().split("/").length > 1) {
                if (verbo.getInfinitivo().split("/")[0].toLowerCase().trim().equals(respuestaInfinitivo.toLowerCase().trim()))
                    return true;
                if ((verbo.getInfinitivo().split("/")[1].toLowerCase().trim()).equals(respuestaInfinitivo.toLowerCase().trim()))
                    return true;
                return false;
            } else {
                if (verbo.getInfinitivo().toLowerCase().trim().equals(respuestaInfinitivo.toLowerCase().trim())) return true;
                return false;
            }
        }
        // A locked form counts as correct.
        return true;
    }

    public Boolean getFixedPAS() {
        return fixedPasado;
    }

    public String getRespuestaPAS() {
        return respuestaPasado;
    }

    public void setRespuestaPAS(String RespuestaPAS) {
        if (!fixedPasado)
            this.respuestaPasado = RespuestaPAS;
    }

    public  Boolean getOK_PAS() {
        String primerPas = "";
        String ultimoPas = "";
        String respuestaPrimera = "";
        String respuestaUltima = "";
        if (respuestaPasado == null) return false;
        if (!fixedPasado) {
            // For a verb past form with two alternatives, both parts are kept. For example, with
            // "was/were" an answer of "were", or of "were/was", is accepted.
            if (verbo.getPasado().split("/").length > 1) {
                primerPas = verbo.getPasado().split("/")[0].toLowerCase().trim();
                ultimoPas = verbo.getPasado().split("/")[1].toLowerCase().trim();
                // An answer containing a slash is split into two parts. An empty part becomes "".
                if (respuestaPasado.split("/").length > 1) {
                    if (respuestaPasado.split("/")[0].length() > 0)
                        respuestaPrimera = respuestaPasado.split("/")[0].toLowerCase().trim();
                    else
                        respuestaPrimera = "";
                    if (respuestaPasado.split("/")[1].length() > 0)
                        respuestaUltima = respuestaPasado.split("/")[1].toLowerCase().trim();
                    else
                        respuestaUltima = "";
                } else {
                    // A single answer fills both slots, so it is compared against each verb
                    // alternative.
                    if (respuestaPasado.length() > 0)
                        respuestaPrimera = respuestaPasado.toLowerCase().trim();
                    else
                        respuestaPrimera = "";
                    if (respuestaPasado.length() > 0)
                        respuestaUltima = respuestaPasado.toLowerCase().trim();
                    else
                        respuestaUltima = "";
                }
                // Any match among the four pairings counts as correct, so the order of the parts
                // does not matter.
                if (primerPas.equals(respuestaPrimera) || primerPas.equals(respuestaUltima) || ultimoPas.equals(respuestaPrimera) || ultimoPas.equals(respuestaUltima)) return true;
                return false;
            } else {
                if (verbo.getPasado().toLowerCase().trim().equals(respuestaPasado.toLowerCase().trim())) return true;
                return false;
            }
        }
        return true;
    }

    public Boolean getFixedPAR() {
        return fixedParticipio;
    }

    public String getRespuestaPAR() {
        return respuestaParticipio;
    }

    public void setRespuestaPAR(String RespuestaPAR) {
        if (!fixedParticipio)
            this.respuestaParticipio = RespuestaPAR;
    }

    public  Boolean getOK_PAR() {
        String primerPar = "";
        String ultimoPar = "";
        String respuestaPrimera = "";
        String respuestaUltima = "";
        // Follows the same matching rules as getOK_PAS, applied to the participle.
        if (respuestaParticipio == null) return false;
        if (!fixedParticipio) {
            if (verbo.getParticipio().split("/").length > 1){
                primerPar = verbo.getParticipio().split("/")[0].toLowerCase().trim();
                ultimoPar = verbo.getParticipio().split("/")[1].toLowerCase().trim();
                if (respuestaParticipio.split("/").length > 1){
                    if (respuestaParticipio.split("/")[0].length() > 0)
                        respuestaPrimera = respuestaParticipio.split("/")[0].toLowerCase().trim();
                    else
                        respuestaPrimera = "";
                    if (respuestaParticipio.split("/")[1].length() > 0)
                        respuestaUltima = respuestaParticipio.split("/")[1].toLowerCase().trim();
                    else
                        respuestaUltima = "";
                }
                else{
                    if (respuestaParticipio.length() > 0)
                        respuestaPrimera = respuestaParticipio.toLowerCase().trim();
                    else
                        respuestaPrimera = "";
                    if (respuestaParticipio.length() > 0)
                        respuestaUltima = respuestaParticipio.toLowerCase().trim();
                    else
                        respuestaUltima = "";
                }
                if (primerPar.equals(respuestaPrimera) || primerPar.equals(respuestaUltima) || ultimoPar.equals(respuestaPrimera) || ultimoPar.equals(respuestaUltima)) return true;
                return false;
            }
            else {
                if (verbo.getParticipio().toLowerCase().trim().equals(respuestaParticipio.toLowerCase().trim())) return true;
                return false;
            }
        }
        return true;
    }

    /**
     * Counts correct typed answers and locked forms separately, then multiplies the two counts.
     */
    public Integer getNotaQuestion() {
        Integer respuestasCorrectas = 0;
        Integer respuestasBloqueadas = 0;
        if (!fixedInfinitivo){
            if (getOK_INF()) respuestasCorrectas++;
        }
        else respuestasBloqueadas++;
        if (!fixedPasado){
            if (getOK_PAS()) respuestasCorrectas++;
        }
        else respuestasBloqueadas++;
        if (!fixedParticipio){
            if (getOK_PAR()) respuestasCorrectas++;
        }
        else respuestasBloqueadas++;

        // With one locked form and two correct answers the result is 2×1=2. With one locked form
        // and one correct answer it is 1. With all three forms locked it is 0×3=0.
        return respuestasCorrectas * respuestasBloqueadas;
    }
}
