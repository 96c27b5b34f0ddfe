/*
 * Drives MainActivity's verb lists as a user would. It covers the four tabs, a basic row with its
 * translation and colour, search filtering every tab, the favourite star and its saving,
 * preferences saved before launch, speaking a tapped form, and the share item. Lists are read
 * through static fields of MainActivity's fragments and its static DataVerbos, so they reflect the
 * activity that arrancar started last.
 */
package com.belvinex.irregularverbs;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListasTest extends AppTestBase {

    @Test
    public void startsWithFourTabs() {
        arrancar();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Irregular Verbs", toolbar.getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Basic", tabs.getTabAt(0).getText().toString());
        assertEquals("Intermediate", tabs.getTabAt(1).getText().toString());
        assertEquals("Advanced", tabs.getTabAt(2).getText().toString());
        assertEquals("Favourites", tabs.getTabAt(3).getText().toString());
        // Only the Favourites tab is checked for an icon.
        assertNotNull(tabs.getTabAt(3).getIcon());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // On a fresh start progress is not unlocked, so the drawer item carries the locked suffix.
        assertEquals("Progress (locked)", nav.getMenu().findItem(R.id.nav_progress).getTitle());
    }

    @Test
    public void basicTabListsLevelOneVerbsWithTranslationColourAndGrade() {
        // Written before the activity starts, so the list reads German from the saved preferences
        // when it is built.
        new PrefManager(RuntimeEnvironment.getApplication()).setLenguajeTraduccion("DE");
        arrancar();

        ListView basico = MainActivity.BasicoFragment.listViewBasico;
        // Every row of the basic tab is a level 1 verb, 49 in all.
        assertEquals(49, basico.getAdapter().getCount());
        for (int i = 0; i < basico.getAdapter().getCount(); i++)
            assertEquals(1, (int) ((Verbo) basico.getAdapter().getItem(i)).getNivel());

        // Sorted by family: the first of family 0 at level 1 is "Cut".
        View card = fila(basico, 0);
        // Cut has three identical forms, so the level, grade and answer views all read Cut.
        assertEquals("Cut", texto(card, R.id.txtProgressNivel));
        assertEquals("Cut", texto(card, R.id.txtProgressNota));
        assertEquals("Cut", texto(card, R.id.txtRespuesta));
        assertEquals("schneiden", texto(card, R.id.txtTraduccion));
        // The colour strip of a family 0 verb has the family 0 background colour.
        assertEquals(activity.getResources().getColor(R.color.colorFondoTipo0),
                ((ColorDrawable) card.findViewById(R.id.txtColorTipo).getBackground()).getColor());
    }

    @Test
    public void searchFiltersEveryTab() {
        arrancar();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // The query is not submitted; the counts below show the filter runs on the text change
        // alone.
        search.setQuery("went", false);

        ListView basico = MainActivity.BasicoFragment.listViewBasico;
        // went matches only Go in the basic tab, through a form other than the infinitive.
        assertEquals(1, basico.getAdapter().getCount());
        assertEquals("Go", ((Verbo) basico.getAdapter().getItem(0)).getInfinitivo());
        assertEquals(1, MainActivity.IntermedioFragment.listViewIntermedio.getAdapter().getCount());
        // One verb matches in the intermediate tab. The Favourites tab is empty because no
        // favourites exist.
        assertEquals(0, MainActivity.FavoritosFragment.listViewFavoritos.getAdapter().getCount());
    }

    @Test
    public void starMarksAFavouriteThatIsKept() {
        arrancar();
        // Taps the star of the first basic row, which is Cut.
        fila(MainActivity.BasicoFragment.listViewBasico, 0).findViewById(R.id.chkFavorito).performClick();

        ((ViewPager) activity.findViewById(R.id.viewPagerLists)).setCurrentItem(3);
        // Switching to page 3, the Favourites tab, and idling lets that list refresh.
        idle();
        ListView favoritos = MainActivity.FavoritosFragment.listViewFavoritos;
        assertEquals(1, favoritos.getAdapter().getCount());
        assertEquals("Cut", ((Verbo) favoritos.getAdapter().getItem(0)).getInfinitivo());

        // A new DataVerbos reading the same preferences still finds the favourite, so the tap was
        // saved and not only held in memory.
        DataVerbos otra = new DataVerbos(activity, new PrefManager(activity));
        assertEquals(1, (int) otra.getCountFavoritos());
        assertEquals("Cut", otra.getFavoritos().get(0).getInfinitivo());
    }

    @Test
    public void startsWithFavouritesAndAttemptsSavedBeforeTheLastVerbsWereAdded() {
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
        // Stored values are separated by semicolons, one per verb index, and are shorter than the
        // verb list. The 1 at index 2 marks Be as a favourite.
        prefManager.setFavoritos("0;0;1");
        // The attempt string 11 at index 2 means two rights in a row, which gives that verb a
        // grade of 100.
        prefManager.setIntentosINF("0;0;11");
        arrancar();

        DataVerbos dataVerbos = MainActivity.dataVerbos;
        assertEquals("Be", dataVerbos.getFavoritos().get(0).getInfinitivo());
        assertEquals(1, (int) dataVerbos.getCountFavoritos());
        assertEquals(100, (int) dataVerbos.getVerbos().get(2).getNotaINF());
        // Index 3 has no saved entry, so it gets the default attempts string.
        assertEquals("0", dataVerbos.getVerbos().get(3).getIntentosINF()); // a verb added since
    }

    @Test
    public void tappingAFormSpeaksItAndReadAsPastIsSpokenRed() {
        arrancar();
        // The shadow of the static text-to-speech engine records the last text spoken.
        ShadowTextToSpeech tts = shadowOf(MainActivity.tts);
        fila(MainActivity.BasicoFragment.listViewBasico, 0).findViewById(R.id.txtProgressNivel).performClick();
        assertEquals("Cut", tts.getLastSpokenText());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("read", false);
        // After searching read, the first basic row is that verb.
        View read = fila(MainActivity.BasicoFragment.listViewBasico, 0);
        read.findViewById(R.id.txtProgressNivel).performClick();
        assertEquals("Read", tts.getLastSpokenText());
        // The past form is spoken as Red, not as it is written, so it sounds different from the
        // infinitive.
        read.findViewById(R.id.txtProgressNota).performClick();
        assertEquals("Red", tts.getLastSpokenText());
    }

    @Test
    public void shareStartsAChooserWithTheAppsText() {
        arrancar();
        // Share in the drawer starts a chooser that wraps a send intent.
        elegirEnMenu(R.id.nav_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Irregular Verbs", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the text is checked against share_text, since more may follow it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_text)));
    }
}
