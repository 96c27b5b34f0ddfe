/*
 * Robolectric tests of the app's test screen. Each test starts the activity, opens the test from
 * the navigation menu, fills each question's open fields on the current ViewPager page, and
 * presses Next until the last page's button corrects the test. The helpers share the activity from
 * AppTestBase with the static question list and page index in MainActivity, so responder must run
 * on the page the title shows. After correction the tests check the saved attempts string, the
 * correction rows and the grade images. One test checks that leaving a running test asks first.
 */
package com.belvinex.irregularverbs;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest extends AppTestBase {

    /**
     * Sets how responder answers the first open field of a question: right, wrong by typing xx, or
     * left empty without a tap. The second open field is always answered right.
     */
    private static final int BIEN = 0, MAL = 1, VACIO = 2;
    /**
     * Ids of the right/wrong toggles in a correction row, in infinitive, past, participle order,
     * the same order as the fixed flags read from each question.
     */
    private static final int[] MARCAS = {R.id.chk_OK_KO_INF, R.id.chk_OK_KO_PAS, R.id.chk_OK_KO_PAR};

    private View paginaActual() {
        ViewPager paginas = activity.findViewById(R.id.view_pager_test);
        // Takes the fragment the adapter holds for the pager's current item and returns its view,
        // whose fields responder fills.
        return ((MainActivity.ViewPagerTestAdapter) paginas.getAdapter()).getItem(paginas.getCurrentItem()).getView();
    }

    /** Types the two open forms of the current question: the first as asked, the second right. */
    private void responder(int primera) {
        View pagina = paginaActual();
        Verbo verbo = MainActivity.testQuestionsList.get(MainActivity.currentTestPageIndex).getVerbo();
        int[] ids = {R.id.editInfinitive, R.id.editPast, R.id.editParticiple};
        String[] formas = {verbo.getInfinitivo(), verbo.getPasado(), verbo.getParticipio()};
        int fijas = 0, abiertas = 0;
        for (int i = 0; i < 3; i++) {
            EditText campo = pagina.findViewById(ids[i]);
            if (campo.getKeyListener() == null) { // fixed: shown, not editable
                // A fixed field must already show the verb's own form for that slot.
                assertEquals(formas[i], campo.getText().toString());
                fijas++;
                continue;
            }
            // Open fields start empty, so an answer left over from another page would fail here.
            assertEquals("", campo.getText().toString());
            // The post-increment gives primera only to the first open field and BIEN to the
            // second. For example, MAL on a question with the infinitive fixed types xx into the
            // past and the right participle.
            int como = abiertas++ == 0 ? primera : BIEN;
            if (como == VACIO)
                continue;
            // The user taps the field: it takes the focus.
            campo.requestFocus();
            // A right answer is typed with a leading space and in lower case. The grades asserted
            // below count these answers right, so they also check that the app's comparison
            // accepts both.
            campo.setText(como == BIEN ? " " + formas[i].toLowerCase() : "xx");
        }
        // Every question has exactly one fixed form, so it has two open forms: twenty in a
        // ten-question test.
        assertEquals(1, fijas);
    }

    private void siguiente() {
        activity.findViewById(R.id.btnNext).performClick();
        // idle() runs the posted work, so the next page, or the correction after the last page, is
        // in place before the next assertion.
        idle();
    }

    private void hacerTest(int... primeras) {
        for (int n = 0; n < primeras.length; n++) {
            // The title counts pages against primeras.length, so the number of answers passed must
            // equal the number of questions the test was built with.
            assertEquals((n + 1) + " / " + primeras.length, texto(R.id.txtTituloQuestion));
            responder(primeras[n]);
            siguiente();
        }
    }

    private int recurso(int id) {
        Drawable imagen = ((ImageView) activity.findViewById(id)).getDrawable();
        // Zero when the ImageView has no drawable, which the tests use to assert that an image is
        // not shown. Otherwise it is the resource id Robolectric recorded for the drawable.
        return imagen == null ? 0 : shadowOf(imagen).getCreatedFromResId();
    }

    @Test
    public void testHasTheSetNumberOfQuestionsAndPrevNextMoveBetweenThem() {
        arrancar();
        elegirEnMenu(R.id.nav_test);

        // Ten questions when no count is set beforehand, unlike the five set in
        // wholeAndPerfectGradesAndAnotherTest.
        assertEquals(10, MainActivity.testQuestionsList.size());
        assertEquals("1 / 10", texto(R.id.txtTituloQuestion));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnPrev).getVisibility());
        responder(BIEN);
        siguiente();
        assertEquals("2 / 10", texto(R.id.txtTituloQuestion));
        activity.findViewById(R.id.btnPrev).performClick();
        idle();
        assertEquals("1 / 10", texto(R.id.txtTituloQuestion));
        for (int n = 1; n < 10; n++)
            siguiente();
        assertEquals("10 / 10", texto(R.id.txtTituloQuestion));
        // On the last page Next reads Correct, and pressing it corrects the test instead of moving
        // on.
        assertEquals("Correct", texto(R.id.btnNext));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPrev).getVisibility());
    }

    @Test
    public void correctSavesTheGradeAndAttemptsAndShowsTheCorrection() {
        arrancar();
        elegirEnMenu(R.id.nav_test);
        // 17 of 20 open forms right: grade 8,5.
        hacerTest(BIEN, MAL, VACIO, BIEN, BIEN, BIEN, MAL, BIEN, BIEN, BIEN);

        // The attempt is saved as the grade times ten: 17 of 20 gives 8.5, stored as 85.
        assertEquals("85", new PrefManager(activity).getIntentos());
        ListView correccion = activity.findViewById(R.id.listVerbosCorreccion);
        assertEquals(10, correccion.getAdapter().getCount());
        for (int n = 0; n < 3; n++) {
            TestQuestion pregunta = MainActivity.testQuestionsList.get(n);
            View fila = fila(correccion, n);
            assertEquals(String.valueOf(n + 1), texto(fila, R.id.txtProgressNivel));
            assertEquals(pregunta.getVerbo().getInfinitivo(), texto(fila, R.id.txtINF));
            assertEquals(pregunta.getVerbo().getParticipio(), texto(fila, R.id.txtPAR));
            boolean[] fijas = {pregunta.getFixedINF(), pregunta.getFixedPAS(), pregunta.getFixedPAR()};
            int bien = 0;
            for (int i = 0; i < 3; i++) {
                ToggleButton marca = fila.findViewById(MARCAS[i]);
                assertEquals(fijas[i] ? View.INVISIBLE : View.VISIBLE, marca.getVisibility());
                if (!fijas[i] && marca.isChecked())
                    bien++;
            }
            // Question 1 is all right. Questions 2 and 3 had their first open form wrong or empty,
            // so each has one mark checked.
            assertEquals(n == 0 ? 2 : 1, bien);
            String respuestas = texto(fila, R.id.txtRespINF) + texto(fila, R.id.txtRespPAS) + texto(fila, R.id.txtRespPAR);
            // Only the second question had xx typed; the empty third one shows no xx.
            assertEquals(n == 1, respuestas.contains("xx"));
        }
        assertEquals(R.drawable.nota8, recurso(R.id.imgNotaEntero));
        assertEquals(R.drawable.nota05, recurso(R.id.imgNotaDecimal));
        assertEquals(R.drawable.nota_raya_l, recurso(R.id.imgRayaL));
        assertEquals(0, recurso(R.id.imgPerfect));

        // The first verb, both open forms right once, now has a grade of 33 in the lists.
        Verbo primero = MainActivity.testQuestionsList.get(0).getVerbo();
        DataVerbos guardados = new DataVerbos(activity, new PrefManager(activity));
        assertEquals(33, (int) guardados.getVerbos().get(primero.getIndice()).getNota());
        activity.findViewById(R.id.btnLista).performClick();
        idle();
        View card = fila(MainActivity.BasicoFragment.listViewBasico, 0);
        // The list card puts the infinitive in its txtProgressNivel view and the verb's grade in
        // its progress bar.
        assertEquals(primero.getInfinitivo(), texto(card, R.id.txtProgressNivel));
        assertEquals(33, ((ProgressBar) card.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void correctOnATestLeftWhollyEmptyGradesItZero() {
        arrancar();
        elegirEnMenu(R.id.nav_test);
        for (int n = 0; n < 10; n++)
            siguiente(); // no field typed in or tapped

        // With nothing answered, the grade is 0 and is saved as 0.
        assertEquals("0", new PrefManager(activity).getIntentos());
        ListView correccion = activity.findViewById(R.id.listVerbosCorreccion);
        assertEquals(10, correccion.getAdapter().getCount());
        for (int n = 0; n < 10; n++) {
            View fila = fila(correccion, n);
            int abiertas = 0;
            for (int marca : MARCAS) {
                ToggleButton boton = fila.findViewById(marca);
                if (boton.getVisibility() == View.VISIBLE) {
                    assertFalse(boton.isChecked());
                    abiertas++;
                }
            }
            // Empty fields still count as open: they are shown with an unchecked mark rather than
            // hidden.
            assertEquals(2, abiertas);
        }
        assertEquals(R.drawable.nota0, recurso(R.id.imgNotaEntero));
    }

    @Test
    public void wholeAndPerfectGradesAndAnotherTest() {
        // Set before arrancar so the app builds five-question tests.
        new PrefManager(RuntimeEnvironment.getApplication()).setNumberOfQuestions(5);
        arrancar();
        elegirEnMenu(R.id.nav_test);
        hacerTest(BIEN, BIEN, BIEN, BIEN, BIEN);
        assertEquals(R.drawable.nota1, recurso(R.id.imgNotaEntero));
        assertEquals(R.drawable.nota00, recurso(R.id.imgNotaDecimal));
        assertEquals(0, recurso(R.id.imgComa));
        assertEquals(R.drawable.perfect, recurso(R.id.imgPerfect));

        activity.findViewById(R.id.btnOtroTest).performClick();
        idle();
        hacerTest(BIEN, BIEN, MAL, MAL, BIEN);
        // Attempts accumulate in order, joined by a semicolon: the perfect 10 as 100, then 8 of 10
        // right as 80.
        assertEquals("100;80", new PrefManager(activity).getIntentos());
        assertEquals(R.drawable.nota8, recurso(R.id.imgNotaEntero));
        // A whole 8 shows no decimal image and no comma, and the imgRayaL view takes the short
        // raya instead of the long one.
        assertEquals(0, recurso(R.id.imgNotaDecimal));
        assertEquals(0, recurso(R.id.imgComa));
        assertEquals(R.drawable.nota_raya_s, recurso(R.id.imgRayaL));
    }

    @Test
    public void leavingATestAsksFirst() {
        new PrefManager(RuntimeEnvironment.getApplication()).setUnlockedProgress(true);
        arrancar();
        elegirEnMenu(R.id.nav_test);

        elegirEnMenu(R.id.nav_lista);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button keeps the test: the pager stays and the list's tabs never appear.
        dialogo.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertNotNull(activity.findViewById(R.id.view_pager_test));
        assertNull(activity.findViewById(R.id.tabs));

        elegirEnMenu(R.id.nav_progress);
        dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button leaves the test for the chosen screen, here the progress chart.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(activity.findViewById(R.id.view_pager_test));
        assertNotNull(activity.findViewById(R.id.lineChart));

        elegirEnMenu(R.id.nav_test);
        elegirEnMenu(R.id.nav_lista);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(activity.findViewById(R.id.view_pager_test));
        assertTrue(activity.findViewById(R.id.tabs).isShown());
        // Once the test is left, the last dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
