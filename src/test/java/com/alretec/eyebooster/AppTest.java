package com.alretec.eyebooster;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretec.eyebooster.instructions.ExerciseFragment;
import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.UiNavigator;
import com.simmustudio.astigmatism.test.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does and follows the intents it sends. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    protected MainActivity launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    protected static void idle() {
        // Moves the paused main looper's clock on by 500 ms and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs animation frames: the views only move on as they are drawn. */
    protected static void animate(Activity activity) {
        // The 10 × 10 bitmap is only a target: the drawing has to happen, but its pixels are never
        // read. Ten frames cover 5 s of looper time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            idle();
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The next intent the app sent, which must open the given activity. */
    protected Intent nextIntent(Class<?> expected) {
        // getNextStartedActivity consumes the intent, so a second call returns the next intent or
        // null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the next intent into its activity, started as Android would. */
    protected <T extends Activity> ActivityController<T> follow(Class<T> expected) {
        // The activity is built with the intent the app sent, so its extras reach the activity.
        ActivityController<T> controller = Robolectric.buildActivity(expected, nextIntent(expected)).setup();
        idle();
        return controller;
    }

    protected EyeExcercise openExercise(Catalog.TestType type) {
        UiNavigator.openGameOrStore(type);
        return follow(EyeExcercise.class).get();
    }

    protected static Fragment fragment(Activity activity, String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** Presses Next on the preview and returns the running exercise. */
    protected static ExerciseFragment pressNext(EyeExcercise activity) {
        fragment(activity, "preview").getView().findViewById(R.id.next).performClick();
        idle();
        return (ExerciseFragment) fragment(activity, "exFrag");
    }

    /** Ends a timed routine the way the code stops it, then shows its result view. */
    protected static View finishRoutine(EyeExcercise activity, ExerciseFragment exercise) {
        activity.stopThreads();
        UiNavigator.showPostviewFragment(activity, exercise.getArguments());
        idle();
        return fragment(activity, "postview").getView();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list on the main screen's tab page that holds the given number of rows. */
    protected static RecyclerView tabList(MainActivity main, int rows) {
        // The tab page is found by its row count, so the first page with that count wins; when
        // none matches, the test fails.
        ViewGroup pages = (ViewGroup) main.findViewById(R.id.pager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pages.getChildAt(i).findViewById(R.id.vertical_recycler_view);
            if (list.getAdapter().getItemCount() == rows) {
                return list;
            }
        }
        throw new AssertionError("no tab lists " + rows + " rows");
    }

    protected static View row(RecyclerView list, int position) {
        // Scrolling first binds the row; findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
