/*
 * Checks the information screens reached from the drawer. Help and Other apps must show their
 * titles and text resources. About must show the app name with a version, and its logo must open
 * the maker's web page only when something on the device handles that link.
 */
package com.belvinex.irregularverbs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoActivitiesTest extends AppTestBase {

    /**
     * Walks the view tree depth first and returns true at the first TextView whose whole text
     * equals the string. Partial matches do not count.
     */
    private static boolean muestra(View vista, String texto) {
        if (vista instanceof TextView && ((TextView) vista).getText().toString().equals(texto))
            return true;
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
                if (muestra(((ViewGroup) vista).getChildAt(i), texto))
                    return true;
        return false;
    }

    @Test
    public void helpAndOtherAppsShowTheirText() {
        arrancar();
        // abrir also asserts that the drawer item started this exact activity class.
        AppCompatActivity ayuda = abrir(R.id.nav_help, HelpActivity.class);
        assertEquals("Help", ayuda.getSupportActionBar().getTitle().toString());
        assertTrue(muestra(ayuda.getWindow().getDecorView(), ayuda.getString(R.string.help_text)));

        AppCompatActivity otras = abrir(R.id.nav_other_apps, OtherAppsActivity.class);
        assertEquals("Other apps", otras.getSupportActionBar().getTitle().toString());
        assertTrue(muestra(otras.getWindow().getDecorView(), otras.getString(R.string.other_apps_text)));
    }

    @Test
    public void aboutShowsNameAndVersionAndTheLogoOpensTheMakersPage() {
        arrancar();
        AboutActivity about = abrir(R.id.nav_about, AboutActivity.class);
        // The name view holds the app name and version joined by a space.
        assertEquals("Irregular Verbs 1.0", ((TextView) about.findViewById(R.id.textViewNombreApp)).getText().toString());

        // No app here can open a web page: the tap starts nothing.
        about.findViewById(R.id.imageViewLogo).performClick();
        // With nothing resolving the view intent, the click records no started activity.
        assertNull(shadowOf(about).getNextStartedActivity());

        // Registers a made-up browser for the exact view intent of the maker's address, so the
        // package manager now resolves it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(about.getString(R.string.belvinex_url)));
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new ActivityInfo();
        navegador.activityInfo.packageName = "a.browser";
        navegador.activityInfo.name = "a.browser.Main";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(web, navegador);
        about.findViewById(R.id.imageViewLogo).performClick();
        // The second click now records a view intent whose data is the address in the string
        // resource.
        Intent abierta = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, abierta.getAction());
        assertEquals("https://www.belvinex.com", abierta.getDataString());
    }
}
