/*
 * Drives the colour game, the brick breaker and the eye protector through their real screens under
 * Robolectric, then checks views, stored preferences, started services, overlay windows and
 * scheduled alarms. Each test acts with clicks and then rebuilds an activity or service to see
 * what was kept. State carries across the steps of a test through the "ggp" preference file,
 * SuperPrefs and the shadow system services, so step order matters. For example, the reopened
 * protector shows progress 60 only because the seek bar was moved earlier in the same test.
 */
package com.alretec.eyebooster;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alretec.eyebooster.colorcode.ColorGameActivity;
import com.alretec.eyebooster.colorcode.ColorGridAdapter;
import com.alretec.eyebooster.protector.ServiceBootReceiver;
import com.alretec.eyebooster.protector.activities.ProtectorActivity;
import com.alretec.eyebooster.protector.helper.AlarmHelper;
import com.alretec.eyebooster.protector.helper.Helper;
import com.alretec.eyebooster.protector.helper.SuperPrefs;
import com.alretec.eyebooster.protector.service.ScreenDimmer;
import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.PreferenceHelper;
import com.alretec.eyebooster.utils.UiNavigator;
import com.simmustudio.astigmatism.test.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7, 11 and 12: the eye protector, the colour game and the brick breaker. */
public class GamesAndProtectorTest extends AppTest {

    /**
     * Lets callers pass an activity by reading from its window's decor view, then hands off to the
     * View-taking overload.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void colourGameScoresHitsCountsMissesAndEndsWithRestartOrExit() {
        // Seeding the stored score at 7 makes the label's "7" come from preferences, and the later
        // hit must turn it into 8.
        PreferenceHelper.setPreferenceInt(app, "ggp", "cos", 7);
        UiNavigator.openGameOrStore(Catalog.TestType.COLOR_GAME);
        ColorGameActivity game = follow(ColorGameActivity.class).get();
        GridView grid = (GridView) game.findViewById(R.id.gridview);
        // A round has 16 tiles, and a fresh game starts with 3 retries.
        assertEquals(16, grid.getAdapter().getCount());
        assertEquals("7", text(game, R.id.scoreVal));
        assertEquals("3", text(game, R.id.retryCount));

        ColorGridAdapter round = (ColorGridAdapter) grid.getAdapter();
        // A hit on the answer tile adds one to both the label and the stored "cos" value (7
        // becomes 8). The identity check shows that a hit swaps in a new adapter, which means a
        // new round.
        grid.performItemClick(null, round.getAnswerIndex(), 0);
        assertEquals("8", text(game, R.id.scoreVal));
        assertEquals(8, PreferenceHelper.getPreferenceInt(app, "ggp", "cos"));
        assertTrue(grid.getAdapter() != round);

        ColorGridAdapter tiles = (ColorGridAdapter) grid.getAdapter();
        // Any index other than the answer is a miss. The +1 with % 16 wraps, so an answer at 15
        // gives a miss at 0, which stays inside 0..15.
        int miss = (tiles.getAnswerIndex() + 1) % 16;
        View answerTile = tiles.getView(tiles.getAnswerIndex(), null, grid);
        // The answer tile is drawn at 0.75 alpha and the others at full alpha. Passing answerTile
        // back as the convertView proves that a recycled tile gets its alpha reset to 1.
        assertEquals(0.75f, answerTile.getAlpha(), 0);
        assertEquals(1f, tiles.getView(miss, answerTile, grid).getAlpha(), 0);
        // Each miss costs one retry: two misses take 3 down to 1 without a dialog, and the third
        // ends the game.
        grid.performItemClick(null, miss, 0);
        grid.performItemClick(null, miss, 0);
        assertEquals("1", text(game, R.id.retryCount));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        grid.performItemClick(null, miss, 0);
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GAME OVER", shadowOf(over).getMessage().toString());
        // Back does not dismiss the game-over dialog, so the player has to pick a button. The
        // positive button restarts with 3 retries and keeps the score at 8.
        over.onBackPressed();
        assertTrue(over.isShowing());
        over.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("3", text(game, R.id.retryCount));
        assertEquals("8", text(game, R.id.scoreVal));

        // The icon starts as unmute. One click switches it to mute and stores true under "snd".
        ImageView sound = (ImageView) game.findViewById(R.id.sound);
        assertEquals(R.mipmap.unmute, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(R.mipmap.mute, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertTrue(PreferenceHelper.getPreferenceBoolean(app, "ggp", "snd"));

        // Three misses on the current round end this second game. The negative button then exits,
        // which finishes the activity.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, (((ColorGridAdapter) grid.getAdapter()).getAnswerIndex() + 1) % 16, 0);
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        // A freshly built activity reads the score 8 and the mute state back from preferences.
        ColorGameActivity again = Robolectric.buildActivity(ColorGameActivity.class).setup().get();
        assertEquals("8", text(again, R.id.scoreVal));
        assertEquals(R.mipmap.mute, shadowOf(((ImageView) again.findViewById(R.id.sound)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void brickBreakerLoadsItsPageWithTheScoreBridge() {
        // The brick breaker loads a bundled asset page with a lang query, enables JavaScript and
        // registers a ScoreBridge under "Android". A reported score of 1230 becomes both the max
        // score and the stored "score".
        UiNavigator.openGameOrStore(Catalog.TestType.BRICK_BREAK);
        GameActivity game = follow(GameActivity.class).get();
        WebView web = (WebView) game.findViewById(R.id.mainWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/bricks/index.html?lang="));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        ScoreBridge bridge = (ScoreBridge) shadowOf(web).getJavascriptInterface("Android");
        bridge.showToast(1230);
        assertEquals(1230, bridge.getMaxScore());
        assertEquals(1230, PreferenceHelper.getPreferenceInt(app, "ggp", "score"));
    }

    /**
     * Collects the shadow window manager's views whose layout type is TYPE_APPLICATION_OVERLAY, so
     * activity windows are not counted as the dimmer's overlay.
     */
    private List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    @Test
    public void protectorDimsTheScreenSchedulesAndKeepsItsSettings() {
        // The protector opens with the default schedule of 22:00 to 06:00.
        MainActivity main = launchMain();
        main.findViewById(R.id.protector).performClick();
        ProtectorActivity protector = follow(ProtectorActivity.class).get();
        assertEquals("22:00", text(protector, R.id.text_start_time));
        assertEquals("06:00", text(protector, R.id.text_end_time));

        // Overlay permission is granted before the dim button is clicked.
        ShadowSettings.setCanDrawOverlays(true);
        protector.findViewById(R.id.fab_dim).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScreenDimmer.class.getName(), start.getComponent().getClassName());
        // Robolectric records started services without running them, so the recorded intent is fed
        // to a built ScreenDimmer whose start command adds the overlay.
        ServiceController<ScreenDimmer> dimmer = Robolectric.buildService(ScreenDimmer.class, start).create().startCommand(0, 1);
        assertEquals(1, overlays().size());
        // The overlay starts at dim level 30. After idle, moving the seek bar to 60 recolours the
        // live overlay.
        assertEquals(Helper.getColorInt(30), ((ColorDrawable) overlays().get(0).getBackground()).getColor());
        ((SeekBar) protector.findViewById(R.id.seekBar)).setProgress(60);
        idle();
        assertEquals(Helper.getColorInt(60), ((ColorDrawable) overlays().get(0).getBackground()).getColor());
        // A second click toggles the dimmer off with a "STOP" intent. Delivering it to the same
        // controller removes the overlay and clears the static running flag.
        protector.findViewById(R.id.fab_dim).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("STOP", stop.getAction());
        dimmer.withIntent(stop).startCommand(0, 2);
        assertEquals(0, overlays().size());
        assertFalse(ScreenDimmer.running);

        // Checking cb_auto schedules two daily alarms: a start at 22:00 with no action and a
        // "STOP" at 06:00. Unchecking it cancels both. The third click turns it back on so the
        // setting persists.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        protector.findViewById(R.id.cb_auto).performClick();
        idle();
        assertEquals(2, alarms.getScheduledAlarms().size());
        RulesTest.assertAlarm(alarms.getScheduledAlarms(), null, 22, 0);
        RulesTest.assertAlarm(alarms.getScheduledAlarms(), "STOP", 6, 0);
        protector.findViewById(R.id.cb_auto).performClick();
        idle();
        assertEquals(0, alarms.getScheduledAlarms().size());
        protector.findViewById(R.id.cb_auto).performClick();
        idle();
        protector.findViewById(R.id.cb_noti).performClick();

        // A new protector restores progress 60 and both checked boxes from storage.
        ProtectorActivity reopened = Robolectric.buildActivity(ProtectorActivity.class).setup().get();
        assertEquals(60, ((SeekBar) reopened.findViewById(R.id.seekBar)).getProgress());
        assertTrue(((android.widget.CheckBox) reopened.findViewById(R.id.cb_auto)).isChecked());
        assertTrue(((android.widget.CheckBox) reopened.findViewById(R.id.cb_noti)).isChecked());
        // A service started with no intent, with the notification box on, goes to the foreground.
        // Destroying it removes its overlay.
        ServiceController<ScreenDimmer> noticed = Robolectric.buildService(ScreenDimmer.class).create().startCommand(0, 3);
        assertNotNull(shadowOf(noticed.get()).getLastForegroundNotification());
        noticed.destroy();
        assertEquals(0, overlays().size());
        // The boot receiver reschedules both alarms after a cancel because "key_auto" is still
        // true.
        new AlarmHelper(app).cancel();
        new ServiceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertTrue(SuperPrefs.newInstance(app).getBool("key_auto"));
    }
}
