package com.belvinex.irregularverbs;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Las claves de res/xml/preferences.xml son las que lee PrefManager.
        addPreferencesFromResource(R.xml.preferences);
    }
}
