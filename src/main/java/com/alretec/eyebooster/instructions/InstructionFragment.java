/*
 * Builds the instruction screen shown before an exercise or test. onCreateView inflates the
 * preview layout, copies the fragment arguments and passes them to bindExercise, which picks a
 * show method from the Catalog.TestType stored under "type". Each show method adds views to the
 * description container, optionally to the benefit container, and adds one or two pictures to the
 * images container. It builds the text rows with the shared createTitle, createHeading and
 * createBodyText helpers and a bold font loaded from assets. The Next button forwards the same
 * Bundle to UiNavigator.showExerciseFragment, so any change a show path makes to it reaches the
 * next screen. Back goes to the activity's own back handling.
 */
package com.alretec.eyebooster.instructions;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.Catalog;
import com.alretec.eyebooster.utils.UiNavigator;
import com.simmustudio.astigmatism.test.R;

import java.util.Locale;

/**
 * Holds no fields. Per-screen state lives only in the copied Bundle and in the views added to the
 * freshly inflated layout, so every onCreateView call rebuilds the screen from nothing and nothing
 * accumulates across calls.
 */
public class InstructionFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself. The description, benefit, images, next and back views looked up
        // later must all exist in this layout.
        View view = inflater.inflate(R.layout.preview, container, false);

        // The arguments must carry a Catalog.TestType under "type". FAB screens also read and
        // rewrite "ftype" in a copy of them, so a recreated view shows the same step again.
        final Bundle args = new Bundle(getArguments());
        // Binding runs before the Back listener is set. Because bindExercise catches its own
        // exceptions, a bad or missing "type" still returns a view whose Back button works.
        bindExercise(args, view);

        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving this screen follows whatever the hosting activity and its fragment back
                // stack do on back. This fragment does not pop itself.
                getActivity().onBackPressed();
            }
        });


        return view;
    }

    /**
     * Wires the Next button and fills the layout for one exercise type. "type" is read with the
     * untyped get and cast inside the try. A missing key yields null, which passes the CD check
     * below, so Next is still wired. The switch then throws a NullPointerException, which the
     * catch prints.
     */
    private void bindExercise(final Bundle args, View view){
        // CD is excluded because showCd installs its own Next listener that asks the user to
        // rotate the device first. A View keeps only the last OnClickListener set, so each type
        // ends up with exactly one. The != comparison is exact for enum constants, since each is a
        // single instance.
        if (args.get("type") != Catalog.TestType.CD) {
            view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener holds the Bundle reference, not a snapshot. It forwards
                    // whatever the show path wrote into the Bundle before the click, such as the
                    // advanced FAB "ftype".
                    UiNavigator.showExerciseFragment(args, getFragmentManager(), getActivity());
                }
            });
        }

        // Anything thrown while building is caught and printed, and the method returns normally.
        // This includes a ClassCastException when "type" holds some other object, or a
        // NullPointerException from a missing container. Views added before the failure stay on
        // screen.
        try {
            switch ((Catalog.TestType) args.get("type")) {
                case PALM:
                    showPalming(view);
                    break;

                case BLINK:
                    showBlinking(view);
                    break;

                case ZIGZAG:
                    showZigzag(view);
                    break;

                case FLOWER:
                    showFlower(view);
                    break;

                case LEAF:
                    showLeaf(view);
                    break;

                case STAR:
                    showStar(view);
                    break;

                case CD:
                    showCd(view, args);
                    break;

                case LINES:
                    showLineCount(view);
                    break;

                case ILLUSION:
                    showIllusion(view);
                    break;

                case BTEST:
                    showBlindTest(view);
                    break;

                case BTEST_ANIMAL:
                    showAnimalBlindTest(view);
                    break;

                case BTEST_SHAPE:
                    showShapeBlindTest(view);
                    break;

                case BTEST_COLOR:
                    showColorBlindTest(view);
                    break;

                case ASTIGMATISM:
                    showAstigmatism(view);
                    break;
                case ASTIGMATISM2:
                    showAstigmatism2(view);
                    break;

                case AMSLER_GRID:
                    showAmslerGrid(view);
                    break;
                // FAB runs several exercises in sequence, handing its Bundle on. Each pass advances
                // "ftype" (0 to 1 to 2 to 3) before drawing, and the mutated args go to the next
                // screen via the Next listener. On the three passes, ftype 0 shows palming, 1
                // shows zigzag and 2 shows star. A value of 3 or more, or a negative value,
                // matches no branch, so no description or image is added.
                case FAB:
                    // getInt returns 0 when "ftype" is absent, so a FAB Bundle that never set the
                    // key starts at palming. The new value is written before drawing, so the step
                    // has already advanced even if the show method then throws.
                    if (args.getInt("ftype") == 0) {
                        args.putInt("ftype", 1);
                        showPalming(view);
                    } else if (args.getInt("ftype") == 1) {
                        args.putInt("ftype", 2);
                        showZigzag(view);
                    } else if (args.getInt("ftype") == 2) {
                        args.putInt("ftype", 3);
                        showStar(view);
                    }

                    break;

                default:

                    // Any Catalog.TestType constant not named above shows the palming instructions
                    // instead of leaving the screen empty.
                    showPalming(view);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a heading and one paragraph, with no title and no benefit section. Then adds a single
     * grid picture 400 dp wide with natural height, placed by centre layout gravity in the images
     * container.
     */
    private void showAmslerGrid(View view) {

        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        // Resolves to fonts/robotobold.ttf in the app's assets and loads it anew on each call.
        // Locale.US keeps the path formatting independent of the device locale. If the font cannot
        // be loaded, createFromAsset throws, and bindExercise's catch handles it.
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        // The inflater comes from the application context rather than the fragment's own inflater.
        // The text rows are therefore inflated with the application's theme, not the activity's.
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Views show in the order they are added, so the heading row goes in before its paragraph.
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.amsler_grid_test, inflator, tf));


        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        // The width is fixed at 400 dp, converted by AppUtils.dpToPx. WRAP_CONTENT height lets the
        // ImageView size itself to the drawable's proportions.
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(400f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        // The ImageView is built on the application context, so it takes no styling from the
        // activity theme.
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.drawable.grid1);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);

    }

    /**
     * Same shape as the Amsler grid screen: a heading, one paragraph and a single 400 dp centred
     * picture. Here the picture comes from a drawable resource rather than a mipmap.
     */
    private void showAstigmatism2(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.ast_test2, inflator, tf));

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(400f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.drawable.ast2);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * A heading followed by eight paragraphs in resource order, one through eight, then one 400 dp
     * centred picture. There is no title and no benefit section, so ASTIGMATISM fills only the
     * description and images containers.
     */
    private void showAstigmatism(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.astigDescription1, inflator, tf));
        description.addView(createBodyText(R.string.astigDescription2, inflator, tf));
        description.addView(createBodyText(R.string.astigDescription3, inflator, tf));
        description.addView(createBodyText(R.string.astigDescription4, inflator, tf));
        description.addView(createBodyText(R.string.astigDescription5, inflator, tf));
        description.addView(createBodyText(R.string.astigDescription6, inflator, tf));
        description.addView(createBodyText(R.string.astigDescription7, inflator, tf));
        description.addView(createBodyText(R.string.astigDescription8, inflator, tf));


        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(400f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.astigmatism);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);

    }

    /**
     * Two paragraphs under the heading. The only layout difference from the astigmatism screens is
     * the narrower 300 dp picture.
     */
    private void showLineCount(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.lineCountDescription1, inflator, tf));
        description.addView(createBodyText(R.string.lineCountDescription2, inflator, tf));

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(300f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.linecount);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);

    }

    /**
     * Uses an 800 dp picture width, the widest in this class. The four blind test screens below
     * share that width.
     */
    private void showIllusion(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.illuDescription1, inflator, tf));
        description.addView(createBodyText(R.string.illuDescription2, inflator, tf));

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(800f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.eyeboost);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);

    }

    /**
     * A heading, one paragraph and one 800 dp centred picture, the same pattern as the animal,
     * shape and colour variants that follow.
     */
    private void showBlindTest(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.blindTestDescription1, inflator, tf));


        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(800f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.ishihara);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);

    }

    /**
     * Same layout as showBlindTest; only the paragraph string and the picture differ.
     */
    private void showAnimalBlindTest(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.animalBlindTestDescription1, inflator, tf));


        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(800f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.a22);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * Same layout as showBlindTest, with its own paragraph and 800 dp centred picture.
     */
    private void showShapeBlindTest(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.shapeBlindTestDescription1, inflator, tf));

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(800f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.s2);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * Same layout as showBlindTest, with its own paragraph and 800 dp centred picture.
     */
    private void showColorBlindTest(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.colorBlindTestDescription1, inflator, tf));

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(800f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.n1);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * Reached for PALM, for any unlisted type through the default branch, and for the first FAB
     * step. Only this method and showBlinking fill the benefit container; every other type leaves
     * it as the layout defines it. Palming also opens with a 20 sp title and uses a 250 dp centred
     * picture.
     */
    private void showPalming(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createTitle(R.string.palming, inflator, tf));
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.palmingDescription1, inflator, tf));
        description.addView(createBodyText(R.string.palmingDescription2, inflator, tf));
        description.addView(createBodyText(R.string.palmingDescription3, inflator, tf));
        description.addView(createBodyText(R.string.palmingDescription4, inflator, tf));

        // Benefit rows go into their own container. Their position on screen therefore comes from
        // the layout, not from when these calls run relative to the description.
        LinearLayout benefit = (LinearLayout) view.findViewById(R.id.benefit);
        benefit.addView(createHeading(R.string.BenefitHeading, inflator, tf));
        benefit.addView(createBodyText(R.string.palmingBenefit, inflator, tf));

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(250f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.palmingdes);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * Same structure as palming: a title, heading and four paragraphs, then a benefit heading with
     * one paragraph, then one 250 dp centred picture.
     */
    private void showBlinking(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createTitle(R.string.blinking, inflator, tf));
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.blinkDescription1, inflator, tf));
        description.addView(createBodyText(R.string.blindTestDescription3, inflator, tf));
        description.addView(createBodyText(R.string.blinkDescription2, inflator, tf));
        description.addView(createBodyText(R.string.blinkDescription4, inflator, tf));

        LinearLayout benefit = (LinearLayout) view.findViewById(R.id.benefit);
        benefit.addView(createHeading(R.string.BenefitHeading, inflator, tf));
        benefit.addView(createBodyText(R.string.blinkBenefit, inflator, tf));


        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(250f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.eyex512);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * Used for ZIGZAG and for the second FAB step. Its 150 dp picture has no gravity set, so it
     * sits at the images container's default position instead of centred.
     */
    private void showZigzag(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createTitle(R.string.zigzag, inflator, tf));
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.zigzagDescription1, inflator, tf));
        description.addView(createBodyText(R.string.zigzagDescription2, inflator, tf));
        description.addView(createBodyText(R.string.zigzagDescription3, inflator, tf));
        description.addView(createBodyText(R.string.zigzagDescription4, inflator, tf));


        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        // No gravity is assigned here, unlike the centred screens above.
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(150f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.eyeball);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * Adds a heading and four paragraphs without a title, then two 150 dp pictures. Whether the
     * two pictures sit side by side or stacked depends on the images container's orientation in
     * the layout.
     */
    private void showFlower(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.flowerDescription1, inflator, tf));
        description.addView(createBodyText(R.string.flowerDescription2, inflator, tf));
        description.addView(createBodyText(R.string.flowerDescription3, inflator, tf));
        description.addView(createBodyText(R.string.flowerDescription4, inflator, tf));

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(150f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.xpat);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);

        // The second picture reuses the same imgParam instance rather than a copy. Changing
        // imgParam affects both pictures.
        ImageView image2 = new ImageView(AppUtils.getAppContext());
        image2.setImageResource(R.mipmap.pluspat);
        image2.setLayoutParams(imgParam);
        imageLayout.addView(image2);
    }

    /**
     * A title, heading and four paragraphs, then one 150 dp picture with no gravity set, the same
     * arrangement as zigzag.
     */
    private void showLeaf(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createTitle(R.string.leaf, inflator, tf));
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.leafDescription1, inflator, tf));
        description.addView(createBodyText(R.string.leafDescription2, inflator, tf));
        description.addView(createBodyText(R.string.leafDescription3, inflator, tf));
        description.addView(createBodyText(R.string.leafDescription4, inflator, tf));

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(150f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.bwp);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * Used for STAR and for the third FAB step. Seven paragraphs follow a title and heading, then
     * one 150 dp picture that is not centred.
     */
    private void showStar(View view) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createTitle(R.string.star, inflator, tf));
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.starDescription1, inflator, tf));
        description.addView(createBodyText(R.string.starDescription2, inflator, tf));
        description.addView(createBodyText(R.string.starDescription3, inflator, tf));
        description.addView(createBodyText(R.string.starDescription4, inflator, tf));
        description.addView(createBodyText(R.string.starDescription5, inflator, tf));
        description.addView(createBodyText(R.string.starDescription6, inflator, tf));
        description.addView(createBodyText(R.string.starDescription7, inflator, tf));

        // setScrollBarSize exists only from API 16 (JELLY_BEAN), so older devices keep the default
        // size. The value is 70% of AppUtils.getScreenHeight, truncated to int. For example, 1920
        // gives 1344 and 1000 gives 700.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            description.setScrollBarSize((int) (0.7 * AppUtils.getScreenHeight(AppUtils.getAppContext())));
        }
        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(150f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.star);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);
    }

    /**
     * Takes the Bundle so its own Next listener can forward it. For CD, the Next button is wired
     * only here, because bindExercise skips it.
     */
    private void showCd(View view, final Bundle args) {
        AssetManager mgr = AppUtils.getAppContext().getAssets();
        LinearLayout description = (LinearLayout) view.findViewById(R.id.description);
        Typeface tf = Typeface.createFromAsset(mgr, String.format(Locale.US, "fonts/%s", "robotobold.ttf"));
        LayoutInflater inflator = (LayoutInflater) AppUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        description.addView(createHeading(R.string.DescriptionHeading, inflator, tf));
        description.addView(createBodyText(R.string.cdDescription1, inflator, tf));
        description.addView(createBodyText(R.string.cdDescription2, inflator, tf));
        description.addView(createBodyText(R.string.cdDescription3, inflator, tf));
        description.addView(createBodyText(R.string.cdDescription4, inflator, tf));
        description.addView(createBodyText(R.string.cdDescription5, inflator, tf));
        description.addView(createBodyText(R.string.cdDescription6, inflator, tf));


        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.images);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(300f, AppUtils.getAppContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        ImageView image = new ImageView(AppUtils.getAppContext());
        image.setImageResource(R.mipmap.cd);
        image.setLayoutParams(imgParam);
        imageLayout.addView(image);

        // Next opens a dialog first, and navigation happens only when OK is tapped. Dismissing the
        // dialog any other way leaves the user on this screen with the Bundle unchanged.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getActivity() supplies the activity context the dialog needs. getActivity() and
                // getFragmentManager() are read again inside the OK callback, at the moment it is
                // tapped.
                new AlertDialog.Builder(getActivity()).setTitle("Hi,")
                        .setMessage("This is a landscape mode exercise. Please rotate the device by 90 degree.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UiNavigator.showExerciseFragment(args, getFragmentManager(), getActivity());
                            }
                        }).create().show();

            }
        });
    }

    /**
     * Inflated with a null parent, so layout attributes on the root of textdescription are not
     * applied. The container gives the view default LinearLayout params when it is added. The
     * float setTextSize is in sp, giving a 20 sp title in the heading colour.
     */
    private View createTitle(int textResId, LayoutInflater inflator, Typeface tf) {
        TextView tView = (TextView) inflator.inflate(R.layout.textdescription, null);
        tView.setTypeface(tf);
        tView.setTextSize(20f);
        tView.setText(textResId);
        // setElegantTextHeight and setElevation exist only from API 21 (LOLLIPOP). On older
        // devices the text gets no elevation and no elegant-height setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tView.setElegantTextHeight(true);
            tView.setElevation(20);
        }
        tView.setTextColor(getResources().getColor(R.color.instrHeading));


        return tView;
    }

    /**
     * Returns a full-width horizontal row, not the TextView itself. The row holds a 50 dp square
     * bullet picture, then 18 sp text in the heading colour. Callers add the row, so the TextView
     * is only its second child.
     */
    private View createHeading(int textResId, LayoutInflater inflator, Typeface tf) {
        TextView tView = (TextView) inflator.inflate(R.layout.textdescription, null);
        tView.setTypeface(tf);
        tView.setTextSize(18f);
        tView.setText(textResId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tView.setElegantTextHeight(true);
            tView.setElevation(20);
        }
        tView.setTextColor(getResources().getColor(R.color.instrHeading));

        LinearLayout layout = new LinearLayout(AppUtils.getAppContext());
        LinearLayout.LayoutParams linParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(linParam);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity.CENTER on the row centres the bullet and text together, vertically and along the
        // full width.
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(AppUtils.getAppContext());
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(AppUtils.dpToPx(50f, AppUtils.getAppContext()), AppUtils.dpToPx(50f, AppUtils.getAppContext()));
        // The margins run left, top, right, bottom: 5 dp on three sides and 10 dp on the right,
        // separating the bullet from the text.
        imgParam.setMargins(AppUtils.dpToPx(5f, AppUtils.getAppContext()), AppUtils.dpToPx(5f, AppUtils.getAppContext()), AppUtils.dpToPx(10f, AppUtils.getAppContext()), AppUtils.dpToPx(5f, AppUtils.getAppContext()));
        image.setImageResource(R.mipmap.bulletpoint);
        image.setLayoutParams(imgParam);
        layout.addView(image);
        layout.addView(tView);
        return layout;
    }

    /**
     * Returns the bare TextView at 17 sp in the body colour, with no bullet row. It is used for
     * paragraphs in both the description and benefit containers.
     */
    private TextView createBodyText(int textResId, LayoutInflater inflator, Typeface tf) {
        TextView tView = (TextView) inflator.inflate(R.layout.textdescription, null);
        tView.setTypeface(tf);
        // Derives the BOLD style from the typeface set just above. The loaded font therefore stays
        // the base, and the text is requested in its bold style.
        tView.setTypeface(tView.getTypeface(), Typeface.BOLD);
        tView.setTextSize(17f);
        tView.setTextColor(getResources().getColor(R.color.instrText));
        tView.setText(textResId);
        return tView;
    }
}
