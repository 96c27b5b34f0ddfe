/*
 * Covers the progress screen. It stays locked until sharing the app returns a successful result.
 * After that it shows the current level and grade, verbs passed per level, tests taken and a chart
 * of test grades. The tests also check how DataVerbos picks the level from the share of passed
 * verbs and how the favourites-only setting changes the grade. Preferences and attempts are
 * written before arrancar wherever the screen must read them at start.
 */
package com.belvinex.irregularverbs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgressFragmentTest extends AppTestBase {

    private String tituloProgreso() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        return nav.getMenu().findItem(R.id.nav_progress).getTitle().toString();
    }

    /** Progress while locked: the dialog's Share, then the chooser answers with this result. */
    private void compartirParaDesbloquear(int resultado) {
        elegirEnMenu(R.id.nav_progress);
        // While progress is locked, choosing Progress opens a dialog with the unlock message
        // instead of the screen.
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.stu_dialog_message),
                ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The chooser is started for a result with the unlock request code, so the outcome comes
        // back to onActivityResult.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(MainActivity.SHARE_APP_TO_UNLOCK_PROGRESS, chooser.requestCode);

        // The activity is stopped while the chooser is in front, receives the result, then
        // restarts, as on a real return from another app.
        controller.pause().stop();
        shadowOf(activity).receiveResult(chooser.intent, resultado, null);
        controller.restart().resume();
        idle();
    }

    @Test
    public void sharingUnlocksProgressUnlessCancelled() {
        arrancar();
        assertEquals("Progress (locked)", tituloProgreso());

        // A cancelled share leaves progress locked, both in preferences and in the drawer title.
        compartirParaDesbloquear(Activity.RESULT_CANCELED);
        assertFalse(new PrefManager(activity).unlockedProgress());
        assertEquals("Progress (locked)", tituloProgreso());

        compartirParaDesbloquear(Activity.RESULT_OK);
        assertTrue(new PrefManager(activity).unlockedProgress());
        assertEquals("Progress", tituloProgreso());
        // Clearing recorded dialogs lets the null check below prove that no dialog opened this
        // time.
        ShadowDialog.reset();
        elegirEnMenu(R.id.nav_progress);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.findViewById(R.id.lineChart).isShown());
    }

    @Test
    public void progressShowsLevelVerbsPassedTestsAndChartWithMarker() {
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
        // Unlocked beforehand, so the drawer opens the screen directly.
        prefManager.setUnlockedProgress(true);
        // Two test grades, 75 and 100, become the two chart points and a count of two tests taken.
        prefManager.setIntento(75);
        prefManager.setIntento(100);
        // Writes attempts into the preferences that the activity reads when it starts.
        DataVerbos dataVerbos = new DataVerbos(RuntimeEnvironment.getApplication(), prefManager);
        for (int indice : new int[] {2, 56}) { // Be and Go, level 1: both forms right twice
            // 011 ends in two rights in a row, so each form is graded 100 and the verb counts as
            // passed.
            dataVerbos.setIntentosINF(indice, "011");
            dataVerbos.setIntentosPAS(indice, "011");
            dataVerbos.setIntentosPAR(indice, "011");
        }
        arrancar();
        elegirEnMenu(R.id.nav_progress);

        assertEquals("Basic", texto(R.id.txtProgressNivel));
        // The level grade is the sum of verb grades over the level's verb count: 200 / 49 is 4 in
        // integer division.
        assertEquals("4 %", texto(R.id.txtProgressNota)); // 200 / 49 verbs
        assertEquals("2 / 49", texto(R.id.txtProgresoVerbosBasico));
        // The bar shows the same whole per cent: 2 passed of 49 is 4.
        assertEquals(4, ((ProgressBar) activity.findViewById(R.id.barProgresoVerbosBasico)).getProgress());
        // Higher levels count their verbs cumulatively, 104 and 167, so Be and Go appear in each
        // total.
        assertEquals("2 / 104", texto(R.id.txtProgresoVerbosMedio));
        assertEquals("2 / 167", texto(R.id.txtProgresoVerbosAvanzado));
        assertEquals("2", texto(R.id.txtTotalTest));

        // Two points, x 1 and 2 on an axis from 0 to 3: a tap on each shows its grade out of 10.
        LineChart grafica = activity.findViewById(R.id.lineChart);
        // A tap a third of the way across hits x 1, the 75 test, shown out of 10 as 7.5.
        pulsar(grafica, grafica.getWidth() / 3f);
        assertEquals("7.5", texto(R.id.txtNotaMarker));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNotaMarker).getVisibility());
        pulsar(grafica, grafica.getWidth() * 2 / 3f);
        // Two thirds across hits x 2, the 100 test, shown as 10.0.
        assertEquals("10.0", texto(R.id.txtNotaMarker));
    }

    private static void pulsar(View vista, float x) {
        // Down and up at the same point, so the chart sees one tap rather than a drag.
        vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void levelRisesPastEightyFivePerCentPassedAndFavouritesOnlyAveragesFavourites() {
        arrancar();
        DataVerbos dataVerbos = MainActivity.dataVerbos;
        // Passes basic verbs in list order and stops after 42.
        int pasados = 0;
        for (Verbo verbo : dataVerbos.getVerbosPorNivel(1)) {
            if (pasados == 42)
                break;
            dataVerbos.setIntentosINF(verbo.getIndice(), "11");
            dataVerbos.setIntentosPAS(verbo.getIndice(), "11");
            dataVerbos.setIntentosPAR(verbo.getIndice(), "11");
            pasados++;
            // At 41 of 49, about 83.7 per cent, the level is still Basic.
            if (pasados == 41)
                assertEquals("Basic", dataVerbos.getNivelNotaActual().split(";")[0]);
        }
        // 42 of 49 basic verbs passed: intermediate, averaged over the 104 verbs up to it.
        assertEquals("Intermediate;" + 4200 / 104, dataVerbos.getNivelNotaActual());

        // Turns on the favourites-only setting, so the level is named Favourites and only
        // favourite verbs are averaged.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("SoloFavoritos", true).commit();
        assertEquals("Favourites;0", dataVerbos.getNivelNotaActual()); // no favourites yet
        dataVerbos.setFavorito(2, true);   // Be, passed
        dataVerbos.setFavorito(164, true); // shall, not yet
        // Be at 100 and shall at 0 average to 50.
        assertEquals("Favourites;50", dataVerbos.getNivelNotaActual());
    }
}
