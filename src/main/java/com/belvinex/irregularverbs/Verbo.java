/*
 * Holds one irregular verb: its three forms, translations into five languages, a type, level and
 * index, plus an attempt history and score for each form. Each attempt setter stores the new
 * history, then recomputes that form's score and the combined score, so the stored scores match
 * the histories only while histories change through those setters. Scores are whole numbers from 0
 * to 100.
 */
package com.belvinex.irregularverbs;

import java.io.Serializable;

public class Verbo implements Serializable {
    private String catalan;
    private String euskera;
    private String infinitivo = "";
    private String pasado = "";
    private String participio = "";
    private String espanol = "";
    private String aleman = "";
    private String frances = "";
    private String ruso = "";
    private String portugues = "";
    private Integer tipo= 0;
    private Integer nivel = 0;
    private Integer indice = 0;
    /**
     * Has no initial value, so getFavorito returns null until setFavorito is called.
     */
    private Boolean favorito;
    /**
     * Attempt histories: each '1' counts as a hit and any other character as a miss; an empty
     * history scores 0.
     */
    private String intentosINF = "";
    private String intentosPAS = "";
    private String intentosPAR = "";
    private Integer nota = 0;
    private Integer notaINF = 0;
    private Integer notaPAS = 0;
    private Integer notaPAR = 0;

    /**
     * Attempt histories and scores are reset here whatever the field initializers held, so a new
     * verb always starts with no history and a score of 0.
     */
    public Verbo(String infinitivo, String pasado, String participio, String espanol, String aleman, String frances, String ruso, String portugues, Integer tipo, Integer nivel, Integer indice) {
        this.infinitivo = infinitivo;
        this.pasado = pasado;
        this.participio = participio;
        this.espanol = espanol;
        this.aleman = aleman;
        this.frances = frances;
        this.ruso = ruso;
        this.portugues = portugues;
        this.tipo = tipo;
        this.nivel = nivel;
        this.indice = indice;
        this.intentosINF = "";
        this.intentosPAS = "";
        this.intentosPAR = "";
        this.nota = 0;
        this.notaINF = 0;
        this.notaPAS = 0;
        this.notaPAR = 0;
    }

    public Integer getIndice() {
        return indice;
    }

    public String getInfinitivo() {
        return infinitivo;
    }

    public String getPasado() {
        return pasado;
    }

    public String getParticipio() {
        return participio;
    }

    public String getEspanol() {
        return espanol;
    }

    public String getAleman() {
        return aleman;
    }

    public String getFrances() {
        return frances;
    }

    public String getRuso() {
        return ruso;
    }

    public String getPortugues() {
        return portugues;
    }

    /**
     * Unknown codes fall back to the Spanish translation; a null code throws NullPointerException,
     * as a switch on String does.
     */
    public String getTraduccion(String idioma) {
        switch (idioma) {
            case "ES": return this.espanol;
            case "DE": return this.aleman;
            case "FR": return this.frances;
            case "RU": return this.ruso;
            case "PT": return this.portugues;
            default: return this.espanol;
        }
    }

    public Integer getTipo() {
        return tipo;
    }

    public Integer getNivel() {
        return nivel;
    }

    public Boolean getFavorito() {
        return this.favorito;
    }

    public void setFavorito(Boolean favorito) {
        this.favorito = favorito;
    }

    public String getIntentosINF() {
        return this.intentosINF;
    }

    /**
     * The argument must not be null, because the score calculation calls length() on it.
     */
    public void setIntentosINF(String intentos) {
        this.intentosINF=intentos;
        // Only this form's cached score is refreshed; calculateNota then re-derives all three from
        // the current histories.
        this.notaINF = calculateNotaINF();
        this.nota = calculateNota();
    }

    public String getIntentosPAS() {
        return this.intentosPAS;
    }

    public void setIntentosPAS(String intentos) {
        this.intentosPAS=intentos;
        this.notaPAS = calculateNotaPAS();
        this.nota = calculateNota();
    }

    public String getIntentosPAR() {
        return this.intentosPAR;
    }

    public void setIntentosPAR(String intentos) {
        this.intentosPAR=intentos;
        this.notaPAR = calculateNotaPAR();
        this.nota = calculateNota();
    }

    public Integer getNota() {
        return nota;
    }

    public Integer getNotaINF() {
        return notaINF;
    }

    public Integer getNotaPAS() {
        return notaPAS;
    }

    public Integer getNotaPAR() {
        return notaPAR;
    }

    /**
     * Calcula la nota combinada del verbo
     */
    private Integer calculateNota() {
        Integer aciertos = 0;
        Integer notaInfinitivo = calculateNotaINF();
        Integer notaPasado = calculateNotaPAS();
        Integer notaParticipio = calculateNotaPAR();

        aciertos = notaInfinitivo + notaParticipio + notaPasado;
        // Integer division truncates: scores 100, 100 and 33 sum to 233, and 233/3 gives 77.
        return aciertos/3;
    }

    /**
     * Calcula la nota del infinitivo
     */
    private Integer calculateNotaINF() {
        Integer aciertos = 0;

        // With no attempts the score stays 0 rather than dividing by a zero length.
        if(this.intentosINF.length()>0) {
            // Two hits in a row at the end give full marks whatever came before, so "0011" scores
            // 100, not 50.
            if(this.intentosINF.length()>=2 && this.intentosINF.substring(this.intentosINF.length()-2).equals("11")) {
                aciertos = 100;
            }
            // A result of 0 here means the last two attempts were not both hits, so the score
            // falls back to the hit ratio.
            if( aciertos == 0) {
                for (int a = 0; a < this.intentosINF.length(); a++) {
                    if (this.intentosINF.charAt(a) == '1') {
                        aciertos++;
                    }
                }
                // Multiplying before dividing keeps integer precision: "110" has 2 hits in 3,
                // giving 200/3 = 66.
                aciertos = 100 * aciertos / this.intentosINF.length();
            }
        } else {
            aciertos = 0;
        }
        return aciertos;
    }

    /**
     * Calcula la nota del pasado
     */
    private Integer calculateNotaPAS() {
        Integer aciertos = 0;

        if(this.intentosPAS.length()>0) {
            // Follows the same rules as the infinitive score, applied to the past-form history:
            // "11" at the end gives 100.
            if(this.intentosPAS.length()>=2 && this.intentosPAS.substring(this.intentosPAS.length()-2).equals("11")) {
                aciertos = 100;
            }
            if( aciertos == 0) {
                for (int a = 0; a < this.intentosPAS.length(); a++) {
                    if (this.intentosPAS.charAt(a) == '1') {
                        aciertos++;
                    }
                }
                // For example "0100" has 1 hit in 4 and scores 25.
                aciertos = 100 * aciertos / this.intentosPAS.length();
            }
        } else {
            aciertos = 0;
        }
        return aciertos;
    }

    /**
     * Calcula la nota del participio
     */
    private Integer calculateNotaPAR() {
        Integer aciertos = 0;

        if(this.intentosPAR.length()>0) {
            // Follows the same rules as the other two forms, applied to the participle history.
            if(this.intentosPAR.length()>=2 && this.intentosPAR.substring(this.intentosPAR.length()-2).equals("11")) {
                aciertos = 100;
            }
            if( aciertos == 0) {
                for (int a = 0; a < this.intentosPAR.length(); a++) {
                    if (this.intentosPAR.charAt(a) == '1') {
                        aciertos++;
                    }
                }
                // For example "10" is not a trailing "11", so it scores 100*1/2 = 50.
                aciertos = 100 * aciertos / this.intentosPAR.length();
            }
        } else {
            aciertos = 0;
        }
        return aciertos;
    }

}
