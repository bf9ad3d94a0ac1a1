/*
 * Builds the main screen: a toolbar, a navigation drawer, three tabs (HOME, GAMES, EXERCISE) that
 * drive a ViewPager through MainPagerAdapter, and a movable floating button. onCreate also runs
 * the ad setup in order: AppUtils gets this context, AdConfig reads the ids, Mobile Ads is
 * initialized and both interstitial networks start loading. Drawer items and the button hand off
 * to UiNavigator, some of them after AdConfig.maybeShowAd.
 */
package com.alretec.eyebooster;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alretec.eyebooster.ads.AdConfig;
import com.alretec.eyebooster.ads.AdMobAds;
import com.alretec.eyebooster.ads.FacebookAds;
import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.MainPagerAdapter;
import com.alretec.eyebooster.utils.MovableFloatingActionButton;
import com.alretec.eyebooster.utils.UiNavigator;
import com.google.android.gms.ads.MobileAds;
import com.simmustudio.astigmatism.test.R;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, TabLayout.OnTabSelectedListener {


    private TabLayout tabLayout;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // All ad steps share one try block, so an exception is printed and the UI is still built,
        // but the steps after the failing one are skipped. AdInitializer goes first because
        // loadAdIds and both loaders read AppUtils.getAppContext().
        try {
            AdInitializer.initialize(this);
            AdConfig.loadAdIds();
            // AdMobAds copies its ids from AdConfig when the class is first used, which here
            // happens inside loadAdIds after the ids are read; touching AdMobAds before loadAdIds
            // would leave this id empty for good.
            MobileAds.initialize(this, AdMobAds.admobAppId);
            AppUtils.setSoundOn(true);
            // loadAdIds has already started both loads; these calls create new ad objects that
            // replace those.
            AdMobAds.loadInterstitial();
            FacebookAds.loadInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        tabLayout =  findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText("HOME"));
        tabLayout.addTab(tabLayout.newTab().setText("GAMES"));
        tabLayout.addTab(tabLayout.newTab().setText("EXERCISE"));


        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager =  findViewById(R.id.pager);
        // The adapter is given the tab count as it stands at this point, which is 3 here.
        pagerAdapter = new MainPagerAdapter
                (getFragmentManager(), tabLayout.getTabCount(), this);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // destroy and rebuild a page's fragment.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setOnTabSelectedListener(this);


        // A missing view, or a view of another class, throws here; the catch leaves the screen
        // without the button's click handler instead of crashing.
        try {
            MovableFloatingActionButton fab = (MovableFloatingActionButton) findViewById(R.id.fab);
            fab.setClickable(true);
            fab.bringToFront();
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // maybeShowAd returns nothing, so UiNavigator is called whether or not an ad
                    // was shown.
                    AdConfig.maybeShowAd();
                    UiNavigator.openGameOrStore(Catalog.TestType.FAB);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, then a screen added over the list (the strain
        // monitor), and only leaves the screen when neither is open.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        // The first item of R.menu.main is retitled "Settings" with a blue span over its full
        // length; getItem(0) throws if the menu is empty.
        MenuItem item = menu.getItem(0);
        SpannableString s = new SpannableString("Settings");
        s.setSpan(new ForegroundColorSpan(Color.BLUE), 0, s.length(), 0);
        item.setTitle(s);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action; other ids go to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the homeopathy and disclaimer entries try an ad first; an id that matches no branch
        // still reaches the drawer close below.
        if (id == R.id.nav_sunning) {
            UiNavigator.startExercise("sun");
        } else if (id == R.id.nav_vitamin) {
            UiNavigator.startExercise("vitamin");
        } else if (id == R.id.nav_homeopathy) {
            AdConfig.maybeShowAd();
            UiNavigator.startExercise("medicine");
        } else if (id == R.id.nav_love) {
            UiNavigator.startExercise("love");
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Check this out: https://play.google.com/store/apps/details?id=com.simmustudio.astigmatism.test");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else if (id == R.id.nav_feedback) {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "feedback@mail.example", null));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Eye con.booster feedback");
            startActivity(Intent.createChooser(sendIntent, "Send feedback..."));
        } else if (id == R.id.nav_rate) {
            // startActivity throws when no installed app handles the market URI; the catch prints
            // it and the drawer still closes.
            try {
                Intent rate_intent = new Intent(Intent.ACTION_VIEW);
                rate_intent.setData(Uri.parse("market://details?id=com.simmustudio.astigmatism.test"));
                rate_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(rate_intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_disclaimer) {
            AdConfig.maybeShowAd();
            UiNavigator.startExercise("disclaim");
        }

        // Every selection, handled or not, closes the drawer; returning true shows the item as
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions 0 to 2 follow the order in which the tabs were added and map to the pager
        // page with the same index.
        selectedTab = tab.getPosition();
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Repeats onTabSelected, so tapping the current tab also sets the pager to its page.
        selectedTab = tab.getPosition();
        viewPager.setCurrentItem(tab.getPosition());
    }




}
