/*
 * Wraps the app's default shared preferences with typed getters and setters for first launch,
 * unlock state, quiz length, translation language, ordering, favourites and attempt history. One
 * editor is made in the constructor and reused, and every setter commits at once, so the value is
 * written before the setter returns. Getters supply defaults when a key is absent, such as 10
 * questions, language "ES" and 85 for getNotaNivelSuperado.
 */
package com.belvinex.irregularverbs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

public class PrefManager {

    private static final String SHARED = "Shared";

    Context _context;

    /**
     * Backed by the context's default preferences file.
     */
    SharedPreferences pref;

    /**
     * Shared by all setters; each put is followed by commit, so no change is left pending in it.
     */
    SharedPreferences.Editor editor;

    int PRIVATE_MODE = 0;

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private static final String UNLOCKED_PROGRESS = "UnlockedProgress";
    private static final String NUMBER_OF_QUESTIONS = "NumberOfQuestions";
    private static final String LAST_REQUEST_VALUATION = "LastRequestValuation";
    private static final String VALUATION = "Shared";
    private static final String LENGUAJE_TRADUCCION = "LanguajeTraduccion";
    private static final String NOTA_NIVEL_SUPERADO = "NotaNivelSuperado";
    private static final String ORDEN_POR_FAMILIA = "OrdenPorFamilia";
    private static final String SOLO_FAVORITOS = "SoloFavoritos";
    private static final String FAVORITOS = "Favoritos";
    private static final String INTENTS = "Intents";
    private static final String INTENTOS_INFINITIVO = "IntentosInfinitivo";
    private static final String INTENTOS_PASADO = "IntentosPasado";
    private static final String INTENTOS_PARTICIPIO = "IntentosParticipio";

    private static final String DONT_SHOW_AGAIN = "DontShowAgain";
    private static final String USER_NAME = "NombreUsuario";
    private static final String USER_LEVEL = "NivelUsuario";


    public PrefManager(Context context) {
        this._context = context;
        pref = PreferenceManager.getDefaultSharedPreferences(_context);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }


    /**
     * Returns true until setFirstTimeLaunch(false) has been stored, since the default is true.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
    public void setUnlockedProgress(boolean unlock) {
        editor.putBoolean(UNLOCKED_PROGRESS, unlock);
        editor.commit();
    }


    public boolean unlockedProgress() {
        return pref.getBoolean(UNLOCKED_PROGRESS, false);
    }

    public void setNumberOfQuestions(int numberOfQuestions) {
        // Stored as a string, since getNumberOfQuestions reads it with getString
        editor.putString(NUMBER_OF_QUESTIONS, String.valueOf(numberOfQuestions));
        editor.commit();
    }

    /**
     * Reads the stored string and parses it; with nothing stored it returns 10.
     */
    public Integer getNumberOfQuestions() {
        return Integer.parseInt(pref.getString(NUMBER_OF_QUESTIONS, "10"));
    }

    public void setLenguajeTraduccion(String idioma) {
        // An empty or "XX" code means the language is taken from the device locale. Its language
        // code is upper-cased and cut to two letters, then kept only if it is ES, DE, FR, RU or
        // PT, and otherwise replaced by ES. For example "fr" gives "FR", while "it" becomes "IT"
        // and then "ES". Any other code is stored unchanged.
        if (idioma.equals("") || idioma.equals("XX")) {
            idioma = Locale.getDefault().getLanguage().toUpperCase().substring(0, 2);
            if ( !idioma.equals("ES") &&
                    !idioma.equals("DE") &&
                    !idioma.equals("FR") &&
                    !idioma.equals("RU") &&
                    !idioma.equals("PT"))
                idioma = "ES";
        }
        editor.putString(LENGUAJE_TRADUCCION, idioma);
        editor.commit();
    }

    public String getLenguajeTraduccion() {
        return pref.getString(LENGUAJE_TRADUCCION, "ES");
    }

    public Integer getNotaNivelSuperado() {
        return pref.getInt(NOTA_NIVEL_SUPERADO, 85);
    }

    public void setOrdenPorFamilia(boolean ordenFamilia) {
        editor.putBoolean(ORDEN_POR_FAMILIA, ordenFamilia);
        editor.commit();
    }

    public Boolean getOrdenPorFamilia() {
        return pref.getBoolean(ORDEN_POR_FAMILIA, true);
    }

    public void setFavoritos(String cadena) {
        editor.putString(FAVORITOS, cadena);
        editor.commit();
    }

    /**
     * Returns the raw favourites string; an empty string means none are stored.
     */
    public String getFavoritos() {
        return pref.getString(FAVORITOS, "");
    }

    public Boolean getSoloFavoritos() {
        return pref.getBoolean(SOLO_FAVORITOS, false);
    }

    /**
     * Appends one score to a semicolon-separated history, so storing 80 and then 90 on an empty
     * history gives "80;90". getIntentos returns this raw string.
     */
    public void setIntento(Integer nota) {
        String cadena = pref.getString(INTENTS, "");

        if (cadena.equals(""))
            cadena += nota.toString();
        else
            cadena += ";" + nota.toString();

        editor.putString(INTENTS, cadena);
        editor.commit();
    }

    public String getIntentos() {
        return pref.getString(INTENTS, "");
    }

    /**
     * The three per-form attempt strings are stored and returned as given, with no format check,
     * and default to empty.
     */
    public void setIntentosINF(String cadena) {
        editor.putString(INTENTOS_INFINITIVO, cadena);
        editor.commit();
    }

    public String getIntentosINF() {
        return pref.getString(INTENTOS_INFINITIVO, "");
    }

    public void setIntentosPAS(String cadena) {
        editor.putString(INTENTOS_PASADO, cadena);
        editor.commit();
    }

    public String getIntentosPAS() {
        return pref.getString(INTENTOS_PASADO, "");
    }

    public void setIntentosPAR(String cadena) {
        editor.putString(INTENTOS_PARTICIPIO, cadena);
        editor.commit();
    }

    public String getIntentosPAR() {
        return pref.getString(INTENTOS_PARTICIPIO, "");
    }

}
