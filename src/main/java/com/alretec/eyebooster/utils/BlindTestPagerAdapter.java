/*
 * Supplies a ViewPager with one PlateFragment per plate of a vision test, choosing one of four
 * plate tables by the Catalog.TestType given at construction. getCount sets the page count for
 * each type. getItem builds the PlateData for position + 1 from the matching table and copies its
 * fields into the fragment's arguments Bundle. PlateFragment reads that Bundle back in
 * onCreateView to fill the layout, pick the question text for the type and keep both answer texts
 * hidden until the check button is pressed. A static ViewGroup set through setContainer is shared
 * by every adapter and fragment and, when non-null, goes to AdConfig.showNativeAd each time a
 * plate view is created.
 */
package com.alretec.eyebooster.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretec.eyebooster.ads.AdConfig;
import com.simmustudio.astigmatism.test.R;

import java.util.HashMap;
import java.util.Map;

public class BlindTestPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stays null when the constructor is given null; each type comparison in this class tests for
     * null before calling equals.
     */
    private Catalog.TestType testType = null;
    private static Map<Integer,Integer> cache;

    /**
     * A null type is allowed for paging and titles, but getItem(int) would fail on it when writing
     * "ftype".
     */
    public BlindTestPagerAdapter(FragmentManager fm, Catalog.TestType type) {
        super(fm);
        testType = type;
        // Each construction replaces the shared static map with a new empty one, so every adapter
        // instance sees the map created last.
        cache = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new PlateFragment();
        Bundle args = new Bundle();
        // The default table is always queried first, so its value stands for a null type or any
        // type other than the three matched below; for a matched type it is built and then
        // replaced.
        PlateData plateData = getPlate(position + 1);

        if(testType!=null && testType.equals(Catalog.TestType.BTEST_ANIMAL)) {
            plateData = getAnimalPlate(position + 1);
        } else if(testType!=null && testType.equals(Catalog.TestType.BTEST_SHAPE)) {
            plateData = getShapePlate(position + 1);
        } else if(testType!=null && testType.equals(Catalog.TestType.BTEST_COLOR)) {
            plateData = getColorPlate(position + 1);
        }

        // These keys must match the ones read in PlateFragment.onCreateView; a key renamed on one
        // side only reads back as null for a string or 0 for an int.
        args.putString("normal", plateData.getNormalText());
        args.putString("def",plateData.getDefText());
        args.putInt("imageId", plateData.getImageId());
        args.putInt("ans",plateData.getAnswer());
        args.putSerializable("ftype", testType.toString());
        // pos is the 0-based pager position, while the tables above were looked up with position +
        // 1.
        args.putInt("pos", position);

        args.putString("rm1", plateData.getOption1());
        args.putString("rm2", plateData.getOption2());
        args.putString("rm3", plateData.getOption3());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Each count sets the highest number passed to the table lookups, for example: animal
        // gives 12 pages, so page 12 reaches getAnimalPlate's default; shape gives 16, color gives
        // 4, and null or any other type gives 39 pages over getPlate's 38 cases.
        return testType!=null && testType.equals(Catalog.TestType.BTEST_ANIMAL) ? 12 : testType!=null && testType.equals(Catalog.TestType.BTEST_SHAPE) ? 16 : testType!=null && testType.equals(Catalog.TestType.BTEST_COLOR) ? 4 : 39;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count from 1 and ignore the test type: position 0 is "Plate 1", and position 15
        // of a shape test is "Plate 16".
        return "Plate " + String.valueOf(position + 1);
    }

    /**
     * Value holder filled only by its constructor; as a non-static inner class, each instance
     * keeps a reference to the adapter that built it.
     */
    private class PlateData {
        private String normalText;
        private String defText;
        private String option1;
        private String option2;
        private String option3;

        public String getNormalText() {
            return normalText;
        }

        public String getDefText() {
            return defText;
        }

        public int getImageId() {
            return imageId;
        }

        public String getOption1() {
            return option1;
        }

        public String getOption2() {
            return option2;
        }

        public String getOption3() {
            return option3;
        }

        public int getAnswer() {
            return answer;
        }

        private int imageId;
        private int answer;

        /**
         * The argument order differs from the field order: imageId comes third, before the three
         * option strings, and answer comes last.
         */
        public PlateData(String normalText, String defText, int imageId, String op1, String op2, String op3, int answer) {
            this.normalText = normalText;
            this.defText = defText;
            this.option1 = op1;
            this.option2 = op2;
            this.option3 = op3;
            this.imageId = imageId;
            this.answer = answer;
        }
    }

    /**
     * Looks up the string through the context returned by AppUtils.getAppContext(), so the adapter
     * can read resources without being given a Context.
     */
    private String getResourceString(int id) {
        return AppUtils.getAppContext().getResources().getString(id);
    }

    /**
     * Public and static with the implicit no-argument constructor, which the framework needs to
     * re-create a Fragment by reflection; all of its input comes from getArguments().
     */
    public static class PlateFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            View root = inflater.inflate(R.layout.blindnesstest,container,false);
            // Reads the adapter's static container, so the ad goes to whatever ViewGroup the
            // latest setContainer call supplied, not to a view inside this fragment.
            if(BlindTestPagerAdapter.container!=null) {
                AdConfig.showNativeAd(BlindTestPagerAdapter.container);
            }
            Bundle data = getArguments();
            ((TextView)root.findViewById(R.id.description)).setText(R.string.btestques);
            // "ftype" was written with putSerializable but holds the enum's toString() value, so
            // getString returns it, and comparing it with each constant's toString() picks the
            // question; any other value keeps btestques from the line above.
            if(data.getString("ftype")!=null && data.getString("ftype").equals(Catalog.TestType.BTEST_ANIMAL.toString())) {
                ((TextView)root.findViewById(R.id.description)).setText(R.string.btestques_anim);
            } else if (data.getString("ftype")!=null && data.getString("ftype").equals(Catalog.TestType.BTEST_SHAPE.toString())) {
                ((TextView)root.findViewById(R.id.description)).setText(R.string.btestques_shape);
            } else if(data.getString("ftype")!=null && data.getString("ftype").equals(Catalog.TestType.BTEST_COLOR.toString())) {
                ((TextView)root.findViewById(R.id.description)).setText(R.string.btestques_color);
            }
            // Both answers start hidden and become visible only through the check listener below;
            // each newly inflated view starts hidden again.
            root.findViewById(R.id.normal).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.defic).setVisibility(View.INVISIBLE);
            ((TextView)root.findViewById(R.id.normal)).setText(data.getString("normal"));
            ((TextView)root.findViewById(R.id.defic)).setText(data.getString("def"));

            // Turns the plate from 0 to 350 degrees about the point 15, 15 in pixels from the
            // view's top-left corner; with one repeat at 100 ms per run, it plays twice, 200 ms in
            // all.
            RotateAnimation rotate = new RotateAnimation(0, 350, 15, 15);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(1);
            rotate.setDuration(100);

            // Any Throwable from setting the image id is caught and ignored, so the page still
            // shows its texts and the check button without a plate image.
            try{
            ((ImageView)root.findViewById(R.id.imagePlate)).setImageResource(data.getInt("imageId"));}catch (Throwable e){}

            ((ImageView)root.findViewById(R.id.imagePlate)).setAnimation(rotate);
            // Reveal both answers when the check button is pressed
            root.findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    root.findViewById(R.id.normal).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.defic).setVisibility(View.VISIBLE);
                }
            });
            return root;
        }
    }

    // Numbers outside the listed cases, such as page 39, fall back to the last plate
    private PlateData getPlate(int pos) {
        PlateData data;
        switch (pos) {
            // Each row gives the question text, the answer text, the image, three option strings
            // and the answer number; in every table of this class the answer is between 1 and 3.
            case 1: data = new PlateData(getResourceString(R.string.plate1), getResourceString(R.string.aplate1), R.mipmap.plate1, "12","10","18",1);break;
            case 2: data = new PlateData(getResourceString(R.string.plate2), getResourceString(R.string.aplate2), R.mipmap.plate2, "3","8","9",2);break;
            case 3: data = new PlateData(getResourceString(R.string.plate3), getResourceString(R.string.aplate3), R.mipmap.plate3, "8","5","6",3);break;
            case 4: data = new PlateData(getResourceString(R.string.plate4), getResourceString(R.string.aplate4), R.mipmap.plate4, "60","70","29",3);break;
            case 5: data = new PlateData(getResourceString(R.string.plate5), getResourceString(R.string.aplate5), R.mipmap.plate5, "57","35","25",1);break;
            case 6: data = new PlateData(getResourceString(R.string.plate6), getResourceString(R.string.aplate6), R.mipmap.plate6, "3","2","5",3);break;
            case 7: data = new PlateData(getResourceString(R.string.plate7), getResourceString(R.string.aplate7), R.mipmap.plate7, "5","3","8",3);break;
            case 8: data = new PlateData(getResourceString(R.string.plate8), getResourceString(R.string.aplate8), R.mipmap.plate8, "17","15","12",2);break;
            case 9: data = new PlateData(getResourceString(R.string.plate9), getResourceString(R.string.aplate9), R.mipmap.plate9, "21","74","45",2);break;
            case 10: data = new PlateData(getResourceString(R.string.plate10), getResourceString(R.string.aplate10), R.mipmap.plate10, "2","dont'see any thing","unknown object",1);break;
            case 11: data = new PlateData(getResourceString(R.string.plate11), getResourceString(R.string.aplate11), R.mipmap.plate11, "don't see anything","9","6",3);break;
            case 12: data = new PlateData(getResourceString(R.string.plate12), getResourceString(R.string.aplate12), R.mipmap.plate12, "97","56","don't see anything",1);break;
            case 13: data = new PlateData(getResourceString(R.string.plate13), getResourceString(R.string.aplate13), R.mipmap.plate13, "45","65","unknown object",1);break;
            case 14: data = new PlateData(getResourceString(R.string.plate14), getResourceString(R.string.aplate14), R.mipmap.plate14, "5","7","don't see anything",1);break;
            case 15: data = new PlateData(getResourceString(R.string.plate15), getResourceString(R.string.aplate15), R.mipmap.plate15, "7","12","don't see anything",1);break;
            case 16: data = new PlateData(getResourceString(R.string.plate16), getResourceString(R.string.aplate16), R.mipmap.plate16, "14","16","don't see anything",2);break;
            case 17: data = new PlateData(getResourceString(R.string.plate17), getResourceString(R.string.aplate17), R.mipmap.plate17, "73","78","don't see anything",1);break;
            case 18: data = new PlateData(getResourceString(R.string.plate18), getResourceString(R.string.aplate18), R.mipmap.plate18, "nothing","5","8",1);break;
            case 19: data = new PlateData(getResourceString(R.string.plate19), getResourceString(R.string.aplate19), R.mipmap.plate19, "nothing","2","3",1);break;
            case 20: data = new PlateData(getResourceString(R.string.plate20), getResourceString(R.string.aplate20), R.mipmap.plate20, "nothing","45","34",1);break;
            case 21: data = new PlateData(getResourceString(R.string.plate21), getResourceString(R.string.aplate21), R.mipmap.plate21, "nothing","73","23",1);break;
            case 22: data = new PlateData(getResourceString(R.string.plate22), getResourceString(R.string.aplate22), R.mipmap.plate22, "26","6","2",1);break;
            case 23: data = new PlateData(getResourceString(R.string.plate23), getResourceString(R.string.aplate23), R.mipmap.plate23, "42","2","4",1);break;
            case 24: data = new PlateData(getResourceString(R.string.plate24), getResourceString(R.string.aplate24), R.mipmap.plate24, "35","5","3",1);break;
            case 25: data = new PlateData(getResourceString(R.string.plate25), getResourceString(R.string.aplate25), R.mipmap.plate25, "96","6","9",1);break;
            case 26: data = new PlateData(getResourceString(R.string.plate26), getResourceString(R.string.aplate26), R.mipmap.plate26, "purple and red spots","only red line","only purple line",1);break;
            case 27: data = new PlateData(getResourceString(R.string.plate27), getResourceString(R.string.aplate27), R.mipmap.plate27, "purple and red spots","only red line","only purple line",1);break;
            case 28: data = new PlateData(getResourceString(R.string.plate28), getResourceString(R.string.aplate28), R.mipmap.plate28, "nothing","a line","two lines",1);break;
            case 29: data = new PlateData(getResourceString(R.string.plate29), getResourceString(R.string.aplate29), R.mipmap.plate29, "nothing","a line","two lines",1);break;
            case 30: data = new PlateData(getResourceString(R.string.plate30), getResourceString(R.string.aplate30), R.mipmap.plate30, "blue-green line","nothing","blue line",1);break;
            case 31: data = new PlateData(getResourceString(R.string.plate31), getResourceString(R.string.aplate31), R.mipmap.plate31, "blue-green line","nothing","green line",1);break;
            case 32: data = new PlateData(getResourceString(R.string.plate32), getResourceString(R.string.aplate32), R.mipmap.plate32, "orange line","nothing","a false line",1);break;
            case 33: data = new PlateData(getResourceString(R.string.plate33), getResourceString(R.string.aplate33), R.mipmap.plate33, "orange line","nothing","a false line",1);break;
            case 34: data = new PlateData(getResourceString(R.string.plate34), getResourceString(R.string.aplate34), R.mipmap.plate34, "blue-green and yellow-green line","only red-green and violet line","nothing",1);break;
            case 35: data = new PlateData(getResourceString(R.string.plate35), getResourceString(R.string.aplate35), R.mipmap.plate35, "blue-green and yellow-green line","only blue-green and violet line","nothing",1);break;
            case 36: data = new PlateData(getResourceString(R.string.plate36), getResourceString(R.string.aplate36), R.mipmap.plate36, "violet and orange line","blue-green and violet line","nothing",1);break;
            case 37: data = new PlateData(getResourceString(R.string.plate37), getResourceString(R.string.aplate37), R.mipmap.plate37, "violet and orange line","blue-green and violet line","nothing",1);break;
            case 38: data = new PlateData(getResourceString(R.string.plate38), getResourceString(R.string.aplate38), R.mipmap.plate38, "single line","two line","nothing",1);break;
            default: data = new PlateData(getResourceString(R.string.plate38), getResourceString(R.string.aplate38), R.mipmap.plate38, "single line","two line","nothing",1);
        }
        return data;
    }

    /**
     * Cases 1..11 are listed; pages 11 and 12 both show plate 11.
     */
    private PlateData getAnimalPlate(int pos) {
        PlateData data;
        switch (pos) {
            // Every animal row, like every shape and color row, has "nothing" as its third option.
            case 1: data = new PlateData(getResourceString(R.string.anmplate1), getResourceString(R.string.anmaplate1), R.mipmap.a11, "ButterFly","Fly","nothing",1);break;
            case 2: data = new PlateData(getResourceString(R.string.anmplate2), getResourceString(R.string.anmaplate2), R.mipmap.a22, "Dog","Cat","nothing",1);break;
            case 3: data = new PlateData(getResourceString(R.string.anmplate3), getResourceString(R.string.anmaplate3), R.mipmap.a33, "Bird","Fly","nothing",1);break;
            case 4: data = new PlateData(getResourceString(R.string.anmplate4), getResourceString(R.string.anmaplate4), R.mipmap.a44, "Bear","Dear","nothing",1);break;
            case 5: data = new PlateData(getResourceString(R.string.anmplate5), getResourceString(R.string.anmaplate5), R.mipmap.a55, "Rabbit","cat","nothing",1);break;
            case 6: data = new PlateData(getResourceString(R.string.anmplate6), getResourceString(R.string.anmaplate6), R.mipmap.a66, "Deer","Bear","nothing",1);break;
            case 7: data = new PlateData(getResourceString(R.string.anmplate7), getResourceString(R.string.anmaplate7), R.mipmap.a77, "Turtle","purple","nothing",1);break;
            case 8: data = new PlateData(getResourceString(R.string.anmplate8), getResourceString(R.string.anmaplate8), R.mipmap.a88, "squirrel","rat","nothing",1);break;
            case 9: data = new PlateData(getResourceString(R.string.anmplate9), getResourceString(R.string.anmaplate9), R.mipmap.a99, "Bat","Rat","nothing",1);break;
            case 10: data = new PlateData(getResourceString(R.string.anmplate10), getResourceString(R.string.anmaplate10), R.mipmap.a111, "rope","snake","nothing",2);break;
            case 11: data = new PlateData(getResourceString(R.string.anmplate11), getResourceString(R.string.anmaplate11), R.mipmap.a222, "fish","fan","nothing",1);break;
            default: data = new PlateData(getResourceString(R.string.anmplate11), getResourceString(R.string.anmaplate11), R.mipmap.a222, "fish","fan","nothing",1);break;
        }
        return data;
    }

    /**
     * Cases 1..15 are listed; pages 15 and 16 both show plate 15, which fills the 16 pages.
     */
    private PlateData getShapePlate(int pos) {
        PlateData data;
        switch (pos) {
            case 1: data = new PlateData(getResourceString(R.string.splate1), getResourceString(R.string.saplate1), R.mipmap.s1, "Star","Plus","nothing", 1);break;
            case 2: data = new PlateData(getResourceString(R.string.splate2), getResourceString(R.string.saplate2), R.mipmap.s2, "Circle","Rectangle","nothing", 1);break;
            case 3: data = new PlateData(getResourceString(R.string.splate3), getResourceString(R.string.saplate3), R.mipmap.s3, "alphabet X","alphabet +","nothing",1);break;
            case 4: data = new PlateData(getResourceString(R.string.splate4), getResourceString(R.string.saplate4), R.mipmap.s4, "Triangle","Plus","nothing",1);break;
            case 5: data = new PlateData(getResourceString(R.string.splate5), getResourceString(R.string.saplate5), R.mipmap.s5, "circle","Oval","nothing",2);break;
            case 6: data = new PlateData(getResourceString(R.string.splate6), getResourceString(R.string.saplate6), R.mipmap.s6, "number : 8","number : 3","nothing",2);break;
            case 7: data = new PlateData(getResourceString(R.string.splate7), getResourceString(R.string.saplate7), R.mipmap.s7, "left arrow","right arrow","nothing",1);break;
            case 8: data = new PlateData(getResourceString(R.string.splate8), getResourceString(R.string.saplate8), R.mipmap.s8, "Ball shape","circle shape","nothing",1);break;
            case 9: data = new PlateData(getResourceString(R.string.splate9), getResourceString(R.string.saplate9), R.mipmap.s9, "number: 4","number: 8","nothing",1);break;
            case 10: data = new PlateData(getResourceString(R.string.splate10), getResourceString(R.string.saplate10), R.mipmap.s10, "plus","star","nothing",2);break;
            case 11: data = new PlateData(getResourceString(R.string.splate11), getResourceString(R.string.saplate11), R.mipmap.s11, "alphabet K","alphabet F","nothing",1);break;
            case 12: data = new PlateData(getResourceString(R.string.splate12), getResourceString(R.string.saplate12), R.mipmap.s12, "number : 2","number : 9","nothing",1);break;
            case 13: data = new PlateData(getResourceString(R.string.splate13), getResourceString(R.string.saplate13), R.mipmap.s13, "alphabet A","alphabet H","nothing",1);break;
            case 14: data = new PlateData(getResourceString(R.string.splate14), getResourceString(R.string.saplate14), R.mipmap.s14, "alphabet E","alphabet P","nothing",1);break;
            case 15: data = new PlateData(getResourceString(R.string.splate15), getResourceString(R.string.saplate15), R.mipmap.s15, "alphabet J","alphabet T","nothing",1);break;
            default: data = new PlateData(getResourceString(R.string.splate15), getResourceString(R.string.saplate15), R.mipmap.s15, "alphabet J","alphabet T","nothing",1);break;
        }
        return data;
    }

    /**
     * Cases 1..3 are listed; pages 3 and 4 both show plate 3, which fills the 4 pages.
     */
    private PlateData getColorPlate(int pos) {
        PlateData data;
        switch (pos) {
            case 1: data = new PlateData(getResourceString(R.string.nplate1), getResourceString(R.string.naplate1), R.mipmap.n1, "1 magenta pink, 1 blue , 1 purple, 1 yellow, 2 green","1 magenta pink, 1 purple,1 blue, 1 yellow, 2 green","nothing",1);break;
            case 2: data = new PlateData(getResourceString(R.string.nplate2), getResourceString(R.string.naplate2), R.mipmap.n2, "2 green, 2 purple","2 blue, 2 violet","nothing",1);break;
            case 3: data = new PlateData(getResourceString(R.string.nplate3), getResourceString(R.string.naplate3), R.mipmap.n3, "2 green, 1 yellow, 1 magenta pink","1 green, 2 yellow, 1 magenta pink","nothing",1);break;
            default: data = new PlateData(getResourceString(R.string.nplate3), getResourceString(R.string.naplate3), R.mipmap.n3, "2 green, 1 yellow, 1 magenta pink","1 green, 2 yellow, 1 magenta pink","nothing",1);break;
        }
        return data;
    }
    /**
     * Static, so a value set through any adapter is seen by every PlateFragment, including those
     * built by another adapter; while it is null, no ad is shown.
     */
    private static ViewGroup container;
    public void setContainer(ViewGroup container) {
        // Writes the static field through the instance, so a later call on any adapter replaces
        // the container for all of them.
        this.container = container;
    }
}
