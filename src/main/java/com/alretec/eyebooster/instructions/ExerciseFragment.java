/*
 * Runs one guided eye exercise or test inside a fragment, chosen by the "type" entry of its
 * arguments in onCreateView and drawn into the inflated root FrameLayout. Most timed exercises run
 * on a background thread that paces itself with timed wait calls, posts every view change to the
 * main looper and plays a tick at each step. The dot sequence instead submits one task per
 * movement to the host activity's executor, and the four-dot tasks share the static dot index and
 * pair flag. Workers check isPaused between steps, which reads the paused flag and the host's
 * executor and thread list, so a paused or detached fragment stops early. When a sequence ends,
 * finishExercise shows the post-view fragment with the same arguments unless the fragment is
 * paused by then.
 */
package com.alretec.eyebooster.instructions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alretec.eyebooster.AmslerGridTest;
import com.alretec.eyebooster.AstigmatismTest;
import com.alretec.eyebooster.EyeExcercise;
import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.BlindTestPagerAdapter;
import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.Geometry;
import com.alretec.eyebooster.utils.IllusionPagerAdapter;
import com.alretec.eyebooster.utils.UiNavigator;
import com.alretec.eyebooster.views.MirrorTestView;
import com.alretec.eyebooster.views.RayView;
import com.alretec.eyebooster.views.RingView;
import com.alretec.eyebooster.views.SpokeView;
import com.alretec.eyebooster.views.WedgeView;
import com.simmustudio.astigmatism.test.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The host activity must be an EyeExcercise. isPaused, scheduleMovement, both pager methods and
 * the thread registrations all cast getActivity() to it, and that cast throws a ClassCastException
 * for any other host.
 */
public class ExerciseFragment extends Fragment {
    /**
     * Shared by every instance. Each movement task uses it once, when the task is built, to pick
     * the pattern drawable for the four dots.
     */
    public static Random random = new Random();
    /**
     * Index of the next dot to light in the clockwise and anticlockwise movements. It is static,
     * so it carries over from one rotation task to the next and across fragment instances. Only
     * showDotSequence resets it to 0.
     */
    private static int imageIndex = 0;
    /**
     * Decides which dot of the active pair shows on the next pair move. It flips once per move and
     * is never reset, so with an even move count such as 20, each pair task ends with the value it
     * started with.
     */
    private static boolean alternateFlag;

    /**
     * Points on the star path, built by AppUtils.createCirclePoints in showStarPath. The path
     * needs at least 13 entries, because the start point is taken at index 12.
     */
    Geometry.Point[] starPoints;
    /**
     * Current star point. It is static, and the star thread updates it after each step has been
     * queued.
     */
    static Geometry.Point starPosition;
    /**
     * Spoke view drawn behind the moving star. It is the root's first child, which is why each
     * star image sits at child index 1.
     */
    SpokeView starView;

    /**
     * Arguments of this fragment, read in onCreateView. They are handed unchanged to the post-view
     * fragment when an exercise ends.
     */
    private Bundle arguments;

    /**
     * Host activity captured in onCreateView. It is the Context for every view built here,
     * including views built on worker threads.
     */
    private Context context;
    /**
     * Raw pause flag. Workers read it through isPaused, except the astigmatism prompt loop, which
     * reads it directly so it can block until the fragment resumes.
     */
    private boolean paused;
    /**
     * Eight drawables the dot movements choose from at random. Each movement task picks one when
     * it is built and paints all four dots with it when it starts.
     */
    private final int[] patternImageIds = {R.mipmap.apple, R.mipmap.banana, R.mipmap.blue, R.mipmap.green, R.mipmap.grey,
            R.mipmap.orange, R.mipmap.pink, R.mipmap.violet};
    /**
     * Step delays in milliseconds, indexed like Movement.values(). runDotLoop passes durations[i]
     * with the i-th movement: CLOCKWISE and ANTICLOCKWISE step every 800 ms, the cross moves and
     * RIGHT every 600 ms, then LEFT 350, TOP 300 and BOTTOM 250.
     */
    private final int[] durations = {800, 800, 600, 600, 600, 350, 300, 250, 250, 250};
    /**
     * The four dot views in the order of imageViewIds. The initial post of each movement task
     * reassigns this array on the main thread, and the workers' posted updates index it from 0 to
     * 3.
     */
    private ImageView[] imageViews;

    /**
     * Stores context and arguments before dispatching, because the exercise methods and their
     * threads read both fields. Some exercises replace the root's children later. The two types
     * that open activities finish the host before the returned view is ever shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        arguments = getArguments();

        final FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.excerciseview, container, false);
        showExercise(arguments, rootView, inflater);
        return rootView;
    }

    /**
     * Only raises the flag. Running workers notice it at their next isPaused check, so a pause
     * takes effect when the current timed wait ends, which can be up to 25 s later in the leaf
     * sequence.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            paused = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag and wakes any thread blocked in wait() on this fragment's monitor. The
     * astigmatism prompt loop is the one that parks there. Threads waiting on their own Runnable
     * or Thread monitor are not woken by this call.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            paused = false;
            // notifyAll must be called while holding the fragment's monitor; otherwise it throws
            // IllegalMonitorStateException.
            synchronized (this) {
                notifyAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors onResume, so a restart also releases a parked prompt loop and clears the flag before
     * the first check.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            paused = false;
            synchronized (this) {
                notifyAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler mainHandler = new Handler(Looper.getMainLooper());

    // A detached fragment or a missing executor/thread list counts as paused.
    private boolean isPaused() {
        // getActivity() is tested before either cast, so the method cannot throw a
        // NullPointerException once the fragment is detached. It reports paused instead.
        if (getActivity() == null || ((EyeExcercise) getActivity()).getExecutor() == null || ((EyeExcercise) getActivity()).getThreads() == null) {
            return true;
        }
        return paused;
    }

    /**
     * Entry for exercise , excercise type will serve to be used to showdifferent exercises.
     */
    private void showExercise(Bundle bundle, final FrameLayout rootView, LayoutInflater inflater) {
        // The switch below has no null case. A bundle without "type" makes it throw a
        // NullPointerException, because switching on a null enum reference does.
        Catalog.TestType type = (Catalog.TestType) bundle.get("type");
        switch (type) {
            case PALM:
                runPalmExercise(rootView, inflater, bundle);
                break;
            case BLINK:
                runBlinkExercise(rootView, inflater, bundle);
                break;
            case ZIGZAG:
                showDotExercise(rootView, inflater);
                break;
            case LEAF:
                showLeafExercise(rootView);
                break;
            case STAR:
                showStarExercise(rootView);
                break;
            case FLOWER:
                showFlowerExercise(rootView);
                break;
            case CD:
                showRotatedMirror(rootView);
                break;
            case LINES:
                showLinesExercise(rootView);
                break;
            case ILLUSION:
                showIllusionPager(rootView, inflater);
                break;
            case BTEST:
                showBtestPager(rootView, inflater, Catalog.TestType.BTEST);
                break;
            case BTEST_ANIMAL:
                showBtestPager(rootView, inflater, Catalog.TestType.BTEST_ANIMAL);
                break;
            case BTEST_SHAPE:
                showBtestPager(rootView, inflater, Catalog.TestType.BTEST_SHAPE);
                break;
            case BTEST_COLOR:
                showBtestPager(rootView, inflater, Catalog.TestType.BTEST_COLOR);
                break;
            case ASTIGMATISM:
                showAstigmatismInstructions(rootView, inflater);
                break;
            case ASTIGMATISM2:
                openAstigmatismTest(rootView, inflater);
                break;
            case AMSLER_GRID:
                openAmslerGrid(rootView, inflater);
                break;
            // FAB reuses three exercises through the "ftype" int: 1 runs the palm exercise, 2 the
            // dot sequence and 3 the star. Any other value, including a missing key read as 0,
            // leaves the root empty.
            case FAB:
                if(bundle.getInt("ftype")==1) {
                    runPalmExercise(rootView, inflater, bundle);
                }else if(bundle.getInt("ftype")==2){
                    showDotExercise(rootView, inflater);
                }else if(bundle.getInt("ftype")==3){
                    showStarExercise(rootView);
                }
                break;
            // Types without a case of their own fall back to the dot sequence.
            default:
                showDotExercise(rootView, inflater);
                break;

        }
    }

    /**
     * Hands off to the Amsler grid activity, clearing the activities above it, and finishes the
     * host. Nothing is drawn into the root.
     */
    private void openAmslerGrid(FrameLayout rootView, LayoutInflater inflater) {
        Intent intent = new Intent(getActivity(), AmslerGridTest.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Same hand-off as openAmslerGrid, but to the astigmatism test activity.
     */
    private void openAstigmatismTest(FrameLayout rootView, LayoutInflater inflater) {
        Intent intent = new Intent(getActivity(), AstigmatismTest.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Runs two rounds. Each round loads web.html with the rub prompt for 8 s, then pamloneye.html
     * with the cover prompt for 20 s, about 56 s in total. A pause breaks out at the next check,
     * and finishExercise then skips the post view because isPaused still holds.
     */
    public void runPalmExercise(final FrameLayout rootView, LayoutInflater inflater, final Bundle bundle) {
        final View view = inflater.inflate(R.layout.eye_rotate, null);
        rootView.addView(view);
        view.setBackgroundColor(getResources().getColor(R.color.grey));
        view.findViewById(R.id.excercise).setBackgroundColor(getResources().getColor(R.color.white));
        final MovementInfo rubInfo = createMovementInfo(Movement.PALM1);
        final MovementInfo coverInfo = createMovementInfo(Movement.PALM2);

        view.findViewById(R.id.webviewId).setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The monitor here is the anonymous Runnable, so each wait(ms) acts as a timed
                // pause. The fragment's notifyAll does not cut it short.
                synchronized (this) {


                    for (int i = 0; i < 2; i++) {

                        if (isPaused()) {
                            break;
                        }
                        AppUtils.playSound(R.raw.tick);
                        // WebView must be used on the main thread, so each page load is posted to
                        // uiHandler, while the snackbar and the sound are started from the worker.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                WebView webView = (WebView) view.findViewById(R.id.webviewId);
                                webView.loadUrl("file:///android_asset/web.html");
                            }
                        });
                        UiNavigator.showIndefiniteSnackbar(rootView, rubInfo.getText(), null, null);

                        try {
                            wait(8000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (isPaused()) {
                            break;
                        }
                        AppUtils.playSound(R.raw.tick);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                final WebView webView = (WebView) view.findViewById(R.id.webviewId);
                                webView.loadUrl("file:///android_asset/pamloneye.html");
                            }
                        });
                        UiNavigator.showLongSnackbar(rootView, coverInfo.getText(), null, null);

                        try {
                            wait(20000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached after both rounds or after an early break. The main-thread isPaused
                    // check inside finishExercise decides whether the post view opens.
                    finishExercise(bundle);
                }

            }
        }).start();
    }

    /**
     * Runs eight breath cycles of 3 s in and 3 s out, both showing blink.html, then one round of
     * rub for 5 s and cover for 10 s, about 63 s in total. A break in the first loop also skips
     * the second, because that loop checks isPaused first.
     */
    public void runBlinkExercise(final FrameLayout rootView, LayoutInflater inflater, final Bundle bundle) {
        final View view = inflater.inflate(R.layout.eye_rotate, null);
        rootView.addView(view);
        view.setBackgroundColor(getResources().getColor(R.color.grey));
        final MovementInfo rubInfo = createMovementInfo(Movement.PALM1);
        final MovementInfo coverInfo = createMovementInfo(Movement.PALM2);

        view.findViewById(R.id.webviewId).setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {

                synchronized (this) {


                    for (int i = 0; i < 8; i++) {

                        if (isPaused()) {
                            break;
                        }
                        AppUtils.playSound(R.raw.tick);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                WebView webView = (WebView) view.findViewById(R.id.webviewId);
                                webView.loadUrl("file:///android_asset/blink.html");
                            }
                        });
                        UiNavigator.showIndefiniteSnackbar(rootView, "Breath In", null, null);

                        try {
                            wait(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (isPaused()) {
                            break;
                        }
                        AppUtils.playSound(R.raw.tick);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                WebView webView = (WebView) view.findViewById(R.id.webviewId);
                                webView.loadUrl("file:///android_asset/blink.html");
                            }
                        });
                        UiNavigator.showIndefiniteSnackbar(rootView, "Breath out", null, null);

                        try {
                            wait(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // A single rub-and-cover round. The loop form lets break skip the rest of the
                    // round when the fragment is paused.
                    for (int i = 0; i < 1; i++) {

                        if (isPaused()) {
                            break;
                        }
                        AppUtils.playSound(R.raw.tick);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                WebView webView = (WebView) view.findViewById(R.id.webviewId);
                                webView.loadUrl("file:///android_asset/web.html");
                            }
                        });
                        UiNavigator.showIndefiniteSnackbar(rootView, rubInfo.getText(), null, null);

                        try {
                            wait(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (isPaused()) {
                            break;
                        }
                        AppUtils.playSound(R.raw.tick);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                final WebView webView = (WebView) view.findViewById(R.id.webviewId);
                                webView.loadUrl("file:///android_asset/pamloneye.html");
                            }
                        });
                        UiNavigator.showLongSnackbar(rootView, coverInfo.getText(), null, null);

                        try {
                            wait(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Called even after an early break. The check that runs on the main thread inside
                // finishExercise is what keeps a paused exercise from moving on.
                finishExercise(bundle);
            }
        }).start();
    }

    /**
     * Switches to the main thread before touching fragments, then checks isPaused again there. A
     * pause or detach between the worker's last step and the moment the post runs therefore
     * cancels the post view. Since isPaused is true for a null activity, showPostviewFragment only
     * ever receives a non-null activity.
     */
    private void finishExercise(final Bundle bundle) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (!isPaused()) {
                    UiNavigator.showPostviewFragment(activity, bundle);
                }
            }
        });

    }


    /**
     * Entry point for the dot exercise, used by ZIGZAG, FAB type 2 and the default case.
     */
    public void showDotExercise(FrameLayout rootView, LayoutInflater inflater) {
        showDotSequence(rootView, inflater);
    }


    /**
     * Clears the root first, because the leaf sequence keeps exactly one wedge view as the root's
     * only child and swaps it at each step.
     */
    public void showLeafExercise(FrameLayout rootView) {
        rootView.removeAllViews();
        showLeafSequence(rootView, context);
    }


    /**
     * Layout ids of the four dots. Their order fixes the numbering 0 to 3 that every movement task
     * and pair index below relies on.
     */
    private int[] imageViewIds = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};
    /**
     * Main-looper handler that workers post view changes through. It is initialised with the
     * fragment, so it exists before any exercise thread starts.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds the four-dot layout and resets the shared dot index, so the first clockwise move starts
     * at dot 0. It then paints all dots grey and queues the nine movement tasks.
     */
    public void showDotSequence(FrameLayout rootView, LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.eye_rotate, null);
        rootView.addView(view);
        imageIndex = 0;
        imageViews = loadImageViews(R.mipmap.grey, view);
        try {
            runDotLoop(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the four dots inside view and sets the same drawable on each. It changes views, so
     * callers run it on the main thread. The returned array always has length 4, matching
     * imageViewIds.
     */
    private ImageView[] loadImageViews(int imageId, View view) {
        ImageView[] imageViews = new ImageView[4];
        for (int i = 0; i < imageViewIds.length; i++) {
            ImageView imageView = (ImageView) view.findViewById(imageViewIds[i]);
            imageView.setImageDrawable(context.getResources().getDrawable(imageId));
            imageViews[i] = imageView;
        }
        return imageViews;
    }


    /**
     * Pairs the i-th Movement constant with durations[i] for i from 0 to 8. The sequence therefore
     * follows the enum's declaration order and ends with PALM1, whose task only calls
     * finishExercise. Reordering Movement reorders the exercise.
     */
    public void runDotLoop(View view) {
        try {
            for (int i = 0; i < 9; i++) {

                if (isPaused()) {
                    break;
                }
                try {
                    scheduleMovement(durations[i], Movement.values()[i], view);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds a 20-move task and submits it to the host's executor, so tasks are queued in call
     * order. With no executor, the movement is dropped without any message.
     */
    public void scheduleMovement(long duration, Movement movement, View view) {
        Runnable runnable = createMovementTask(movement, 20, duration, view);

        if (((EyeExcercise) getActivity()).getExecutor() != null) {

            ((EyeExcercise) getActivity()).getExecutor().submit(runnable);
        }


    }

    /**
     * Maps each movement to its task. A pair move names the pair it hides first and the pair it
     * alternates: LEFT hides 1 and 2 and alternates 0 and 3, and RIGHT does the reverse. The only
     * constant without a case, PALM2, falls back to a clockwise task.
     */
    private Runnable createMovementTask(Movement movement, int moves, long duration, final View view) {
        Runnable runnable = null;
        switch (movement) {
            case CLOCKWISE:
                runnable = createRotationTask(moves, duration, view);
                break;
            case ANTICLOCKWISE:
                runnable = createAnticlockwiseTask(moves, duration, view);
                break;
            case LEFT:
                runnable = createPairMoveTask(1, 2, 0, 3, moves, duration, view);
                break;
            case RIGHT:
                runnable = createPairMoveTask(0, 3, 1, 2, moves, duration, view);
                break;
            case LEFT_TOP_RIGHT_BOTTOM:
                runnable = createPairMoveTask(1, 3, 0, 2, moves, duration, view);
                break;
            case RIGHT_TOP_LEFT_BOTTOM:
                runnable = createPairMoveTask(0, 2, 1, 3, moves, duration, view);
                break;
            case TOP:
                runnable = createPairMoveTask(2, 3, 0, 1, moves, duration, view);
                break;
            case BOTTOM:
                runnable = createPairMoveTask(0, 1, 2, 3, moves, duration, view);
                break;
            // PALM1 closes the dot sequence. Its task ignores moves and duration and only routes
            // the fragment's arguments through finishExercise.
            case PALM1:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        finishExercise(arguments);

                    }
                };
                break;
            default:
                runnable = createRotationTask(moves, duration, view);
        }
        return runnable;
    }

    /**
     * Shows the clockwise prompt and icon for 2 s, then lights one dot at a time for moves steps,
     * duration ms apart, and finally hides the last dot. Example with imageIndex 0 and 20 moves:
     * dots 0,1,2,3 repeat five times, imageIndex ends at 20 % 4 = 0, and lastIndex is 3, the dot
     * shown last.
     */
    private Runnable createRotationTask(final int moves, final long duration,final View view) {
        // Picks a random fruit or colour pattern when the task is built and applies it to the four
        // dots when it runs, since every task shares the same four views.
        int index = ExerciseFragment.random.nextInt(patternImageIds.length);
        final int patternId = patternImageIds[index];
        final MovementInfo movementInfo = createMovementInfo(Movement.CLOCKWISE);
        return new Runnable() {
            @Override
            public void run() {
                // Locks the task object itself, so that its wait calls hold the monitor they need.
                synchronized (this) {

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageViews = loadImageViews(patternId, view);
                            ((ImageView) view.findViewById(R.id.icon)).setImageResource(movementInfo.getIconRes());
                            view.findViewById(R.id.icon).setVisibility(View.VISIBLE);

                        }
                    });

                    UiNavigator.showShortSnackbar(view, movementInfo.getText(), null, null);


                    try {
                        // Returning here skips the dots and leaves the icon visible, because the
                        // post that hides the icon comes after the 2 s wait.
                        if (isPaused()) {
                            return;
                        }
                        wait(2000);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                                }
                            }
                        });


                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < moves; i++) {
                        if (isPaused()) {
                            break;
                        }

                        // Read when queued: the worker moves the static imageIndex on before the
                        // post runs.
                        final int shownIndex = imageIndex;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Wraps backwards, so index 0 hides dot 3.
                                int previousIndex = ((shownIndex - 1) < 0) ? 3 : (shownIndex - 1);

                                imageViews[previousIndex].setVisibility(View.INVISIBLE);
                                imageViews[shownIndex].setVisibility(View.VISIBLE);

                            }
                        });

                        AppUtils.playSound(R.raw.tick);
                        // Advances with wrap-around modulo the four views; for example, 3 becomes
                        // 0.
                        imageIndex++;
                        imageIndex = (imageIndex % imageViews.length);
                        try {

                            // duration comes from durations, for example 800 ms on the first
                            // clockwise run. Twenty moves then take about 16 s after the 2 s
                            // prompt.
                            wait(duration);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The dot last shown is the one before the index after the last advance.
                    final int lastIndex = ((imageIndex - 1) < 0) ? 3 : (imageIndex - 1);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageViews[lastIndex].setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        };

    }

    /**
     * Mirror of the clockwise task: the index steps down, wrapping from 0 to 3, and each step
     * hides the dot after the one shown. Starting at 0 after the clockwise run, 20 moves show
     * 0,3,2,1 five times. imageIndex ends at 0, and lastIndex, 0 + 1, is 1, the dot shown last.
     * Unlike the clockwise task, it does not check isPaused before the 2 s prompt wait.
     */
    private Runnable createAnticlockwiseTask(final int moves, final long duration,final View view) {
        int index = ExerciseFragment.random.nextInt(patternImageIds.length);
        final int patternId = patternImageIds[index];
        final MovementInfo movementInfo = createMovementInfo(Movement.ANTICLOCKWISE);
        return new Runnable() {
            @Override
            public void run() {
                synchronized (this) {

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageViews = loadImageViews(patternId, view);
                            ((ImageView) view.findViewById(R.id.icon)).setImageResource(movementInfo.getIconRes());
                            view.findViewById(R.id.icon).setVisibility(View.VISIBLE);

                        }
                    });

                    UiNavigator.showShortSnackbar(view, movementInfo.getText(), null, null);
                    try {
                        wait(2000);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                                }
                            }
                        });


                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < moves; i++) {
                        if (isPaused()) {
                            break;
                        }
                        final int shownIndex = imageIndex;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Wraps forward, so showing dot 3 hides dot 0.
                                int previousIndex = ((shownIndex + 1) > 3) ? 0 : (shownIndex + 1);

                                imageViews[previousIndex].setVisibility(View.INVISIBLE);
                                imageViews[shownIndex].setVisibility(View.VISIBLE);

                            }
                        });

                        // Steps back with wrap-around: 0 becomes 3, the reverse of the clockwise
                        // advance.
                        imageIndex--;
                        imageIndex = ((imageIndex) < 0) ? 3 : (imageIndex);
                        AppUtils.playSound(R.raw.tick);
                        try {
                            wait(duration);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    final int lastIndex = ((imageIndex + 1) > 3) ? 0 : (imageIndex + 1);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageViews[lastIndex].setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        };

    }

    /**
     * Hides two dots by index. It runs while a pair task is being built, on the building thread,
     * against whatever array imageViews holds at that moment.
     */
    private void hideImagePair(int first, int second) {
        imageViews[first].setVisibility(View.INVISIBLE);
        imageViews[second].setVisibility(View.INVISIBLE);
    }

    // Hides the old pair of images, then alternates the new pair for the given number of moves.
    private Runnable createPairMoveTask(final int oldp1, final int oldp2, final int newp1, final int newp2, final int moves, final long duration, final View view) {
        // Runs when the task is built, which is on the main thread during onCreateView via
        // scheduleMovement. It does not run when the executor later runs the task.
        hideImagePair(oldp1, oldp2);
        int index = ExerciseFragment.random.nextInt(patternImageIds.length);
        final int patternId = patternImageIds[index];
        return new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        // Picks the prompt from the pair arguments. Each of the six calls in
                        // createMovementTask matches exactly one test; for example, (0, 3, 1, 2)
                        // matches only the new pair 1,2 and gives RIGHT. A combination that
                        // matches none leaves movementInfo null, getText then throws, and the
                        // outer catch ends the task.
                        MovementInfo movementInfo = null;
                        if (oldp1 == 1 && oldp2 == 2) {
                            movementInfo = createMovementInfo(Movement.LEFT);
                        }
                        if (newp1 == 1 && newp2 == 2) {
                            movementInfo = createMovementInfo(Movement.RIGHT);
                        }
                        if (oldp1 == 1 && oldp2 == 3) {
                            movementInfo = createMovementInfo(Movement.LEFT_TOP_RIGHT_BOTTOM);
                        }
                        if (newp1 == 1 && newp2 == 3) {
                            movementInfo = createMovementInfo(Movement.RIGHT_TOP_LEFT_BOTTOM);
                        }
                        if (oldp1 == 2 && oldp2 == 3) {
                            movementInfo = createMovementInfo(Movement.TOP);
                        }
                        if (newp1 == 2 && newp2 == 3) {
                            movementInfo = createMovementInfo(Movement.BOTTOM);
                        }
                        // Copied into a final local so the posted Runnable can read it.
                        final MovementInfo shownInfo = movementInfo;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageViews = loadImageViews(patternId, view);
                                ((ImageView) view.findViewById(R.id.icon)).setImageResource(shownInfo.getIconRes());
                                view.findViewById(R.id.icon).setVisibility(View.VISIBLE);

                            }
                        });
                        UiNavigator.showShortSnackbar(view, movementInfo.getText(), null, null);
                        try {
                            wait(2000);

                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (view != null) {
                                        view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                                    }
                                }
                            });


                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ExerciseFragment.random.nextInt(patternImageIds.length);
                        for (int i = 0; i < moves; i++) {
                            if (isPaused()) {
                                break;
                            }
                            // Captured before the flag flips, so the post shows this move's state:
                            // true lights newp1, false lights newp2. The posts keep the order in
                            // which they were queued.
                            final boolean showFirst = alternateFlag;
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    if (showFirst) {
                                        imageViews[newp1].setVisibility(View.VISIBLE);
                                        imageViews[newp2].setVisibility(View.INVISIBLE);
                                    } else {
                                        imageViews[newp1].setVisibility(View.INVISIBLE);
                                        imageViews[newp2].setVisibility(View.VISIBLE);
                                    }

                                }
                            });
                            AppUtils.playSound(R.raw.tick);
                            alternateFlag = !alternateFlag;
                            try {
                                wait(duration);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Ends with both dots of the pair hidden, so the next movement starts from
                        // a blank set.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageViews[newp1].setVisibility(View.INVISIBLE);
                                imageViews[newp2].setVisibility(View.INVISIBLE);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }


    /**
     * Maps each angle to the distances shown at that angle. LinkedHashMap keeps insertion order:
     * 45 with 7 and 11, 30 with 15, 25 with 9 and 22, then 20 with 30, six views in all.
     */
    private Map<Double, List<Integer>> buildLineMap() {
        Map<Double, List<Integer>> linemap = new LinkedHashMap<>(5);
        linemap.put(45.0, new ArrayList<Integer>());
        linemap.get(45.0).add(7);
        linemap.get(45.0).add(11);
        linemap.put(30.0, new ArrayList<Integer>());
        linemap.get(30.0).add(15);
        linemap.put(25.0, new ArrayList<Integer>());
        linemap.get(25.0).add(9);
        linemap.get(25.0).add(22);
        linemap.put(20.0, new ArrayList<Integer>());
        linemap.get(20.0).add(30);
        return linemap;
    }


    /**
     * Shows one RayView for each (angle, distance) pair in map order, each for distance × 1.1 s,
     * then finishes. The six distances sum to 94, so the run lasts about 94 × 1.1 = 103.4 s. This
     * thread is started directly and is not added to the host's thread list.
     */
    public void showLinesExercise(final FrameLayout rootView) {

        final Map<Double, List<Integer>> lineMap = buildLineMap();

        Thread thread = new Thread() {
            @Override
            public void run() {
                for (Double angle : lineMap.keySet()) {
                    if (isPaused()) {
                        return;
                    }
                    for (final int distance : lineMap.get(angle)) {

                        if (isPaused()) {
                            return;
                        }
                        // Locks the Thread object itself, so that wait(delay) holds its monitor.
                        synchronized (this) {
                            final RayView rayView = new RayView(context, distance, angle);
                            rayView.setBackgroundColor(Color.BLACK);
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    rootView.removeAllViews();
                                    rootView.addView(rayView);
                                }
                            });

                            // Example: distance 22 gives 22 × 1.1 × 1000 = 24200 ms, and distance
                            // 30 gives 33000 ms.
                            long delay = (long) (distance * 1.1 * 1000);
                            try {
                                wait(delay);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                finishExercise(arguments);
            }
        };
        thread.start();

    }

    /**
     * Shows a white RingView as the root's only child for 20 s, then finishes. The thread is added
     * to the host's thread list before it starts. If the host or its list is missing, the thread
     * is never started.
     */
    public void showRectangleView(final FrameLayout rootView) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    final RingView rectangle = new RingView(context);
                    rectangle.setBackgroundColor(Color.WHITE);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            rootView.removeAllViews();
                            rootView.addView(rectangle);
                        }
                    });

                    try {
                        wait(20000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    finishExercise(arguments);
                }
            }
        });
        if (getActivity() == null || ((EyeExcercise) getActivity()).getThreads() == null) {
            return;
        }
        ((EyeExcercise) getActivity()).getThreads().add(thread);
        thread.start();


    }

    /**
     * Shows wedge steps 0 to 8 clockwise and then 8 down to 2, 750 ms each with a tick, then a
     * still WedgeView(-1) for 25 s, about 42.5 s with the 2 s and 1.5 s prompt pauses. Like the
     * other threaded exercises, it is only started if the host and its thread list exist.
     */
    private void showLeafSequence(final FrameLayout rootView, final Context context) {
        final MovementInfo movementInfo = createMovementInfo(Movement.CLOCKWISE);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    UiNavigator.showShortSnackbar(rootView, movementInfo.getText(), null, null);
                    try {
                        wait(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    UiNavigator.showShortSnackbar(rootView, "Follow the leaf.", null, null);
                    for (int i = 0; i < 9; i++) {
                        if (isPaused()) {
                            break;
                        }
                        final WedgeView wedgeView = new WedgeView(context, i);
                        wedgeView.setBackgroundColor(Color.GRAY);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rootView.removeAllViews();
                                rootView.addView(wedgeView);

                            }
                        });
                        AppUtils.playSound(R.raw.tick);
                        try {
                            wait(750);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    final MovementInfo anticlockwiseMovementInfo = createMovementInfo(Movement.ANTICLOCKWISE);
                    UiNavigator.showShortSnackbar(rootView, anticlockwiseMovementInfo.getText(), null, null);
                    try {
                        wait(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Counts down to 2, so the return pass shows seven wedges, 8 through 2.
                    for (int i = 8; i > 1; i--) {
                        if (isPaused()) {
                            break;
                        }
                        final WedgeView wedgeView = new WedgeView(context, i);
                        wedgeView.setBackgroundColor(Color.GRAY);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rootView.removeAllViews();
                                rootView.addView(wedgeView);

                            }
                        });
                        AppUtils.playSound(R.raw.tick);
                        try {
                            wait(750);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rootView.removeAllViews();
                        }
                    });

                    UiNavigator.showLongSnackbar(rootView, "Watch the center of flower and observe white & black rectangles", null, null);
                    try {
                        wait(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Returning here skips finishExercise. The loop breaks above fall through to
                    // the next phase instead, so a pause during either loop ends up at this check.
                    if (isPaused()) {
                        return;
                    }

                    final WedgeView wedgeView = new WedgeView(context, -1);
                    wedgeView.setBackgroundColor(Color.GRAY);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rootView.removeAllViews();
                            rootView.addView(wedgeView);

                        }
                    });
                    AppUtils.playSound(R.raw.tick);
                    UiNavigator.showLongSnackbar(rootView, "Watch the center of flower and observe white & black rectangles", null, null);
                    try {
                        wait(25000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    finishExercise(arguments);
                }
            }
        });
        if (getActivity() == null || ((EyeExcercise) getActivity()).getThreads() == null) {
            return;
        }
        ((EyeExcercise) getActivity()).getThreads().add(thread);
        thread.start();

    }

    /**
     * Moves a 50 dp star image to a new point every 800 ms, 120 times, about 96 s. The path starts
     * at point 12 of the circle points, and each position is shifted up and left by a 20 dp
     * margin. For example, a point at (300, 500) with a margin of 60 px puts the image's top-left
     * corner at (240, 440).
     */
    private void showStarPath(final FrameLayout rootView) {
        int height = AppUtils.getScreenHeight(context);
        int width = AppUtils.getScreenWidth(context);

        starPoints = AppUtils.createCirclePoints(22.5f, 0f, height, width, width / 2);
        starPosition = starPoints[12];
        final Bitmap starBit = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.star);

        final int dim = AppUtils.dpToPx(50f, AppUtils.getAppContext());
        final int margin = AppUtils.dpToPx(20f, AppUtils.getAppContext());

        Toast.makeText(context, "Follow the STAR", Toast.LENGTH_LONG).show();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    for (int i = 0; i < 120; i++) {
                        if (isPaused()) {
                            break;
                        }
                        final ImageView imageView = new ImageView(context);
                        imageView.setImageBitmap(starBit);
                        // Params are computed from starPosition before pickPoint moves it, so each
                        // queued post places its image at its own step's point.
                        final FrameLayout.LayoutParams params =
                                new FrameLayout.LayoutParams(dim, dim);
                        params.leftMargin = (int) starPosition.x - margin;
                        params.topMargin = (int) starPosition.y - margin;
                        Handler handler = new Handler(Looper.getMainLooper());

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Child 0 is the spoke view from showStarExercise, so index 1
                                    // holds the previous star. On the first step only the spoke
                                    // view is present; the try keeps any error from this removal
                                    // from skipping the add below.
                                    rootView.removeViewAt(1);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                AppUtils.playSound(R.raw.tick);
                                rootView.addView(imageView, params);
                            }
                        });
                        // The next point comes from AppUtils.pickPoint, given the current point
                        // and the whole path.
                        starPosition = AppUtils.pickPoint(starPosition, starPoints);
                        try {
                            wait(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    finishExercise(arguments);
                }
            }
        });
        if (getActivity() == null || ((EyeExcercise) getActivity()).getThreads() == null) {
            return;
        }
        ((EyeExcercise) getActivity()).getThreads().add(thread);
        thread.start();

    }


    /**
     * Makes a black SpokeView the root's only child, then starts the star path, whose images sit
     * on top of it at child index 1.
     */
    private void showStarExercise(FrameLayout rootView) {
        rootView.setBackgroundColor(context.getResources().getColor(R.color.background_color_black));
        starView = new SpokeView(context);
        starView.setBackgroundColor(Color.BLACK);
        rootView.removeAllViews();
        rootView.addView(starView);

        showStarPath(rootView);

    }


    /**
     * FLOWER reuses the ring view: a white RingView held for 20 s before finishing.
     */
    private void showFlowerExercise(FrameLayout rootView) {
        showRectangleView(rootView);
    }

    /**
     * Requests landscape and shows a MirrorTestView sized to the screen, then runs timed prompts:
     * 6 s, 8 s, and four rounds of two 10 s thumb prompts, about 94 s. A pause after the first
     * prompt skips everything else, including finishExercise. A pause inside the rounds breaks out
     * and still calls finishExercise, which skips the post view while the fragment is paused.
     */
    private void showRotatedMirror(final FrameLayout rootView) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        int height = AppUtils.getScreenHeight(context);
        int width = AppUtils.getScreenWidth(context);
        MirrorTestView mirrorTestView = new MirrorTestView(context, width, height, 0.0, Color.BLACK, MirrorTestView.getRandomMirror());
        mirrorTestView.setBackgroundColor(Color.GRAY);
        rootView.removeAllViews();
        rootView.addView(mirrorTestView);

        if (AppUtils.isPortrait()) {
            Toast.makeText(context, "Rotate the device by 90 degree.", Toast.LENGTH_SHORT).show();

        }


        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    UiNavigator.showIndefiniteSnackbar(rootView, "Bring device at your Nose level in front of your eyes.", null, null);

                    try {
                        wait(6000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!isPaused()) {
                        UiNavigator.showIndefiniteSnackbar(rootView, "Keep the thumb in middle of two images at arm distance in front of your eyes", null, null);
                        try {
                            wait(8000);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        for (int i = 0; i < 4; i++) {
                            if (isPaused()) {
                                break;
                            }
                            UiNavigator.showIndefiniteSnackbar(rootView, "Bring the thumb close yo your eye until the two images converge.", null, null);
                            AppUtils.playSound(R.raw.tick);
                            try {
                                wait(10000);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (isPaused()) {
                                break;
                            }
                            UiNavigator.showIndefiniteSnackbar(rootView, "Bring back thumb close to the device.", null, null);
                            AppUtils.playSound(R.raw.tick);
                            try {
                                wait(10000);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (isPaused()) {
                                break;
                            }
                        }
                        finishExercise(arguments);
                    }
                }
            }
        }).start();


    }

    /**
     * Pages come from IllusionPagerAdapter, built on the host's support fragment manager. This
     * exercise starts no thread and never calls finishExercise.
     */
    private void showIllusionPager(FrameLayout rootView, LayoutInflater inflater) {
        final IllusionPagerAdapter adapter = new IllusionPagerAdapter(((EyeExcercise) getActivity()).getSupportFragmentManager()
        );
        View view = inflater.inflate(R.layout.swipelayout, null);
        rootView.addView(view);

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(adapter);
    }

    /**
     * Uses the same pager layout with the blind-test adapter for the given type, and hands the ad
     * container to the adapter. The Next button is looked up from rootView after the pager layout
     * is added, so it must exist in the root or in that layout.
     */
    private void showBtestPager(final FrameLayout rootView, LayoutInflater inflater, Catalog.TestType type) {
        final BlindTestPagerAdapter adapter = new BlindTestPagerAdapter(((EyeExcercise) getActivity()).getSupportFragmentManager(),type
        );
        View view = inflater.inflate(R.layout.swipelayout, null);
        rootView.addView(view);

        final ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        adapter.setContainer((ViewGroup) view.findViewById(R.id.ad));
        pager.setAdapter(adapter);
        final Button button = (Button) rootView.findViewById(R.id.next);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the second-to-last page, the click hides the button and moves to the last
                // page. For example, with 6 pages, a click on item 4 goes to item 5 and removes
                // the button, so the button can never push the pager past its end.
                if (adapter.getCount() - 2 == pager.getCurrentItem()) {
                    button.setVisibility(View.GONE);
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                } else {
                    try {
                        // Other clicks hold the main thread for 100 ms before turning the page.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                }

            }
        });
    }

    /**
     * Inflates the illusion layout into rootView (inflate with a root attaches the layout and
     * returns the root), sets the astigmatism image and cycles four prompts of 10 s each before
     * finishing.
     */
    private void showAstigmatismInstructions(final FrameLayout rootView, LayoutInflater inflater) {
        // Four entries, one per loop pass; the loop bound of 4 below must match this length.
        final String[] indications = {"Keep the device at Eye Height at distance : 1.2 meter.", "See the center and starting lines from center", "Tilt Head to Left and see the center", "Tilt Head to Right and see the center",};
        View view = inflater.inflate(R.layout.illusion, rootView);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageId);
        imageView.setImageResource(R.mipmap.astigmirror);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Four prompts of 10 s each (40 s). The raw paused field makes the thread block in
                // wait() on the fragment, which onResume notifies; isPaused() then decides whether
                // to stop.
                synchronized (this) {
                    Snackbar snackbar = null;
                    for (int i = 0; i < 4; i++) {
                        try {
                            synchronized (ExerciseFragment.this) {
                                // An if rather than a while, so any wake-up goes straight on to
                                // the isPaused check below.
                                if (paused) {
                                    ExerciseFragment.this.wait();
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // After waking, a fragment that has been detached still counts as paused
                        // and ends the loop.
                        if (isPaused()) {
                            break;
                        }
                        try {
                            snackbar = UiNavigator.showIndefiniteSnackbar(rootView, indications[i], null, null);
                            AppUtils.playSound(R.raw.tick);
                            // Waits on the runnable's own monitor, so this 10 s wait runs its full
                            // length even if the fragment is paused meanwhile.
                            wait(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the last indefinite snackbar is kept, and dismiss() is called on it before
                    // the exercise finishes.
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    finishExercise(arguments);
                }
            }
        });
        if (getActivity() == null || ((EyeExcercise) getActivity()).getThreads() == null) {
            return;
        }
        ((EyeExcercise) getActivity()).getThreads().add(thread);
        thread.start();

    }

    /**
     * Builds a fresh MovementInfo on each call; nothing is cached.
     */
    private MovementInfo createMovementInfo(Movement movement) {
        return new MovementInfo(movement);
    }

    /**
     * Prompt text and icon for a Movement. LEFT and RIGHT share one icon, as do TOP and BOTTOM,
     * and the two cross moves share the text "Cross move" but use different icons.
     */
    private class MovementInfo {
        private String text;
        private int iconRes;


        public String getText() {
            return text;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * Every Movement constant has a case here, so text and iconRes are always set once
         * construction finishes.
         */
        public MovementInfo(Movement movement) {
            switch (movement) {
                case CLOCKWISE:
                    text = "Clockwise move";
                    iconRes = R.mipmap.clockwise;
                    break;
                case ANTICLOCKWISE:
                    text = "Anti-clockwise move";
                    iconRes = R.mipmap.anticlockwise;
                    break;
                case LEFT:
                    text = "Left Up-Down move";
                    iconRes = R.mipmap.topbottom;
                    break;
                case RIGHT:
                    text = "Right Up-Down move";
                    iconRes = R.mipmap.topbottom;
                    break;
                case RIGHT_TOP_LEFT_BOTTOM:
                    text = "Cross move";
                    iconRes = R.mipmap.lbrt;
                    break;
                case LEFT_TOP_RIGHT_BOTTOM:
                    text = "Cross move";
                    iconRes = R.mipmap.ltrb;
                    break;
                case TOP:
                    text = "Top Left-Right move";
                    iconRes = R.mipmap.lr;
                    break;
                case BOTTOM:
                    text = "Bottom Left-Right move";
                    iconRes = R.mipmap.lr;
                    break;
                case PALM1:
                    text = "Rub your palms ( hands )";
                    iconRes = R.mipmap.palm1;
                    break;
                case PALM2:
                    text = "Cover your Eyes with palms for 20-30 seconds";
                    iconRes = R.mipmap.eyepalm;
                    break;
            }
        }
    }

    /**
     * Declaration order drives the dot sequence: runDotLoop takes values()[0] through values()[8],
     * so CLOCKWISE runs first and PALM1 ninth, and durations is indexed the same way. PALM2, at
     * index 9, falls outside that range and serves the cover prompt in the palm and blink
     * exercises.
     */
    private enum Movement {
        CLOCKWISE, ANTICLOCKWISE, LEFT_TOP_RIGHT_BOTTOM, RIGHT_TOP_LEFT_BOTTOM, RIGHT, LEFT, TOP, BOTTOM, PALM1, PALM2;
    }
}
