/*
 * Drives the exercise screens end to end with the AppTest helpers. Each test opens an exercise as
 * the app does, follows the started intent into EyeExcercise, and walks the preview, routine and
 * result fragments found by tag. Routines run on real threads, so the tests that watch them
 * alternate two calls. Thread.sleep lets those threads advance in real time, and idle runs what
 * they post to the main looper. finishRoutine stops the threads and shows the result view, so no
 * routine is left waiting on the clock.
 */
package com.alretec.eyebooster;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretec.eyebooster.instructions.ExerciseFragment;
import com.alretec.eyebooster.utils.BlindTestPagerAdapter;
import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.Catalog.TestType;
import com.alretec.eyebooster.utils.IllusionPagerAdapter;
import com.alretec.eyebooster.utils.UiNavigator;
import com.simmustudio.astigmatism.test.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 6 and 13 to 17: previews, routines, results, tests, plates, illusions and remedies. */
public class ExercisesTest extends AppTest {

    /**
     * For each of twelve types, Next shows a visible ExerciseFragment and the result's continue
     * button reads Done and finishes the activity. Repeat on that same activity then brings the
     * preview back. Robolectric does not destroy a finishing activity by itself, so its views
     * still respond after finish.
     */
    @Test
    public void everyTypeGoesFromPreviewToExerciseToResult() {
        TestType[] types = {TestType.PALM, TestType.BLINK, TestType.ZIGZAG, TestType.FLOWER, TestType.LEAF,
                TestType.STAR, TestType.LINES, TestType.ILLUSION, TestType.BTEST, TestType.BTEST_ANIMAL,
                TestType.BTEST_SHAPE, TestType.BTEST_COLOR};
        for (TestType type : types) {
            EyeExcercise activity = openExercise(type);
            ExerciseFragment exercise = pressNext(activity);
            // The type name is the failure message, so a failure names the type that broke.
            assertNotNull(type.toString(), exercise);
            assertTrue(type.toString(), exercise.isVisible());
            View result = finishRoutine(activity, exercise);
            assertEquals(activity.getString(R.string.done), text(result, R.id.continueme));
            result.findViewById(R.id.continueme).performClick();
            assertTrue(activity.isFinishing());
            result.findViewById(R.id.repeat).performClick();
            idle();
            assertTrue(fragment(activity, "preview").isVisible());
        }
    }

    @Test
    public void astigmatismShowsMirrorPromptsThenQuizWithAdvice() throws Exception {
        UiNavigator.openGameOrStore(TestType.ASTIGMATISM);
        ActivityController<EyeExcercise> screen = follow(EyeExcercise.class);
        EyeExcercise activity = screen.get();
        ExerciseFragment exercise = pressNext(activity);
        ImageView mirror = (ImageView) exercise.getView().findViewById(R.id.imageId);
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.mipmap.astigmirror, shadowOf(mirror.getDrawable()).getCreatedFromResId());
        awaitPrompt(activity, "Keep the device at Eye Height at distance : 1.2 meter.");

        // Paused as the first prompt's 10 s end, the routine waits until the screen resumes.
        screen.pause();
        // interrupt cuts the routine's current wait short, so the test need not sit out the
        // prompt. The loop then allows up to 500 × 10 ms, 5 s, for the thread to block in WAITING
        // before the screen resumes.
        Thread routine = activity.getThreads().get(0);
        routine.interrupt();
        for (int i = 0; i < 500 && routine.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        screen.resume();
        awaitPrompt(activity, "See the center and starting lines from center");

        // For this type the result view is a quiz: the message asks the question, and the repeat
        // and continue buttons read Yes and No.
        View quiz = finishRoutine(activity, exercise);
        assertEquals(activity.getString(R.string.astigQuiz), text(quiz, R.id.customPostMsg));
        assertEquals(activity.getString(R.string.yes), text(quiz, R.id.repeat));
        assertEquals(activity.getString(R.string.no), text(quiz, R.id.continueme));
        quiz.findViewById(R.id.repeat).performClick();
        idle();
        android.support.v7.app.AlertDialog advice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        advice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so this checks the link started by
        // the positive button alone.
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().contains("store/apps"));
        advice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        EyeExcercise again = openExercise(TestType.ASTIGMATISM);
        finishRoutine(again, pressNext(again)).findViewById(R.id.continueme).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Polls up to 50 times, 100 ms apart, about 5 s in all, for the Snackbar text to equal the
     * prompt exactly. The sleep lets the routine thread reach its next prompt, and idle runs the
     * post that shows it.
     */
    private static void awaitPrompt(EyeExcercise activity, String prompt) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            idle();
            TextView bar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
            if (bar != null && prompt.equals(bar.getText().toString())) {
                return;
            }
        }
        fail("no prompt: " + prompt);
    }

    @Test
    public void zigzagMovesOneDotAtATimeInEachMovementsOwnPattern() throws Exception {
        int[] patterns = {R.mipmap.apple, R.mipmap.banana, R.mipmap.blue, R.mipmap.green, R.mipmap.grey,
                R.mipmap.orange, R.mipmap.pink, R.mipmap.violet};
        EyeExcercise activity = openExercise(TestType.ZIGZAG);
        // Seeding the shared Random before Next makes the routine's choice repeatable. A fresh
        // Random(3) gives the same first nextInt(8), which is the pattern the test expects the
        // routine to draw first.
        ExerciseFragment.random.setSeed(3);
        int clockwisePattern = patterns[new java.util.Random(3).nextInt(patterns.length)];
        ExerciseFragment exercise = pressNext(activity);
        int[] dots = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};
        View shown = null;
        // Waits up to 100 × 50 ms, 5 s, for any dot to appear; if several are visible, shown ends
        // as the last of them.
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            idle();
            for (int dot : dots) {
                View image = exercise.getView().findViewById(dot);
                if (image.getVisibility() == View.VISIBLE) {
                    shown = image;
                }
            }
        }
        // The clockwise movement starts at the first dot, shown alone, in the pattern it picked.
        assertEquals(R.id.image1, shown.getId());
        // All four dots carry the chosen pattern, but only the first is visible.
        for (int dot : dots) {
            ImageView image = (ImageView) exercise.getView().findViewById(dot);
            assertEquals(dot == R.id.image1, image.getVisibility() == View.VISIBLE);
            assertEquals(clockwisePattern, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // Stops the routine's threads so they do not run past the test.
        finishRoutine(activity, exercise);
    }

    @Test
    public void wheelsAndGridShowFiveImagesThenAdvice() {
        TestType[] types = {TestType.ASTIGMATISM2, TestType.AMSLER_GRID};
        Class<?>[] screens = {AstigmatismTest.class, AmslerGridTest.class};
        int[][] images = {{R.drawable.ast1, R.drawable.ast2, R.drawable.ast3, R.drawable.ast4, R.drawable.ast5},
                {R.drawable.grid1, R.drawable.grid2, R.drawable.grid3, R.drawable.grid4, R.drawable.grid5}};
        for (int t = 0; t < 2; t++) {
            EyeExcercise activity = openExercise(types[t]);
            pressNext(activity);
            assertTrue(activity.isFinishing());
            android.app.Activity test = follow(screens[t].asSubclass(android.app.Activity.class)).get();
            ImageView image = (ImageView) test.findViewById(R.id.image);
            for (int i = 0; i < 5; i++) {
                // Checked before each click: with i = 0 the first image, after one click the
                // second, and so on.
                assertEquals(images[t][i], shadowOf(image.getDrawable()).getCreatedFromResId());
                test.findViewById(R.id.startTest).performClick();
            }
            assertEquals(View.GONE, image.getVisibility());
            assertEquals(View.GONE, test.findViewById(R.id.startTest).getVisibility());
            assertTrue(text(test.getWindow().getDecorView(), R.id.test_instructions).contains("eye doctor"));
        }
    }

    @Test
    public void platesShowQuestionPlateAndAnswersOnCheckThenNext() {
        TestType[] types = {TestType.BTEST, TestType.BTEST_ANIMAL, TestType.BTEST_SHAPE, TestType.BTEST_COLOR};
        int[] pages = {39, 12, 16, 4};
        int[] questions = {R.string.btestques, R.string.btestques_anim, R.string.btestques_shape, R.string.btestques_color};
        for (int t = 0; t < types.length; t++) {
            EyeExcercise activity = openExercise(types[t]);
            ExerciseFragment exercise = pressNext(activity);
            ViewPager pager = (ViewPager) exercise.getView().findViewById(R.id.pager);
            BlindTestPagerAdapter adapter = (BlindTestPagerAdapter) pager.getAdapter();
            assertEquals(pages[t], adapter.getCount());
            Button next = (Button) exercise.getView().findViewById(R.id.next);
            next.performClick();
            idle();
            assertEquals(1, pager.getCurrentItem());
            // The ViewPager keeps neighbouring pages alive in no set list order, so the page is
            // picked by its "pos" argument; get(1) is only a starting value.
            View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
            for (android.support.v4.app.Fragment shown : activity.getSupportFragmentManager().getFragments()) {
                if (shown.getArguments().getInt("pos") == 1) {
                    page = shown.getView();
                }
            }
            assertEquals(activity.getString(questions[t]), text(page, R.id.description));
            assertNotNull(((ImageView) page.findViewById(R.id.imagePlate)).getDrawable());
            // Answers start INVISIBLE and become VISIBLE on Check.
            assertEquals(View.INVISIBLE, page.findViewById(R.id.normal).getVisibility());
            page.findViewById(R.id.check).performClick();
            assertEquals(View.VISIBLE, page.findViewById(R.id.normal).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.defic).getVisibility());
            assertTrue(text(page, R.id.normal).length() > 0);
            // With 39 pages: jump to page 37, Next moves to 38, the last, and the Next button
            // turns GONE.
            pager.setCurrentItem(pages[t] - 2);
            next.performClick();
            assertEquals(pages[t] - 1, pager.getCurrentItem());
            assertEquals(View.GONE, next.getVisibility());
        }
    }

    @Test
    public void illusionsPageThroughTenImages() {
        EyeExcercise activity = openExercise(TestType.ILLUSION);
        assertTrue(((ViewGroup) fragment(activity, "preview").getView().findViewById(R.id.images)).getChildCount() > 0);
        ExerciseFragment exercise = pressNext(activity);
        ViewPager pager = (ViewPager) exercise.getView().findViewById(R.id.pager);
        assertEquals(10, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter() instanceof IllusionPagerAdapter);
        for (int i = 0; i < 10; i++) {
            pager.setCurrentItem(i);
            idle();
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals("Fan", pager.getAdapter().getPageTitle(9));
    }

    @Test
    public void exerciseTabRowsOpenPreviewsAndCdAsksForLandscapeFirst() {
        MainActivity main = launchMain();
        Catalog.PalmItem[] items = Catalog.getInstance().getPalmItems();
        // The exercise tab is the one whose list has as many rows as the catalog has palm items.
        RecyclerView exercises = tabList(main, items.length);
        for (int i = 0; i < items.length; i++) {
            if (items[i].getTitle().equals(main.getString(R.string.ad))) {
                assertEquals(1, ((ViewGroup) row(exercises, i).findViewById(R.id.smallNativeAd)).getChildCount());
                continue;
            }
            row(exercises, i).findViewById(R.id.mainLinear).performClick();
            EyeExcercise activity = follow(EyeExcercise.class).get();
            assertEquals(items[i].getType(), activity.getIntent().getSerializableExtra("type"));
            assertNotNull(fragment(activity, "preview"));
            if (items[i].getType() == TestType.CD) {
                fragment(activity, "preview").getView().findViewById(R.id.next).performClick();
                assertNull(fragment(activity, "exFrag"));
                Dialog rotate = ShadowDialog.getLatestDialog();
                ((android.app.AlertDialog) rotate).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                assertNotNull(fragment(activity, "exFrag"));
                assertEquals(activity.getString(R.string.done),
                        text(finishRoutine(activity, (ExerciseFragment) fragment(activity, "exFrag")), R.id.continueme));
            }
        }
    }

    private static void touch(View view, int action, float x, float y) {
        // Sends one event straight to the view with no offset applied, so x and y act as both the
        // local and the raw coordinates that the FAB's drag code reads.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void fabRunsPalmingZigzagAndStarThenSaysDone() {
        MainActivity main = launchMain();
        View fab = main.findViewById(R.id.fab);
        float x = fab.getX();
        float y = fab.getY();
        touch(fab, MotionEvent.ACTION_DOWN, 500, 1500);
        touch(fab, MotionEvent.ACTION_MOVE, 400, 1350);
        touch(fab, MotionEvent.ACTION_UP, 400, 1350);
        // Dragging from (500, 1500) to (400, 1350) moves the button by the finger's travel, −100
        // and −150, as long as the new spot stays inside the parent.
        assertEquals(x - 100, fab.getX(), 0.5f);
        assertEquals(y - 150, fab.getY(), 0.5f);
        assertNull(shadowOf(app).getNextStartedActivity());
        touch(fab, MotionEvent.ACTION_DOWN, 400, 1350);
        // 3 and 2 pixels of travel, under the 10-pixel tolerance, count as a click.
        touch(fab, MotionEvent.ACTION_UP, 403, 1352);
        EyeExcercise activity = follow(EyeExcercise.class).get();
        int[] titles = {R.string.palming, R.string.zigzag, R.string.star};
        for (int step = 0; step < 3; step++) {
            View preview = fragment(activity, "preview").getView();
            assertEquals(activity.getString(titles[step]),
                    ((TextView) ((ViewGroup) preview.findViewById(R.id.description)).getChildAt(0)).getText().toString());
            View result = finishRoutine(activity, pressNext(activity));
            assertEquals(View.GONE, result.findViewById(R.id.repeat).getVisibility());
            Button next = (Button) result.findViewById(R.id.continueme);
            // Steps 0 and 1 lead on to the next exercise; step 2, the last, reads Done.
            assertEquals(step == 2, activity.getString(R.string.done).equals(next.getText().toString()));
            next.performClick();
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void foodRemediesListTheirEntries() {
        com.alretec.eyebooster.utils.UiNavigator.startExercise("food");
        EyeExcercise activity = follow(EyeExcercise.class).get();
        ViewGroup list = (ViewGroup) fragment(activity, "food").getView().findViewById(R.id.container);
        assertTrue(list.getChildCount() > 3);
        assertTrue(text(list.getChildAt(0), R.id.heading).length() > 0);
        assertTrue(text(list.getChildAt(0), R.id.description).length() > 0);
    }
}
