/*
 * Launches MainActivity and clicks through the HOME list, the strain monitor shortcut, the
 * pedometer and the GAMES rows, checking what each opens. The Catalog supplies the expected titles
 * and types, so the HOME rows must follow catalog order. Store entries are checked by their intent
 * data, and local games by the activity class they start.
 */
package com.alretec.eyebooster;

import android.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretec.eyebooster.colorcode.ColorGameActivity;
import com.alretec.eyebooster.instructions.InstructionFragment;
import com.alretec.eyebooster.service.StrainMonitorFragment;
import com.alretec.eyebooster.utils.Catalog;
import com.simmustudio.astigmatism.test.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 8, 9 and 10: the HOME and GAMES lists and the HOME shortcuts. */
public class HomeAndGamesTest extends AppTest {

    @Test
    public void homeListsSevenTestsAndEachRowOpensItsPreview() {
        MainActivity main = launchMain();
        RecyclerView tests = (RecyclerView) main.findViewById(R.id.vertical_recycler_view);
        assertEquals(7, tests.getAdapter().getItemCount());
        Catalog.AstigmatTest[] catalog = Catalog.getInstance().getAstigmatTests();
        // Even rows click the CTA button and odd rows click the whole row, so both click targets
        // are covered. Each click opens EyeExcercise with the row's type extra and a "preview"
        // InstructionFragment whose description is not empty.
        for (int i = 0; i < 7; i++) {
            View row = row(tests, i);
            assertEquals(catalog[i].getTitle(), text(row, R.id.title));
            row.findViewById(i % 2 == 0 ? R.id.CTA : R.id.mainLinear).performClick();
            EyeExcercise opened = follow(EyeExcercise.class).get();
            assertEquals(catalog[i].getType(), opened.getIntent().getSerializableExtra("type"));
            assertTrue(fragment(opened, "preview") instanceof InstructionFragment);
            assertTrue(((ViewGroup) fragment(opened, "preview").getView()
                    .findViewById(R.id.description)).getChildCount() > 0);
        }
    }

    @Test
    public void strainMonitorCountsDownToABreakAndBackReturnsToTheList() {
        MainActivity main = launchMain();
        main.findViewById(R.id.strain_monitor).performClick();
        idle();
        Fragment monitor = main.getFragmentManager().findFragmentByTag(StrainMonitorFragment.TAG);
        TextView left = (TextView) monitor.getView().findViewById(R.id.time_left);
        assertEquals("20:00", left.getText().toString());
        // idleFor advances the main looper clock, so 5 minutes take 20:00 down to 15:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("15:00", left.getText().toString());
        // Fifteen more minutes plus 2 seconds pass zero. The break message appears and the
        // countdown has already restarted, which is why it reads 19:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(2));
        assertEquals(main.getString(R.string.strain_break),
                text(monitor.getView(), R.id.strain_message));
        assertTrue(left.getText().toString().startsWith("19:5"));

        // Back removes the monitor fragment but leaves the activity running.
        main.onBackPressed();
        idle();
        assertNull(main.getFragmentManager().findFragmentByTag(StrainMonitorFragment.TAG));
        assertEquals(false, main.isFinishing());
    }

    @Test
    public void pedometerAndStoreGamesOpenStorePagesAndLocalGamesStart() {
        MainActivity main = launchMain();
        main.findViewById(R.id.pedometer).performClick();
        // The pedometer opens a market: URI.
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());

        RecyclerView games = tabList(main, 6);
        // A null entry means the row opens a Play Store web page (its data contains "store/apps").
        // A class entry is the local activity that the row must start.
        Class<?>[] opens = {null, null, ColorGameActivity.class, GameActivity.class, EyeExcercise.class, null};
        for (int i = 0; i < 6; i++) {
            row(games, i).findViewById(R.id.CTA).performClick();
            if (opens[i] == null) {
                assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().contains("store/apps"));
            } else {
                nextIntent(opens[i]);
            }
        }
    }
}
