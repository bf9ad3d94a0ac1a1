/*
 * Covers the main screen: three tabs that drive the pager, the options menu, and a navigation
 * drawer that back closes first. It also covers the drawer items that open reading screens in
 * EyeExcercise or start share, feedback and rating intents. Finally it places the banner in HOME
 * and checks that the interstitial stamps its show time under "dnd".
 */
package com.alretec.eyebooster;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alretec.eyebooster.utils.PreferenceHelper;
import com.google.android.gms.ads.AdView;
import com.simmustudio.astigmatism.test.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 16 and 18: the main screen, its drawer and the ads around it. */
public class MainScreenTest extends AppTest {

    @Test
    public void mainScreenHasTabsMenuAndDrawerThatBackCloses() {
        MainActivity main = launchMain();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("HOME", tabs.getTabAt(0).getText());
        assertEquals("GAMES", tabs.getTabAt(1).getText());
        assertEquals("EXERCISE", tabs.getTabAt(2).getText());
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Tab selection moves the pager, and idle runs the queued work before the current item is
        // read.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());

        // RoboMenu is an in-memory menu, so calling onCreateOptionsMenu directly fills it without
        // a real action bar.
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.getItem(0).getTitle().toString());

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The toolbar's navigation icon is an ImageButton child, and clicking it opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        animate(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back only closes the drawer. The second leaves the screen, and the check
        // accepts either finishing or moving the task back.
        main.onBackPressed();
        animate(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing() || shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void drawerOpensReadingScreensAndSharesFeedbackAndRating() {
        MainActivity main = launchMain();
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // Each pair holds the fragment tag and its expected heading, in the same order as items. A
        // null heading only requires non-empty text.
        String[][] screens = {{"sun", "SUNNING"}, {"vitamin", null}, {"medicine", null},
                {"love", "LOVE, TRUST AND GRATITUDE"}, {"disclaim", "Disclaimer"}};
        int[] items = {R.id.nav_sunning, R.id.nav_vitamin, R.id.nav_homeopathy, R.id.nav_love, R.id.nav_disclaimer};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            EyeExcercise reading = follow(EyeExcercise.class).get();
            ViewGroup shown = (ViewGroup) fragment(reading, screens[i][0]).getView();
            TextView heading = (TextView) shown.findViewById(R.id.heading);
            if (screens[i][1] != null) {
                assertEquals(screens[i][1], heading.getText().toString());
            }
            assertTrue(heading.getText().length() > 0);
        }

        // Share wraps an ACTION_SEND intent in a chooser. Feedback is also a chooser, whose inner
        // intent uses a mailto URI. Rate opens a market: URI.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void bannerLandsInHomeAndInterstitialRecordsItsTime() {
        MainActivity main = launchMain();
        // The banner slot is looked up from the HOME page, which is the recycler's parent, and
        // must hold one child containing an AdView.
        ViewGroup home = (ViewGroup) ((RecyclerView) main.findViewById(R.id.vertical_recycler_view)).getParent();
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.ad);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0).findViewById(R.id.adView) instanceof AdView);

        // "dnd" starts at 0. Clicking the fab shows the interstitial and stores the current time,
        // checked to within 5 seconds.
        assertEquals(0, PreferenceHelper.getPreferenceLong(app, "ggp", "dnd"));
        main.findViewById(R.id.fab).performClick();
        long shown = PreferenceHelper.getPreferenceLong(app, "ggp", "dnd");
        assertTrue(System.currentTimeMillis() - shown < 5000);
    }
}
