/*
 * Checks the grading and test rules directly: how a typed answer is matched, how attempt strings
 * become grades, and how DataVerbos orders a full test. The first two checks use bare Verbo and
 * TestQuestion objects. The last needs the running app's verb list.
 */
package com.belvinex.irregularverbs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that the lists, tests and progress rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest extends AppTestBase {

    private static Verbo verbo(String inf, String pas, String par) {
        // The empty strings fill fields that these rules do not read.
        Verbo v = new Verbo(inf, pas, par, "", "", "", "", "", 0, 1, 0);
        v.setIntentosINF("11"); // infinitive mastered: the one form shown
        v.setIntentosPAS("");
        v.setIntentosPAR("");
        return v;
    }

    @Test
    public void answersIgnoreCaseAndSpacesAndTakeEitherOfTwoForms() {
        TestQuestion q = new TestQuestion(0, verbo("Be", "Was / Were", "Been"));
        // An infinitive with a mastered attempt string is shown fixed, so only the past and
        // participle are asked.
        assertTrue(q.getFixedINF());
        assertFalse(q.getOK_PAS()); // nothing typed
        // Matching ignores case and surrounding spaces and accepts either side of the slash.
        q.setRespuestaPAS(" WERE ");
        assertTrue(q.getOK_PAS());
        // Typing both forms with the slash and no spaces also counts.
        q.setRespuestaPAS("was/were");
        assertTrue(q.getOK_PAS());
        // A prefix of a form is wrong.
        q.setRespuestaPAS("wer");
        assertFalse(q.getOK_PAS());
        q.setRespuestaPAR("been");
        assertTrue(q.getOK_PAR());
        q.setRespuestaINF("xx"); // a shown form can't be changed
        assertEquals("Be", q.getRespuestaINF());
        assertEquals(1, (int) q.getNotaQuestion()); // one of the two open forms right

        // The slash spacing differs between the stored forms, yet each typed form still matches.
        q = new TestQuestion(0, verbo("Burn", "Burnt /Burned", "Burnt / Burned"));
        q.setRespuestaPAS("burned");
        q.setRespuestaPAR("Burnt");
        // Both open forms right give a grade of 2.
        assertEquals(2, (int) q.getNotaQuestion());
    }

    @Test
    public void aFormsGradeIsItsShareOfRightAttemptsOrFullAfterTwoInARow() {
        Verbo v = new Verbo("Go", "Went", "Gone", "", "", "", "", "", 6, 1, 56);
        v.setIntentosINF("0");
        // 01 is one right out of two attempts, which grades as 50.
        v.setIntentosPAS("01");
        // 0011 ends in two rights in a row, so it gets full marks even though half the attempts
        // failed.
        v.setIntentosPAR("0011");
        // 0 is a single wrong attempt, which grades as 0.
        assertEquals(0, (int) v.getNotaINF());
        assertEquals(50, (int) v.getNotaPAS());
        assertEquals(100, (int) v.getNotaPAR());
        // The verb grade averages the three forms: (0 + 50 + 100) / 3 = 50.
        assertEquals(50, (int) v.getNota());
        v.setIntentosPAR("01110");
        // 01110 ends wrong, so the share of rights applies: 3 of 5 is 60.
        assertEquals(60, (int) v.getNotaPAR());
    }

    @Test
    public void testAsksFavouritesFirstMasteredVerbsLastAndNoVerbTwice() {
        arrancar();
        DataVerbos dataVerbos = MainActivity.dataVerbos;
        dataVerbos.setFavorito(164, true); // shall, level 2
        dataVerbos.setFavorito(69, true);  // Know
        dataVerbos.setIntentosINF(69, "11");
        dataVerbos.setIntentosPAS(69, "11");
        dataVerbos.setIntentosPAR(69, "11"); // Know mastered

        // Asking for as many questions as there are verbs returns the whole list in test order.
        List<TestQuestion> test = dataVerbos.getTest(dataVerbos.getCount());
        // shall, a favourite that is not mastered, comes first despite being level 2.
        assertEquals("shall", test.get(0).getVerbo().getInfinitivo());
        // Know is also a favourite, but mastered verbs go to the end.
        assertEquals("Know", test.get(test.size() - 1).getVerbo().getInfinitivo());
        // Set.add returns false on a repeat, so any verb asked twice fails the test.
        Set<String> vistos = new HashSet<>();
        for (TestQuestion q : test)
            assertTrue(vistos.add(q.getVerbo().getInfinitivo()));
        // The test has 167 questions, one for each verb.
        assertEquals(167, test.size());
    }
}
