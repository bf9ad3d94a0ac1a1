/*
 * Checks the rules the screens rely on, without launching MainActivity: circle and grid geometry,
 * the dim colour, both preference wrappers, interstitial throttling, the native banner cadence,
 * daily alarms, boot rescheduling and the colour-plate tables. assertAlarm is package-visible so
 * the protector test can reuse it for the same start and "STOP" checks.
 */
package com.alretec.eyebooster;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.alretec.eyebooster.ads.AdConfig;
import com.alretec.eyebooster.protector.ServiceBootReceiver;
import com.alretec.eyebooster.protector.helper.AlarmHelper;
import com.alretec.eyebooster.protector.helper.Helper;
import com.alretec.eyebooster.protector.helper.SuperPrefs;
import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.BlindTestPagerAdapter;
import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.Geometry;
import com.alretec.eyebooster.utils.PreferenceHelper;
import com.simmustudio.astigmatism.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: geometry, colours, preferences, ads, alarms and plate tables. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void circlePointsAreIndexedAndPickPointStepsSevenAhead() {
        // An angle step of 30 yields 12 points and a step of 50 yields 7, which fits 360 divided
        // by the step and truncated. The checks pin point 0 at x 60 and point 3 at y 110.
        Geometry.Point[] twelve = AppUtils.createCirclePoints(30, 0, 200, 100, 10);
        assertEquals(12, twelve.length);
        assertEquals(60f, twelve[0].x, 0.01f);
        assertEquals(110f, twelve[3].y, 0.01f);
        assertEquals(7, AppUtils.createCirclePoints(50, 0, 200, 100, 10).length);
        // pickPoint lands seven places ahead and wraps modulo the point count: from 8, (8+7)%12 =
        // 3, and from 0 it lands on 7.
        assertEquals(3, AppUtils.pickPoint(twelve[8], twelve).getIndex());
        assertEquals(7, AppUtils.pickPoint(twelve[0], twelve).getIndex());
    }

    @Test
    public void gridLinesSkipSlotZeroAndAlternateAboveAndBelow() {
        // For 4 lines with a step of 10 the array has 5 slots, and slot 0 stays null. Slot k sits
        // k*10 from half the screen height, above for odd k and below for even k: -10, +20, -30,
        // +40. Each line runs from 20% to 80% of the width.
        Geometry.Segment[] lines = AppUtils.createGridLines(context, 4, 10);
        int h = AppUtils.getScreenHeight(context);
        int w = AppUtils.getScreenWidth(context);
        assertEquals(5, lines.length);
        assertNull(lines[0]);
        assertEquals(h / 2 - 10, lines[1].getStart().y, 0.01f);
        assertEquals(h / 2 + 20, lines[2].getStart().y, 0.01f);
        assertEquals(h / 2 - 30, lines[3].getStart().y, 0.01f);
        assertEquals(h / 2 + 40, lines[4].getEnd().y, 0.01f);
        assertEquals(w * 0.2f, lines[1].getStart().x, 0.01f);
        assertEquals(w * 0.8f, lines[1].getEnd().x, 0.01f);
    }

    @Test
    public void dimColourIsATransparentBlackOfTwoDigits() {
        // The two decimal digits are read as a hex alpha on black, so 5 gives 0x05 and 99 gives
        // 0x99 (153 of 255). A value of 100 throws IllegalArgumentException.
        assertEquals(Color.argb(0x05, 0, 0, 0), Helper.getColorInt(5));
        assertEquals(Color.argb(0x99, 0, 0, 0), Helper.getColorInt(99));
        try {
            Helper.getColorInt(100);
            fail("three digits make no colour");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void superPrefsDefaultsAndFlips() {
        // A stored -1 reads back as the default 22, while a stored 0 is kept. setBoolNot flips an
        // unset false to true.
        SuperPrefs prefs = SuperPrefs.newInstance(context);
        assertEquals(22, prefs.getInt("key_start_hour", 22));
        prefs.setInt("key_start_hour", -1);
        assertEquals(22, prefs.getInt("key_start_hour", 22));
        prefs.setInt("key_start_hour", 0);
        assertEquals(0, prefs.getInt("key_start_hour", 22));
        assertEquals(false, prefs.getBool("key_auto"));
        prefs.setBoolNot("key_auto");
        assertEquals(true, prefs.getBool("key_auto"));
    }

    @Test
    public void preferenceHelperRefusesBlankNamesAndNullContext() {
        // A blank file name or an empty key writes nothing. A null context makes the setter do
        // nothing and the getter return 0 without throwing.
        PreferenceHelper.setPreferenceInt(context, " ", "score", 5);
        PreferenceHelper.setPreferenceInt(context, "ggp", "", 5);
        assertEquals(0, PreferenceHelper.getPreferenceInt(context, " ", "score"));
        assertEquals(0, context.getSharedPreferences(" ", Context.MODE_PRIVATE).getInt("score", 0));
        assertTrue(context.getSharedPreferences("ggp", Context.MODE_PRIVATE).getAll().isEmpty());
        PreferenceHelper.setPreferenceLong(null, "ggp", "dnd", 5);
        assertEquals(0, PreferenceHelper.getPreferenceLong(null, "ggp", "dnd"));
        PreferenceHelper.setPreferenceBoolean(context, "ggp", "snd", true);
        assertTrue(PreferenceHelper.getPreferenceBoolean(context, "ggp", "snd"));
    }

    @Test
    public void interstitialsAreThrottledToOneEvery30Seconds() {
        // Idling after loadAdIds lets the loads finish. A stamp 10 s old is too recent, so
        // maybeShowAd leaves it unchanged.
        AdConfig.loadAdIds();
        shadowOf(Looper.getMainLooper()).idle();
        long recent = System.currentTimeMillis() - 10000;
        PreferenceHelper.setPreferenceLong(context, "ggp", "dnd", recent);
        AdConfig.maybeShowAd();
        assertEquals(recent, PreferenceHelper.getPreferenceLong(context, "ggp", "dnd"));

        assertEquals(0, ShadowToast.shownToastCount());
        // A stamp 30 s old lets the ad show. The stamp is rewritten to now, more than 10 s past
        // the old one.
        PreferenceHelper.setPreferenceLong(context, "ggp", "dnd", System.currentTimeMillis() - 30000);
        AdConfig.maybeShowAd();
        assertTrue(PreferenceHelper.getPreferenceLong(context, "ggp", "dnd") > recent + 10000);
        assertEquals("Advertisement", ShadowToast.getTextOfLatestToast());

        // Right after AdMob's ad its next one is still loading, so Facebook's is shown.
        assertTrue(AdConfig.showAd());
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdConfig.showAd());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void nativeBannerLoadsOnEvery15thCall() {
        LinearLayout container = new LinearLayout(context);
        AdConfig.loadAdIds();
        // bannerCounter is static and shared across tests, so it is first advanced to residue 1
        // mod 15.
        while (AdConfig.bannerCounter % 15 != 1) {
            AdConfig.showNativeAd(container);
        }
        shadowOf(Looper.getMainLooper()).idle();
        container.removeAllViews();
        // From residue 1, 14 calls reach residue 0 without adding a child. The 15th call returns
        // to residue 1 and loads one banner.
        for (int i = 0; i < 14; i++) {
            AdConfig.showNativeAd(container);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        AdConfig.showNativeAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        // A null container leaves the counter unchanged, so the residue stays at 1.
        AdConfig.showNativeAd(null);
        assertEquals(1, AdConfig.bannerCounter % 15);
    }

    @Test
    public void alarmHelperSchedulesStartAndStopDailyAndCancelsBoth() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        AlarmHelper helper = new AlarmHelper(context);
        // Start and stop alarms repeat daily. The start carries no action, the stop carries
        // "STOP", and cancel removes both.
        helper.startAlarm(21, 30);
        helper.stopAlarm(7, 15);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        assertAlarm(scheduled, null, 21, 30);
        assertAlarm(scheduled, "STOP", 7, 15);
        helper.cancel();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void bootReschedulesOnlyWithAutoOn() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // With "key_auto" unset, boot schedules nothing. Once it is true, the stored start hour 20
        // is used and the stop falls back to 06:00.
        new ServiceBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, alarms.getScheduledAlarms().size());

        SuperPrefs prefs = SuperPrefs.newInstance(context);
        prefs.setBool("key_auto", true);
        prefs.setInt("key_start_hour", 20);
        new ServiceBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertAlarm(alarms.getScheduledAlarms(), null, 20, 0);
        assertAlarm(alarms.getScheduledAlarms(), "STOP", 6, 0);
    }

    /**
     * Takes the first alarm whose saved intent action matches, where null matches a null action.
     * It checks that alarm's hour and minute in the default time zone and its daily interval, and
     * fails if no alarm matches.
     */
    static void assertAlarm(List<ShadowAlarmManager.ScheduledAlarm> alarms, String action, int hour, int minute) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action == null ? intent.getAction() == null : action.equals(intent.getAction())) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(minute, at.get(Calendar.MINUTE));
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                return;
            }
        }
        fail("no alarm for " + action);
    }

    @Test
    public void plateTablesGiveEachTestItsPagesAndAnswers() {
        // An EyeExcercise built with key "sun" supplies the support FragmentManager that the
        // adapters need.
        EyeExcercise host = Robolectric.buildActivity(EyeExcercise.class,
                new Intent().putExtra("key", "sun")).setup().get();
        // The four plate sets have 39, 12, 16 and 4 pages, and each page's "ftype" argument
        // carries its type's name.
        int[] pages = {39, 12, 16, 4};
        Catalog.TestType[] types = {Catalog.TestType.BTEST, Catalog.TestType.BTEST_ANIMAL,
                Catalog.TestType.BTEST_SHAPE, Catalog.TestType.BTEST_COLOR};
        for (int i = 0; i < types.length; i++) {
            BlindTestPagerAdapter adapter = new BlindTestPagerAdapter(host.getSupportFragmentManager(), types[i]);
            assertEquals(pages[i], adapter.getCount());
            assertEquals(types[i].toString(), adapter.getItem(1).getArguments().getString("ftype"));
        }
        BlindTestPagerAdapter plates = new BlindTestPagerAdapter(host.getSupportFragmentManager(), Catalog.TestType.BTEST);
        // Page i shows plate i+1: item 37 uses plate38 and page 38 is titled "Plate 39". Plate 1
        // expects answer 1 and plate 2 expects answer 2.
        Fragment first = plates.getItem(0);
        assertEquals(context.getString(R.string.plate1), first.getArguments().getString("normal"));
        assertEquals("12", first.getArguments().getString("rm1"));
        assertEquals(1, first.getArguments().getInt("ans"));
        assertEquals(R.mipmap.plate38, plates.getItem(37).getArguments().getInt("imageId"));
        assertEquals(2, plates.getItem(1).getArguments().getInt("ans"));
        assertEquals("Plate 39", plates.getPageTitle(38));
        BlindTestPagerAdapter animals = new BlindTestPagerAdapter(host.getSupportFragmentManager(), Catalog.TestType.BTEST_ANIMAL);
        assertEquals(context.getString(R.string.anmaplate10), animals.getItem(9).getArguments().getString("def"));
        assertEquals(2, animals.getItem(9).getArguments().getInt("ans"));
        // Without a test type, getItem throws NullPointerException.
        try {
            new BlindTestPagerAdapter(host.getSupportFragmentManager(), null).getItem(1);
            fail("a plate needs a test type");
        } catch (NullPointerException expected) {
        }
    }
}
