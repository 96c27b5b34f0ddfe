/*
 * Inflates activity_other_apps and makes its toolbar the action bar, with the up arrow shown on
 * it.
 */
package com.belvinex.irregularverbs;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class OtherAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);

        Toolbar toolbar = (Toolbar) findViewById(R.id.other_apps_toolbar);
        setSupportActionBar(toolbar);

        // Read after setSupportActionBar so the up arrow goes on this toolbar; the null check
        // covers a missing bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
