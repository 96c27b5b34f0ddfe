/*
 * Changes settings on the real preference screen and checks that MainActivity follows them once it
 * comes back to the front. pulsar taps a preference row by key, and elegirOpcion picks an item in
 * the list dialog that tap opened. volver restarts and resumes the stopped MainActivity, as
 * Android does on leaving the settings screen.
 */
package com.belvinex.irregularverbs;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest extends AppTestBase {

    /** Taps the row of the preference with this key. */
    private static void pulsar(PreferencesActivity ajustes, String key) {
        ListView lista = ajustes.getListView();
        ListAdapter adapter = lista.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is a Preference. The row whose key matches is clicked by position,
            // with no view needed.
            if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
                lista.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        // A key missing from the screen fails the test instead of tapping nothing.
        throw new AssertionError("no preference " + key);
    }

    private static void elegirOpcion(int opcion) {
        // The latest alert dialog is the option list that the tapped list preference opened.
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialogo).clickOnItem(opcion);
        idle();
    }

    private void volver() {
        // Takes MainActivity from stopped through restart and resume, as on returning from the
        // settings screen.
        controller.restart().resume();
        idle();
    }

    @Test
    public void languageAndNumberOfQuestionsPickedOnTheScreenAreFollowed() {
        arrancar();
        PreferencesActivity ajustes = abrir(R.id.nav_settings, PreferencesActivity.class);
        // Pauses and stops MainActivity as if hidden behind settings, so volver can restart it.
        controller.pause().stop();
        pulsar(ajustes, "LanguajeTraduccion");
        elegirOpcion(2); // Français
        pulsar(ajustes, "NumberOfQuestions");
        elegirOpcion(0); // 5
        volver();

        // The French translation of Cut shows in the first basic row.
        assertEquals("Couper", texto(fila(MainActivity.BasicoFragment.listViewBasico, 0), R.id.txtTraduccion));
        elegirEnMenu(R.id.nav_test);
        // The title reads current over total, so five questions show 1 / 5.
        assertEquals("1 / 5", texto(R.id.txtTituloQuestion));
        assertEquals(5, MainActivity.testQuestionsList.size());
    }

    @Test
    public void checkBoxesSortAlphabeticallyAndTestOnlyFavourites() {
        arrancar();
        DataVerbos dataVerbos = MainActivity.dataVerbos;
        dataVerbos.setFavorito(56, true); // Go
        dataVerbos.setFavorito(69, true); // Know
        PreferencesActivity ajustes = abrir(R.id.nav_settings, PreferencesActivity.class);
        controller.pause().stop();
        // Each tap toggles a check box. Family order goes off, giving alphabetical lists, and the
        // favourites-only test goes on.
        pulsar(ajustes, "OrdenPorFamilia");
        pulsar(ajustes, "SoloFavoritos");
        volver();

        // Alphabetical order puts Be first in the basic tab, where family order put Cut.
        assertEquals("Be", texto(fila(MainActivity.BasicoFragment.listViewBasico, 0), R.id.txtProgressNivel));
        elegirEnMenu(R.id.nav_test);
        assertEquals("1 / 2", texto(R.id.txtTituloQuestion));
        // Only the two favourites are asked, and each question's verb is a favourite.
        assertEquals(2, MainActivity.testQuestionsList.size());
        for (TestQuestion pregunta : MainActivity.testQuestionsList)
            assertTrue(pregunta.getVerbo().getFavorito());
    }
}
