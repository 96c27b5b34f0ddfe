/*
 * Shows the about screen: a toolbar with an up button, the app name followed by the installed
 * version name, and a logo that opens a web page from a string resource. All work happens in
 * onCreate, which must set the layout before any view is looked up.
 */
package com.belvinex.irregularverbs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.about_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // The version comes from the package manager's record of this app. If the lookup fails,
        // the name view keeps its layout text and only a stack trace is printed.
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String nombreApp = getString(R.string.app_name) + " " + pinfo.versionName;
            TextView txtNombreApp = (TextView) findViewById(R.id.textViewNombreApp);
            txtNombreApp.setText(nombreApp);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ImageView belvinexLogo = (ImageView) findViewById(R.id.imageViewLogo);
        belvinexLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri webpage = Uri.parse(getString(R.string.belvinex_url));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    // When no installed app can handle the view intent, the tap does nothing. A
                    // toast appears only if something in this block throws.
                    if (webIntent.resolveActivity(getPackageManager()) != null)
                        startActivity(webIntent);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.exceptionNoAplicationURL), Toast.LENGTH_SHORT);
                    toast.show();
                    e.printStackTrace();
                }
            }
        });
    }
}
