/*
 * Runs the rating prompt through real launches of MainActivity and ages the saved first-launch
 * date instead of waiting. arrancarVeces destroys and restarts the activity and reports whether
 * the last start showed a dialog. pasanDias moves the stored date back, and responder presses a
 * dialog button. Together they check when the prompt appears and what Rate and Later do to later
 * launches.
 */
package com.belvinex.irregularverbs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateThisAppTest extends AppTestBase {

    private static final long DIA = 24L * 60 * 60 * 1000;

    /** Starts the app this many times; true if the last start asked to rate it. */
    private boolean arrancarVeces(int veces) {
        for (int i = 0; i < veces; i++) {
            if (controller != null)
                controller.pause().stop().destroy();
            // Clearing recorded dialogs means only the dialog from this start can be seen.
            ShadowDialog.reset();
            arrancar();
        }
        // Only the last launch is checked; a dialog shown on an earlier start is ignored.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Moves the date of the first launch this many days back, as if they had gone by. */
    private static void pasanDias(int dias) {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the same file and key that RateThisApp writes. A date must already exist, so some
        // launch must have run first.
        long primero = app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).getLong("rta_install_date", 0);
        assertTrue(primero > 0);
        // Moving the first launch back by some days has the same effect as those days passing.
        app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("rta_install_date", primero - dias * DIA).commit();
    }

    private static void responder(int boton) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(boton).performClick();
        idle();
    }

    @Test
    public void asksOnceTheDaysAndLaunchesAreReachedAndRatingOpensTheStore() {
        // Nine launches fall short of the launch threshold.
        assertFalse(arrancarVeces(9));
        pasanDias(6);
        assertTrue(arrancarVeces(1)); // 10th launch, 6 days on

        shadowOf(activity.getApplication()).checkActivities(true); // no app store installed
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(arrancarVeces(1)); // the store never opened: asked again
        shadowOf(activity.getApplication()).checkActivities(false);
        responder(DialogInterface.BUTTON_POSITIVE);
        // With activity checks off, the store intent is recorded as started, with the market URI
        // for this package.
        Intent tienda = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals("market://details?id=com.belvinex.irregularverbs", tienda.getDataString());

        // Opening the store saved the opt-out, so even well past the criteria no dialog follows.
        pasanDias(30);
        assertFalse(arrancarVeces(1));
    }

    @Test
    public void launchesAloneDoNotAskAndLaterWaitsForTheCriteriaAgain() {
        // Twelve launches alone do not bring the prompt without enough days.
        assertFalse(arrancarVeces(12));
        pasanDias(5);
        // Five days are still too few; the sixth day makes the next launch ask.
        assertFalse(arrancarVeces(1));
        pasanDias(1);
        assertTrue(arrancarVeces(1));

        responder(DialogInterface.BUTTON_NEUTRAL);
        // Later opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        pasanDias(6);
        // Later reset the count to 1 and the date to then. Six days on, eight more launches make
        // nine, still short, and the next launch makes ten.
        assertFalse(arrancarVeces(8));
        assertTrue(arrancarVeces(1));
    }
}
