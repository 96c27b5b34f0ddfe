/*
 * Runs the irregular-verb app from one activity. A navigation drawer swaps fragments in
 * R.id.content_frame between the tabbed verb lists, a test, its correction screen and a progress
 * screen. The fragments share state through static fields. dataVerbos and prefManager are created
 * in onCreate and read by the fragments, stringFiltro carries the search text into each list tab,
 * and fragActual records which screen was last constructed. A test runs as TestFragment building
 * one TestQuestionFragment per question; on the last page it stores results and hands
 * testQuestionsList to CorrectionFragment. Progress is unlocked by sharing the app through a
 * chooser whose result arrives in onActivityResult.
 */
package com.belvinex.irregularverbs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This activity owns the drawer and the content frame, and it is also the drawer's listener, so
 * drawer clicks reach onNavigationItemSelected. The nested fragments are static classes. They
 * reach the activity's data only through the static fields below, so those values outlive any
 * single instance of the activity.
 */
public class MainActivity
            extends AppCompatActivity
            implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Verb data built in onCreate from this activity and prefManager. The list adapters, the test
     * generator and the progress screen all read it, so it must be assigned before any of those
     * fragments create their views.
     */
    public static DataVerbos dataVerbos;
    /**
     * The activity itself as a Context, kept for static code such as reloadPages and the
     * interstitial ad, which have no activity instance of their own to ask.
     */
    public static Context mainContext;
    /**
     * Text-to-speech engine built in onCreate and shut down in onDestroy. Its language and speech
     * rate are set only when its init callback reports a status other than ERROR.
     */
    public static TextToSpeech tts;
    /**
     * Questions of the current test. TestFragment fills this list from dataVerbos.getTest, and
     * guardarIntentos and CorrectionFragment later read it to score and list the answers.
     */
    public static List<TestQuestion> testQuestionsList;
    /**
     * Zero-based page of the test pager. It is reset to 0 when a test is built and updated on each
     * page selection.
     */
    public static Integer currentTestPageIndex;

    /**
     * Tab strip and pager of the list screen, assigned each time ListasFragment inflates its view.
     * reloadPages reads the pager's current item to decide which tab it may skip.
     */
    private static TabLayout tabLayout;
    private static ViewPager viewPager;
    /**
     * Single instances of the four list tabs, created in onCreate and reused by every
     * ListasFragment. Keeping them static lets reloadPages and the search listener reach their
     * list views.
     */
    private static BasicoFragment basicoFragment;
    private static IntermedioFragment intermedioFragment;
    private static AvanzadoFragment avanzadoFragment;
    private static FavoritosFragment favoritosFragment;
    private static RateThisApp.Config sConfig = new RateThisApp.Config();
    private static RateThisApp.Callback sCallback = null;

    /**
     * Preference store shared by the activity and the fragments. It holds the unlock flag, the
     * question count, the favourites-only option and the saved test scores.
     */
    public static PrefManager prefManager;

    /**
     * fragActual is written by fragment constructors and checked by onNavigationItemSelected to
     * decide whether leaving needs confirmation. resultAbandonarTest records which button of that
     * confirmation dialog was pressed.
     */
    private static String fragActual, resultAbandonarTest;

    /**
     * Request codes passed to startActivityForResult through shareThisApp. Only
     * SHARE_APP_TO_UNLOCK_PROGRESS is acted on when the chooser returns.
     */
    static final int SHARE_APP_FROM_MENU = 0;
    static final int SHARE_APP_TO_UNLOCK_PROGRESS = 1;

    /**
     * Current search text. The list tabs compare it with the empty literal to choose between the
     * unfiltered lists and getVerbosFiltered.
     */
    public static String stringFiltro = "";

    private static WeakReference<AlertDialog> sDialogRef = null;

    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views use the
        // no-action-bar theme, letting the toolbar below serve as the action bar.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // These static references are filled in before any fragment is committed, because the
        // fragments read mainContext, prefManager and dataVerbos from these fields.
        mainContext = MainActivity.this;
        //Preferencias personalizadas.
        prefManager = new PrefManager(this);
        (new InicializeAdMob()).execute();

        //Se preparan los TTS.
        try{
            // The init listener runs later, so language and rate are applied only once the engine
            // reports it is ready. An exception while constructing the engine is only logged.
            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.ENGLISH);
                        tts.setSpeechRate(0.75f);
                    }
                }
            });
        }catch (Exception ex){
            Log.d("TTS", "TTS is NULL");
        }

        // The toggle links the drawer to the toolbar's navigation button. syncState draws the
        // indicator to match whether the drawer is currently open or closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Inicializar dataVerbos
        dataVerbos = new DataVerbos(this, prefManager);

        // The four tab fragments are created once here, and each ListasFragment hands these same
        // instances to its pager adapter.
        basicoFragment = new BasicoFragment();
        intermedioFragment = new IntermedioFragment();
        avanzadoFragment = new AvanzadoFragment();
        favoritosFragment = new FavoritosFragment();

        // The list screen is the first content shown. Constructing it also sets fragActual, so
        // that field already holds a value when the drawer handler first compares it.
        ListasFragment listasFragment = new ListasFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, listasFragment);
        fragmentTransaction.commit();

        // The progress entry's title reflects the stored unlock flag. onResume repeats this check
        // so that a change made while the activity was paused appears.
        MenuItem itemUnlock = navigationView.getMenu().findItem(R.id.nav_progress);
        if (prefManager.unlockedProgress()){
            itemUnlock.setTitle(R.string.menu_progress);
        }else{
            itemUnlock.setTitle(R.string.menu_progress_locked);
        }
        //RATE APP
        RateThisApp.init(new RateThisApp.Config(6, 10));
        // RateThisApp is configured with init, then onCreate is recorded for this launch, and only
        // then is it asked whether to show its rating dialog.
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onDestroy(){
        super.onDestroy();
        try{
            // tts may not have been constructed if its creation threw, so the shutdown is wrapped
            // and any exception is only logged.
            tts.shutdown();
        }catch (Exception ex){
            Log.d("TTS", "TTS is NULL");
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume(){
        super.onResume();
        // Rebuilds all four list adapters so that changes made in dataVerbos while the user was on
        // other screens or activities appear on return.
        reloadPages(false);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        MenuItem itemUnlock = navigationView.getMenu().findItem(R.id.nav_progress);

        if (prefManager.unlockedProgress()){
            itemUnlock.setTitle(R.string.menu_progress);
        }else{
            itemUnlock.setTitle(R.string.menu_progress_locked);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Si el usuario comparte la app, se desbloquea la opción de progreso.
        if (requestCode == SHARE_APP_TO_UNLOCK_PROGRESS && resultCode != RESULT_CANCELED) {
            try{
                // The flag is stored first so the unlock persists even if looking up or retitling
                // the menu item throws. The catch stores it again, and onResume later retitles the
                // entry from the saved flag.
                prefManager.setUnlockedProgress(true);
                MenuItem itemUnlock = (MenuItem) findViewById(R.id.nav_progress);
                itemUnlock.setTitle(R.string.menu_progress);
            }catch (Exception ex){
                Log.d("TTS", "TTS is NULL");
                prefManager.setUnlockedProgress(true);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Leaving for the lists while a test is open goes through the confirmation dialog, which
        // performs the switch itself if the user agrees.
        if (id == R.id.nav_lista) {
            if (fragActual.equals("TestFragment")){
                showDialogAlertAbandonarTest("Listas");
            }else{
                ListasFragment listasFragment = new ListasFragment();
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, listasFragment);
                fragmentTransaction.commit();
            }
        } else if (id == R.id.nav_test) {
            //Asignar 10 preguntas por defecto en caso de no existir preferencia.
            if (!fragActual.equals("TestFragment")){
                // TestFragment reads this count when it builds its view, so the default must be
                // stored before that fragment is committed. Choosing the test while one is already
                // open only closes the drawer.
                if (prefManager.getNumberOfQuestions() == 0) {
                    prefManager.setNumberOfQuestions(10);
                }

                TestFragment testFragment = new TestFragment();
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, testFragment);
                fragmentTransaction.commit();
            }
        } else if (id == R.id.nav_progress) {
            if (fragActual.equals("TestFragment")){
                showDialogAlertAbandonarTest("Progreso");
            }else{
                // Progress needs the unlock flag. Without it the share dialog is offered instead,
                // and a share that is not cancelled sets the flag in onActivityResult.
                if (prefManager.unlockedProgress()){
                    ProgressFragment progressFragment = new ProgressFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, progressFragment);
                    fragmentTransaction.commit();
                }else{
                    showDialogShareToUnlock();
                }
            }
        } else if (id == R.id.nav_help) {
            // Help, other apps and settings open as separate activities, so the current fragment
            // stays in the content frame underneath.
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_other_apps) {
            Intent intent = new Intent(this, OtherAppsActivity.class);
            startActivity(intent);
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(this, PreferencesActivity.class);
            startActivity(intent);
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_share) {
            // Shared from the menu with SHARE_APP_FROM_MENU, whose result onActivityResult
            // ignores.
            shareThisApp(SHARE_APP_FROM_MENU);
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_about) {
            // About returns early after closing the drawer. If starting it throws, the error is
            // logged and execution falls through to the common close below.
            try{
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }catch (Exception ex){
                Log.v("MainActivity", "Error: " + ex.getMessage());
                ex.printStackTrace();
            }

        }

        // Every other branch ends here: the drawer closes and the superclass handler supplies the
        // return value.
        drawer.closeDrawer(GravityCompat.START);
        return super.onOptionsItemSelected(item);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    public static void reloadPages(Boolean exceptCurrent){
        ListVerbosAdapter vAdapter;
        // Pages 0, 1 and 2 of the list pager are the basic, intermediate and advanced tabs in the
        // order ListasFragment adds them. With exceptCurrent true, whichever of these is visible
        // is left alone. Favourites, at index 3, is rebuilt in every case.
        Integer currentPage = MainActivity.viewPager.getCurrentItem();

        //Excluir el Fragment activo si exceptCurrent=true.
        if ((exceptCurrent && currentPage != 0) || (!exceptCurrent)){
            // Each tab is wrapped separately because its static ListView is null until that tab's
            // view has been created; a failure is logged and the other tabs still reload. An empty
            // stringFiltro uses getVerbosPorNivel with the tab's number, and any other text uses
            // getVerbosFiltered with that number.
            try{
                //Cargar sin filtro.
                if (stringFiltro == ""){
                    vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosPorNivel(1), dataVerbos, mainContext);
                    basicoFragment.listViewBasico.setAdapter(vAdapter);
                }else{ //Cargar con el filtro establecido.
                    vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(stringFiltro, 1), dataVerbos, mainContext);
                    basicoFragment.listViewBasico.setAdapter(vAdapter);
                }
            }catch(Exception ex){
                Log.d("BASICO", "basicoFragment.listViewBasico is NULL");
            }
        }

        // Same rule for the intermediate tab, which is skipped only when exceptCurrent is true and
        // page 1 is showing.
        if ((exceptCurrent && currentPage != 1) || (!exceptCurrent)){
            try{
                //Cargar sin filtro.
                if (stringFiltro == ""){
                    vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosPorNivel(2), dataVerbos, mainContext);
                    intermedioFragment.listViewIntermedio.setAdapter(vAdapter);
                }else{ //Cargar con el filtro establecido.
                    vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(stringFiltro, 2), dataVerbos, mainContext);
                    intermedioFragment.listViewIntermedio.setAdapter(vAdapter);
                }
            }catch(Exception ex){
                Log.d("MEDIO", "intermedioFragment.listViewIntermedio is NULL");
            }
        }

        // Same rule for the advanced tab, which is skipped only when exceptCurrent is true and
        // page 2 is showing.
        if ((exceptCurrent && currentPage != 2) || (!exceptCurrent)){
            try{
                //Cargar sin filtro.
                if (stringFiltro == ""){
                    vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosPorNivel(3), dataVerbos, mainContext);
                    avanzadoFragment.listViewAvanzado.setAdapter(vAdapter);
                }else{ //Cargar con el filtro establecido.
                    vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(stringFiltro, 3), dataVerbos, mainContext);
                    avanzadoFragment.listViewAvanzado.setAdapter(vAdapter);
                }
            }catch(Exception ex){
                Log.d("AVANZADO", "avanzadoFragment.listViewAvanzado is NULL");
            }
        }

        // Favourites use getFavoritos when there is no filter, and getVerbosFiltered with 0 as the
        // level argument when there is one.
        try{
            //Cargar sin filtro.
            if (stringFiltro == ""){
                vAdapter = new ListVerbosAdapter(dataVerbos.getFavoritos(), dataVerbos, mainContext);
                favoritosFragment.listViewFavoritos.setAdapter(vAdapter);
            }else{ //Cargar con el filtro establecido.
                vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(stringFiltro, 0), dataVerbos, mainContext);
                favoritosFragment.listViewFavoritos.setAdapter(vAdapter);
            }
        }catch(Exception ex){
            Log.d("FAVORITOS", "favoritosFragment.listViewFavoritos is NULL");
        }

    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    public void showDialogShareToUnlock(){
    // The positive button opens the share chooser with the unlock request code, and the neutral
    // button only dismisses. The actual unlock happens later, in onActivityResult.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder
            .setTitle(R.string.stu_dialog_title)
            .setMessage(R.string.stu_dialog_message)
            .setPositiveButton(R.string.stu_dialog_ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            shareThisApp(SHARE_APP_TO_UNLOCK_PROGRESS);
                        }
                    })
            .setNeutralButton(R.string.stu_dialog_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

    // Create the AlertDialog object and show it
    builder.create().show();
}

    /////////////////////////////////////////////////////////////////////////////////////////////

    public void showDialogAlertAbandonarTest(final String siguiente){
        // siguiente names the screen to open once the user agrees to abandon the test, either
        // "Listas" or "Progreso". Cancelling leaves the test on screen unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(R.string.at_dialog_title)
                .setMessage(R.string.at_dialog_message)
                .setPositiveButton(R.string.at_dialog_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The choice is recorded before the screen switch below runs.
                                resultAbandonarTest = "Abandonar";

                                if (siguiente.equals("Listas")){
                                    ListasFragment listasFragment = new ListasFragment();
                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.content_frame, listasFragment);
                                    fragmentTransaction.commit();
                                }

                                // Progress still needs the unlock flag after abandoning. A locked
                                // user gets the share dialog instead, and the test stays in the
                                // content frame.
                                if (siguiente.equals("Progreso")){
                                    if (prefManager.unlockedProgress()){
                                        ProgressFragment progressFragment = new ProgressFragment();
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                        fragmentTransaction.replace(R.id.content_frame, progressFragment);
                                        fragmentTransaction.commit();
                                    }else{
                                        showDialogShareToUnlock();
                                    }
                                }
                            }
                        })
                .setNeutralButton(R.string.at_dialog_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                resultAbandonarTest = "Cancelar";
                            }
                        });

        // Create the AlertDialog object and show it
        builder.create().show();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    public Boolean shareThisApp(Integer requestCode){
        // Builds a plain-text ACTION_SEND intent whose text is the share message, a blank line and
        // the app link, then shows it in a chooser. requestCode is passed through so
        // onActivityResult can tell the unlock share from the menu share. The method returns true
        // in every case.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String mensaje = getResources().getString(R.string.share_text) + "\n" + "\n" +
                getResources().getString(R.string.share_app_link);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, mensaje);

        startActivityForResult(Intent.createChooser(sendIntent, getResources().getText(R.string.menu_share)), requestCode);

        return true;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The class Fragment LISTAS.
     */
    public static class ListasFragment
                extends Fragment{
        private AdView mAdView;

        /**
         * The options menu is requested both here and in onCreate. Setting fragActual in the
         * constructor changes it as soon as an instance is built, before the transaction that
         * shows the fragment is carried out.
         */
        public ListasFragment(){
            super();
            setHasOptionsMenu(true);
            fragActual = "ListasFragment";
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_listas, container, false);

            // Tabs are added in the fixed order basic, intermediate, advanced, favourites, and
            // reloadPages relies on these positions 0 to 3. The same static fragment instances are
            // reused each time this screen is built.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            adapter.addFrag(basicoFragment, getActivity().getApplicationContext().getResources().getString(R.string.tab_basico));
            adapter.addFrag(intermedioFragment, getActivity().getApplicationContext().getResources().getString(R.string.tab_intermedio));
            adapter.addFrag(avanzadoFragment, getActivity().getApplicationContext().getResources().getString(R.string.tab_avanzado));
            adapter.addFrag(favoritosFragment, getActivity().getApplicationContext().getResources().getString(R.string.tab_favoritos));

            viewPager = (ViewPager) rootView.findViewById(R.id.viewPagerLists);
            viewPager.setAdapter(adapter);

            tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            // Index 3 is the favourites tab, the fourth one added above.
            tabLayout.getTabAt(3).setIcon(R.drawable.toggle_on);

            //ADMOB
            mAdView = (AdView) rootView.findViewById(R.id.adViewBannerListas);
            // The extras bundle sends a maximum ad content rating through AdMobAdapter with the
            // banner request.
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "PG");
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            mAdView.loadAd(adRequest);

            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState){
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            item.getItemId();

            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            // Inflate the menu; this adds items to the action bar if it is present.
            inflater.inflate(R.menu.list, menu);
            super.onCreateOptionsMenu(menu, inflater);

            // Typing in the search view filters all four tabs at once, not only the visible one.
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false on submit leaves submit handling to the search view's
                    // default, since filtering already happened as the text changed.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // The text is stored before filtering so that tabs whose views are created
                    // later, and later calls to reloadPages, apply the same filter. Each tab has
                    // its own try because a tab's ListView is null until its view exists.
                    stringFiltro = s;
                    ListVerbosAdapter vAdapter;
                    try{
                        vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(s, 1), dataVerbos, getActivity());
                        basicoFragment.listViewBasico.setAdapter(vAdapter);
                    }catch(Exception ex){
                        Log.d("BASICO", "basicoFragment.listViewBasico is NULL");
                    }

                    try{
                        vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(s, 2), dataVerbos, getActivity());
                        intermedioFragment.listViewIntermedio.setAdapter(vAdapter);
                    }catch (Exception ex){
                        Log.d("MEDIO", "intermedioFragment.listViewIntermedio is NULL");
                    }

                    try{
                        vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(s, 3), dataVerbos, getActivity());
                        avanzadoFragment.listViewAvanzado.setAdapter(vAdapter);
                    }catch (Exception ex){
                        Log.d("AVANZADO", "avanzadoFragment.listViewAvanzado is NULL");
                    }

                    try{
                        vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(s, 0), dataVerbos, getActivity());
                        favoritosFragment.listViewFavoritos.setAdapter(vAdapter);
                    }catch(Exception ex){
                        Log.d("FAVORITOS", "favoritosFragment.listViewFavoritos is NULL");
                    }


                    return true;
                }
            });

        }

    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Fragment BASICO.
     */
    public static class BasicoFragment
                extends Fragment{
        /**
         * Static so reloadPages and the search listener can reach it. It points at the list view
         * from the most recent onCreateView and is null before the first one.
         */
        public static ListView listViewBasico;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_list, container, false);

            // The list is filled here as well as in reloadPages, so a tab created after a search
            // already shows the filtered verbs.
            listViewBasico = (ListView) rootView.findViewById(R.id.listVerbos);
            //Cargar sin filtro.
            if (stringFiltro == ""){
                ListVerbosAdapter vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosPorNivel(1), dataVerbos, getActivity());
                listViewBasico.setAdapter(vAdapter);
            }else{ //Cargar con el filtro establecido.
                ListVerbosAdapter vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(stringFiltro, 1), dataVerbos, getActivity());
                listViewBasico.setAdapter(vAdapter);
            }

            return rootView;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Fragment INTERMEDIO.
     */
    public static class IntermedioFragment
            extends Fragment{
        /**
         * Static for the same reason as listViewBasico: reloadPages and the search listener set
         * its adapter from outside.
         */
        public static ListView listViewIntermedio;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_list, container, false);

            listViewIntermedio = (ListView) rootView.findViewById(R.id.listVerbos);
            //Cargar sin filtro.
            if (stringFiltro == ""){
                ListVerbosAdapter vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosPorNivel(2), dataVerbos, getActivity());
                listViewIntermedio.setAdapter(vAdapter);
            }else{ //Cargar con el filtro establecido.
                ListVerbosAdapter vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(stringFiltro, 2), dataVerbos, getActivity());
                listViewIntermedio.setAdapter(vAdapter);
            }

            return rootView;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Fragment AVANZADO.
     */
    public static class AvanzadoFragment
            extends Fragment{
        /**
         * Static for the same reason as listViewBasico, and null until this tab's view is first
         * created.
         */
        public static ListView listViewAvanzado;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_list, container, false);

            listViewAvanzado = (ListView) rootView.findViewById(R.id.listVerbos);
            //Cargar sin filtro.
            if (stringFiltro == ""){
                ListVerbosAdapter vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosPorNivel(3), dataVerbos, getActivity());
                listViewAvanzado.setAdapter(vAdapter);
            }else{ //Cargar con el filtro establecido.
                ListVerbosAdapter vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(stringFiltro, 3), dataVerbos, getActivity());
                listViewAvanzado.setAdapter(vAdapter);
            }

            return rootView;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Fragment FAVORITOS.
     */
    public static class FavoritosFragment
            extends Fragment{
        /**
         * Static for the same reason as listViewBasico, and null until the favourites tab's view
         * is first created.
         */
        public static ListView listViewFavoritos;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_list, container, false);

            listViewFavoritos = (ListView) rootView.findViewById(R.id.listVerbos);
            //Cargar sin filtro.
            if (stringFiltro == ""){
                // Unfiltered favourites come from getFavoritos, while a filter uses
                // getVerbosFiltered with level argument 0.
                ListVerbosAdapter vAdapter = new ListVerbosAdapter(dataVerbos.getFavoritos(), dataVerbos, getActivity());
                listViewFavoritos.setAdapter(vAdapter);
            }else{ //Cargar con el filtro establecido.
                ListVerbosAdapter vAdapter = new ListVerbosAdapter(dataVerbos.getVerbosFiltered(stringFiltro, 0), dataVerbos, getActivity());
                listViewFavoritos.setAdapter(vAdapter);
            }

            return rootView;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Fragment TEST.
     */
    public static class TestFragment
                extends Fragment{
        /**
         * Number of questions in this test, read from preferences and possibly lowered to the
         * favourites count. It sizes the pager, the page title and the loop in guardarIntentos.
         */
        private Integer NumQuestions;
        private ViewPager viewPagerTest;
        private TextView txtTituloQuestion;
        private Button btnPrev;
        private Button btnNext;
        private String titulo;
        /**
         * Static interstitial ad, recreated and requested each time the test view is built. It is
         * shown after the last question only if it has finished loading.
         */
        private static InterstitialAd mInterstitialAd;

        /**
         * Marks the test as the current screen so that drawer navigation asks for confirmation
         * before leaving.
         */
        public TestFragment(){
            fragActual = "TestFragment";
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Each time this view is created, it generates a new question list and a new set of
            // question pages, so a test is not resumed from earlier pages.
            View rootView = inflater.inflate(R.layout.fragment_test, container, false);

            ViewPagerTestAdapter adapter = new ViewPagerTestAdapter(getChildFragmentManager());

            txtTituloQuestion = (TextView) rootView.findViewById(R.id.txtTituloQuestion);
            btnPrev = (Button) rootView.findViewById(R.id.btnPrev);
            btnNext = (Button) rootView.findViewById(R.id.btnNext);

            //ADMOB
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "PG");
            // The ad is created with mainContext, and its request carries the same content-rating
            // extra as the banners.
            mInterstitialAd = new InterstitialAd(mainContext);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            mInterstitialAd.loadAd(adRequest);


            TestQuestionFragment tf;
            Bundle b;
            NumQuestions = prefManager.getNumberOfQuestions();

            // With favourites only, a test cannot ask more questions than there are favourites.
            // For example, a preference of 10 with 4 favourites gives NumQuestions 4.
            if (prefManager.getSoloFavoritos() && dataVerbos.getCountFavoritos() < NumQuestions) {
                NumQuestions = dataVerbos.getCountFavoritos();
            }

            // The page index is reset and a fresh question list is generated. getTest must return
            // at least NumQuestions items, because the loop below reads that many.
            currentTestPageIndex = 0;
            testQuestionsList = dataVerbos.getTest(NumQuestions);

            // Each question gets its own TestQuestionFragment, with its TestQuestion passed in the
            // arguments under "QUESTION" and the zero-based index as its page title.
            for (Integer i=0; i<NumQuestions;i++){
                tf = new TestQuestionFragment();
                b = new Bundle();
                b.putSerializable("QUESTION", testQuestionsList.get(i));
                tf.setArguments(b);

                adapter.addFrag(tf, i.toString());
            }

            viewPagerTest = (ViewPager) rootView.findViewById(R.id.view_pager_test);
            viewPagerTest.setAdapter(adapter);
            viewPagerTest.addOnPageChangeListener(viewPagerPageChangeListener);

            // The first page shows as "1 / N" with Prev hidden because there is no earlier
            // question. onPageSelected keeps the title and buttons in step after that.
            titulo = "1 / " + NumQuestions.toString();
            txtTituloQuestion.setText(titulo);
            btnPrev.setVisibility(View.INVISIBLE);
            btnNext.setVisibility(View.VISIBLE);

            // Prev moves one page back from the current one.
            btnPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = viewPagerTest.getCurrentItem();
                    viewPagerTest.setCurrentItem(index-1);
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = viewPagerTest.getCurrentItem();

                    // On the last page, Next ends the test: results are stored, the keyboard is
                    // hidden, the interstitial is shown if loaded, and CorrectionFragment replaces
                    // this fragment. On other pages it only moves to the next question.
                    if (index == NumQuestions - 1){
                        guardarIntentos();

                        //Ocultar el teclado.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        // An ad that has not finished loading is skipped rather than waited for,
                        // so the correction screen opens straight away.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                        // Uses the fragment manager this fragment belongs to, so the correction
                        // screen replaces the test in the activity's content frame.
                        CorrectionFragment correctionFragment = new CorrectionFragment();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, correctionFragment);
                        fragmentTransaction.commit();
                    }
                    // Runs on every press, including the last one after the correction transaction
                    // has been committed.
                    viewPagerTest.setCurrentItem(index+1);
                }
            });

            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState){
            super.onViewCreated(view, savedInstanceState);
        }

        /**
         * Keeps the title, Prev visibility and Next label in step with the current page, whether
         * the user swiped or pressed a button.
         */
        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener(){
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels){

            }

            public void onPageSelected(int position){
                // The title is one-based: page index 2 of 10 shows "3 / 10".
                currentTestPageIndex = viewPagerTest.getCurrentItem();
                titulo = (currentTestPageIndex+1) + " / " + NumQuestions.toString();

                txtTituloQuestion.setText(titulo);
                if (currentTestPageIndex == 0){
                    btnPrev.setVisibility(View.INVISIBLE);
                }else{
                    btnPrev.setVisibility(View.VISIBLE);
                }
                // On the last page Next becomes the correction button, which the click handler
                // treats as the end of the test.
                if (currentTestPageIndex == NumQuestions-1) {
                    btnPrev.setVisibility(View.VISIBLE);
                    btnNext.setText(R.string.btnCorrect);
                }else{
                    btnNext.setText(R.string.btnNext);
                }
            }

            public void onPageScrollStateChanged(int state){}
        };

        /**
         * Stores the test score through setIntento, then appends one attempt digit for each verb
         * form the user had to supply. A correct answer adds "1"; a wrong answer, or a field never
         * typed in (answer still null), adds "0".
         */
        private void guardarIntentos(){
            //Calcular la nota del TEST.
            Integer notaTest=0;
            for (int i=0; i<testQuestionsList.size(); i++){
                notaTest += testQuestionsList.get(i).getNotaQuestion();
            }
            // The sum of the per-question marks is multiplied by 50 and divided by the number of
            // questions with integer division. For example, marks summing to 13 over 10 questions
            // give 13 * 50 / 10 = 65. An empty list would throw ArithmeticException here.
            notaTest = (notaTest*50) / testQuestionsList.size();
            prefManager.setIntento(notaTest);


            // Forms shown as fixed text in a question are skipped, so only answers the user had to
            // type affect a verb's attempt history.
            for (int i=0; i<NumQuestions; i++){
                Integer verboIndex = testQuestionsList.get(i).getVerbo().getIndice();

                if (!testQuestionsList.get(i).getFixedINF()){
                    // For example, an infinitive history of "10" becomes "101" after a correct
                    // answer and "100" after a wrong or untouched one.
                    if (testQuestionsList.get(i).getRespuestaINF() == null){
                        dataVerbos.setIntentosINF(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosINF() + "0");
                    }else if (testQuestionsList.get(i).getOK_INF()){
                        dataVerbos.setIntentosINF(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosINF() + "1");
                    }else{
                        dataVerbos.setIntentosINF(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosINF() + "0");
                    }

                }

                if (!testQuestionsList.get(i).getFixedPAS()){
                    if (testQuestionsList.get(i).getRespuestaPAS() == null){
                        dataVerbos.setIntentosPAS(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosPAS() + "0");
                    }else if (testQuestionsList.get(i).getOK_PAS()){
                        dataVerbos.setIntentosPAS(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosPAS() + "1");
                    }else{
                        dataVerbos.setIntentosPAS(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosPAS() + "0");
                    }

                }

                if (!testQuestionsList.get(i).getFixedPAR()){
                    if (testQuestionsList.get(i).getRespuestaPAR() == null){
                        dataVerbos.setIntentosPAR(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosPAR() + "0");
                    }else if (testQuestionsList.get(i).getOK_PAR()){
                        dataVerbos.setIntentosPAR(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosPAR() + "1");
                    }else{
                        dataVerbos.setIntentosPAR(verboIndex, testQuestionsList.get(i).getVerbo().getIntentosPAR() + "0");
                    }
                }
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    public static class ViewPagerTestAdapter
            extends FragmentStatePagerAdapter {
        /**
         * Question fragments and their titles are kept in two parallel lists. addFrag adds to both
         * so that one index points at matching entries, and TestFragment adds every question
         * before calling setAdapter.
         */
        private final List<Fragment> mFragmentTestQuestions = new ArrayList<>();
        private final List<String> mFragmentTitleTest = new ArrayList<>();

        public ViewPagerTestAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentTestQuestions.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentTestQuestions.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentTestQuestions.add(fragment);
            mFragmentTitleTest.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleTest.get(position);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Fragment CORRECTION.
     */
    public static class CorrectionFragment
            extends Fragment{
        /**
         * notaTest starts at 0, and onCreateView adds each question's mark to it before scaling.
         */
        public ListView listViewCorrection;
        private Integer notaTest = 0;
        private Integer notaEntera = 0;
        private Integer notaDecimal = 0;

        /**
         * Marks the correction screen as current, so leaving it through the drawer needs no
         * confirmation.
         */
        public CorrectionFragment(){
            fragActual = "CorrectionFragment";
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_list_correccion, container, false);

            listViewCorrection = (ListView) rootView.findViewById(R.id.listVerbosCorreccion);
            Button btnLista = (Button) rootView.findViewById(R.id.btnLista);
            Button btnOtroTest = (Button) rootView.findViewById(R.id.btnOtroTest);

            ImageView imgNotaEntero = (ImageView) rootView.findViewById(R.id.imgNotaEntero);
            ImageView imgNotaDecimal = (ImageView) rootView.findViewById(R.id.imgNotaDecimal);
            ImageView imgComa = (ImageView) rootView.findViewById(R.id.imgComa);
            ImageView imgRayaL = (ImageView) rootView.findViewById(R.id.imgRayaL);
            ImageView imgPerfect = (ImageView) rootView.findViewById(R.id.imgPerfect);

            // Both the correction list and the score come from the static testQuestionsList filled
            // by the test that just ended.
            ListTestCorrectionAdapter vAdapter = new ListTestCorrectionAdapter(testQuestionsList, getActivity());
            listViewCorrection.setAdapter(vAdapter);

            //Calcular la nota del TEST.
            for (int i=0; i<testQuestionsList.size(); i++){
                notaTest += testQuestionsList.get(i).getNotaQuestion();
            }
            // Same scaling as guardarIntentos. The result is then split into a whole digit and a
            // decimal digit, so 65 gives notaEntera 6 and notaDecimal 5.
            notaTest = (notaTest*50) / testQuestionsList.size();
            notaEntera = notaTest/10;
            notaDecimal = notaTest%10;

            //Mostrar en pantalla la nota del TEST.

                switch(notaDecimal){
                    // A decimal digit of 0 clears the decimal image and the comma and shows the
                    // short dash. Digits 1 to 9 pick their matching decimal image.
                    case 0:
                        imgNotaDecimal.setImageResource(0);
                        imgComa.setImageResource(0);
                        imgRayaL.setImageResource(R.drawable.nota_raya_s);
                        break;
                    case 1:
                        imgNotaDecimal.setImageResource(R.drawable.nota01);
                        break;
                    case 2:
                        imgNotaDecimal.setImageResource(R.drawable.nota02);
                        break;
                    case 3:
                        imgNotaDecimal.setImageResource(R.drawable.nota03);
                        break;
                    case 4:
                        imgNotaDecimal.setImageResource(R.drawable.nota04);
                        break;
                    case 5:
                        imgNotaDecimal.setImageResource(R.drawable.nota05);
                        break;
                    case 6:
                        imgNotaDecimal.setImageResource(R.drawable.nota06);
                        break;
                    case 7:
                        imgNotaDecimal.setImageResource(R.drawable.nota07);
                        break;
                    case 8:
                        imgNotaDecimal.setImageResource(R.drawable.nota08);
                        break;
                    case 9:
                        imgNotaDecimal.setImageResource(R.drawable.nota09);
                        break;
                    default:
                        imgNotaEntero.setImageResource(R.drawable.nota00);
                        break;
                }

                // The whole digit picks its image for 0 to 9. This switch runs after the decimal
                // one, so any images it sets override that one's choices.
                switch(notaEntera){
                    case 0:
                        imgNotaEntero.setImageResource(R.drawable.nota0);
                        break;
                    case 1:
                        imgNotaEntero.setImageResource(R.drawable.nota1);
                        break;
                    case 2:
                        imgNotaEntero.setImageResource(R.drawable.nota2);
                        break;
                    case 3:
                        imgNotaEntero.setImageResource(R.drawable.nota3);
                        break;
                    case 4:
                        imgNotaEntero.setImageResource(R.drawable.nota4);
                        break;
                    case 5:
                        imgNotaEntero.setImageResource(R.drawable.nota5);
                        break;
                    case 6:
                        imgNotaEntero.setImageResource(R.drawable.nota6);
                        break;
                    case 7:
                        imgNotaEntero.setImageResource(R.drawable.nota7);
                        break;
                    case 8:
                        imgNotaEntero.setImageResource(R.drawable.nota8);
                        break;
                    case 9:
                        imgNotaEntero.setImageResource(R.drawable.nota9);
                        break;
                    // A result of 100 gives notaEntera 10 and notaDecimal 0. This case sets the
                    // whole, comma, decimal and dash images again and shows the perfect image.
                    case 10:
                        imgNotaEntero.setImageResource(R.drawable.nota1);
                        imgComa.setImageResource(0);
                        imgNotaDecimal.setImageResource(R.drawable.nota00);
                        imgPerfect.setImageResource(R.drawable.perfect);
                        imgRayaL.setImageResource(R.drawable.nota_raya_l);
                        break;
                    default:
                        imgNotaEntero.setImageResource(R.drawable.nota0);
                        break;
                }

            // Returns to the list screen. The new ListasFragment sets fragActual and rebuilds its
            // tabs from the static tab fragments.
            btnLista.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListasFragment listasFragment = new ListasFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, listasFragment);
                    fragmentTransaction.commit();

                }
            });

            // Starts another test. The new TestFragment builds a fresh question list when its view
            // is created.
            btnOtroTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TestFragment testFragment = new TestFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, testFragment);
                    fragmentTransaction.commit();

                }
            });

            return rootView;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Fragment TestQuestionFragment.
     */

    public static class TestQuestionFragment
            extends Fragment{
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_test_question, container, false);

            // The question comes from the arguments that TestFragment set under the same
            // "QUESTION" key.
            final TestQuestion question = (TestQuestion) getArguments().getSerializable("QUESTION");

            final EditText editInfinitivo = (EditText) rootView.findViewById(R.id.editInfinitive);
            final EditText editPasado= (EditText) rootView.findViewById(R.id.editPast);
            final EditText editParticipio = (EditText) rootView.findViewById(R.id.editParticiple);

            //Fijar solo el texto correspondiente.
            if (question.getFixedINF()){
                // A fixed form shows the verb's correct value in bold and cannot be edited: it has
                // no focus, no cursor, no key listener and a transparent background.
                editInfinitivo.setText(question.getVerbo().getInfinitivo());
                editInfinitivo.setFocusable(false);
                editInfinitivo.setCursorVisible(false);
                editInfinitivo.setKeyListener(null);
                editInfinitivo.setBackgroundColor(Color.TRANSPARENT);
                editInfinitivo.setTypeface(null, Typeface.BOLD);
            }
            if (question.getFixedPAS()){
                editPasado.setText(question.getVerbo().getPasado());
                editPasado.setFocusable(false);
                editPasado.setCursorVisible(false);
                editPasado.setKeyListener(null);
                editPasado.setBackgroundColor(Color.TRANSPARENT);
                editPasado.setTypeface(null, Typeface.BOLD);
            }
            if (question.getFixedPAR()){
                editParticipio.setText(question.getVerbo().getParticipio());
                editParticipio.setFocusable(false);
                editParticipio.setCursorVisible(false);
                editParticipio.setKeyListener(null);
                editParticipio.setBackgroundColor(Color.TRANSPARENT);
                editParticipio.setTypeface(null, Typeface.BOLD);
            }

            // Watchers are attached after the fixed text is set, so that prefilled text is not
            // recorded as an answer. Each change stores the field's whole text as the answer for
            // that form.
            editInfinitivo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    question.setRespuestaINF(editInfinitivo.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) { }
            });

            editPasado.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    question.setRespuestaPAS(editPasado.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) { }
            });

            editParticipio.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    question.setRespuestaPAR(editParticipio.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) { }
            });

            return rootView;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The Fragment PROGRESS FRAGMENT.
     */

    public static class ProgressFragment
            extends Fragment{
        private AdView mAdView;
        private ArrayList<ArrayList<Integer>> dataTestBasico;
        private LineChart graficaVerbos;

        private ArrayList<Integer> lista1;
        private ArrayList<Integer> lista2;
        private ArrayList<Integer> lista3;

        /**
         * Sets fragActual to "ListasFragment", so drawer navigation away from progress needs no
         * confirmation.
         */
        public ProgressFragment() {
            fragActual = "ListasFragment";
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_progress, container, false);

            TextView txtProgressNivel = (TextView) rootView.findViewById(R.id.txtProgressNivel);
            TextView txtProgressNota = (TextView) rootView.findViewById(R.id.txtProgressNota);
            // getNivelNotaActual returns text split on ";". The first part is shown as the level,
            // and the second, followed by " %", as the mark.
            String levelNota = dataVerbos.getNivelNotaActual();
            txtProgressNivel.setText(levelNota.split(";")[0]);
            txtProgressNota.setText(levelNota.split(";")[1] + " %");

            ProgressBar barProgresoVerbosBasico = (ProgressBar) rootView.findViewById(R.id.barProgresoVerbosBasico);
            TextView txtProgresoVerbosBasico = (TextView) rootView.findViewById(R.id.txtProgresoVerbosBasico);
            ProgressBar barProgresoVerbosMedio = (ProgressBar) rootView.findViewById(R.id.barProgresoVerbosMedio);
            TextView txtProgresoVerbosMedio = (TextView) rootView.findViewById(R.id.txtProgresoVerbosMedio);
            ProgressBar barProgresoVerbosAvanzado = (ProgressBar) rootView.findViewById(R.id.barProgresoVerbosAvanzado);
            TextView txtProgresoVerbosAvanzado = (TextView) rootView.findViewById(R.id.txtProgresoVerbosAvanzado);

            // Each bar shows the percentage of that level's verbs counted by
            // getVerbosSuperadosPorNivel, using integer division: 12 of 40 gives 30. A level whose
            // count is 0 would throw ArithmeticException.
            Integer verbosSuperados1 = dataVerbos.getVerbosSuperadosPorNivel(1);
            barProgresoVerbosBasico.setProgress((verbosSuperados1 * 100) / dataVerbos.getCountPorNivel(1));
            txtProgresoVerbosBasico.setText(verbosSuperados1 + " / " + dataVerbos.getCountPorNivel(1));

            Integer verbosSuperados2 = dataVerbos.getVerbosSuperadosPorNivel(2);
            barProgresoVerbosMedio.setProgress((verbosSuperados2 * 100) / dataVerbos.getCountPorNivel(2));
            txtProgresoVerbosMedio.setText(verbosSuperados2 + " / " + dataVerbos.getCountPorNivel(2));

            Integer verbosSuperados3 = dataVerbos.getVerbosSuperadosPorNivel(3);
            barProgresoVerbosAvanzado.setProgress((verbosSuperados3 * 100) / dataVerbos.getCountPorNivel(3));
            txtProgresoVerbosAvanzado.setText(verbosSuperados3 + " / " + dataVerbos.getCountPorNivel(3));

            TextView txtTotalTest = (TextView) rootView.findViewById(R.id.txtTotalTest);

            //GRÁFICA
            graficaVerbos = (LineChart) rootView.findViewById(R.id.lineChart);

            List<Entry> entries = new ArrayList<Entry>();

            String intentos = prefManager.getIntentos();
            // Saved scores are stored as one ";"-separated string. Splitting an empty string
            // yields one empty element, so totalTest is at least 1 and the isEmpty check below is
            // what detects that no tests exist.
            String data[] = intentos.split(";");

            Integer totalTest = data.length;

            if (totalTest > 0){
                if (!data[0].isEmpty()){
                    txtTotalTest.setText(totalTest.toString());
                    for (int i=0; i<data.length; i++){
                        // Each score is divided by 10 to fit the chart's y range. For example,
                        // "65;80" becomes the points (1, 6.5) and (2, 8.0).
                        entries.add(new Entry((i+1), Float.parseFloat(data[i])/10));
                    }
                }else{
                    txtTotalTest.setText("0");
                }
            }else{
                txtTotalTest.setText("0");
            }


            // This label never shows because the legend is disabled below.
            LineDataSet dataSet = new LineDataSet(entries, "Company 1"); // add entries to dataset
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setLineWidth(3f);
            dataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            dataSet.setDrawCircles(true);
            dataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            dataSet.setCircleRadius(5f);
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(true);
            dataSet.setDrawHighlightIndicators(false);

            List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(dataSet); // add the datasets

            LineData lineData = new LineData(dataSets);

            graficaVerbos.setData(lineData);
            graficaVerbos.invalidate();

            XAxis xAxis = graficaVerbos.getXAxis();
            YAxis yAxisLeft = graficaVerbos.getAxisLeft();
            YAxis yAxisRight = graficaVerbos.getAxisRight();

            // Desactivar eje Y derecho.
            yAxisRight.setEnabled(false);

            // Grosor del eje X.
            xAxis.setAxisLineWidth(2f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setDrawGridLines(false);
            // The x axis runs from 0 to one past the last test so the first and last points sit
            // inside the plot; with two scores it spans 0 to 3. A granularity of 1 keeps the
            // labels on whole test numbers.
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(data.length+1);

            yAxisLeft.setAxisLineWidth(2f);
            yAxisLeft.setGridLineWidth(1f);
            yAxisLeft.setAxisMinimum(0f);
            // The y range is fixed at 0 to 11 with one-unit steps, so charts of different test
            // histories share the same scale.
            yAxisLeft.setAxisMaximum(11f);
            yAxisLeft.setGranularity(1f);


            // Desactivar el zoom
            graficaVerbos.setScaleEnabled(false);

            // Touching a point shows CustomMarkerView. Zoom is disabled above, so the fixed axis
            // ranges stay in place while the user taps.
            CustomMarkerView mv = new CustomMarkerView (getContext(), R.layout.custom_marker_view);
            graficaVerbos.setMarker(mv);

            // Desactivar la descripción.
            Description desc = graficaVerbos.getDescription();
            desc.setEnabled(false);

            // Desactivar la leyenda.
            Legend legend = graficaVerbos.getLegend();
            legend.setEnabled(false);


            //ADMOB
            Bundle extras = new Bundle();
            // The banner request carries the same content-rating extra as the list and test ads.
            extras.putString("max_ad_content_rating", "PG");
            mAdView = (AdView) rootView.findViewById(R.id.adViewBannerProgress);
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            mAdView.loadAd(adRequest);

            return rootView;
        }

    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Adapter for the tabs of the verb lists.
     */

    public static class ViewPagerAdapter
            extends FragmentStatePagerAdapter {
        /**
         * Tab fragments and their titles are kept in two parallel lists that addFrag fills
         * together. ListasFragment adds all four tabs before calling setAdapter.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    private class InicializeAdMob extends AsyncTask<String, Integer, Boolean> {
        /**
         * Runs MobileAds.initialize on the AsyncTask's background thread, started from onCreate.
         * Any exception is only printed, and the task returns null because no result is used.
         */
        protected Boolean doInBackground(String... options) {
            //ADMOB
            try{
                MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
            }catch(Exception ex){
                ex.printStackTrace();
            }

            return null;
        }

    }

}
