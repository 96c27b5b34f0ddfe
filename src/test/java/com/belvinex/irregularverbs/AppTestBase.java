/*
 * Shared base for the Robolectric tests. It starts MainActivity through its full lifecycle and
 * drains the main looper so posted work runs. It also gives helpers to pick drawer items, follow
 * the activity they start, lay out list rows and read text views. arrancar sets controller and
 * activity, and abrir, elegirEnMenu and texto(int) need it called first.
 */
package com.belvinex.irregularverbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as Android would and drives it as a user does. */
abstract class AppTestBase {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void sinFiltro() {
        // The search filter is a static of MainActivity: it outlives an activity, as in a process.
        MainActivity.stringFiltro = "";
    }

    MainActivity arrancar() {
        // setup takes the activity through create, start and resume and makes it visible, so menus
        // and fragments exist when a test reads them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task queued on the main looper, so clicks and posted updates have finished
        // before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drawer → the item, as the user does; returns the screen that MainActivity started. */
    <T extends Activity> T abrir(int item, Class<T> pantalla) {
        elegirEnMenu(item);
        // This is the intent the menu item launched. If nothing was started it is null, and the
        // test fails at getComponent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(pantalla.getName(), intent.getComponent().getClassName());
        // The screen is built from that same intent, so it sees any extras MainActivity put in it.
        return Robolectric.buildActivity(pantalla, intent).setup().get();
    }

    void elegirEnMenu(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static View fila(ListView lista, int posicion) {
        // A list creates row views only after measure and layout. This gives it a fixed 480 by
        // 4000 pixel box to lay rows out in.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 4000);
        // Children are indexed from the first visible row, so the position is shifted by it.
        return lista.getChildAt(posicion - lista.getFirstVisiblePosition());
    }

    String texto(int id) {
        return texto(activity.getWindow().getDecorView(), id);
    }

    static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }
}
