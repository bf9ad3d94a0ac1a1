/*
 * Holds one shared catalog of the entries the app's lists show: exercises, vision tests and games.
 * Each entry pairs a display title with color and image resource ids and a TestType that says what
 * a tap opens. The singleton is built when the class loads, and its field initializers resolve
 * titles through AppUtils.getAppContext(), so a usable context must exist before Catalog is first
 * touched. The list fragments read the arrays through the getters and copy them into their
 * adapters. getAdPositions works out once which test indices are ad slots.
 */
package com.alretec.eyebooster.utils;

import com.simmustudio.astigmatism.test.R;

import java.util.HashSet;
import java.util.Set;

public class Catalog {
    /**
     * Cache for getAdPositions; null until the first call, then the same set is returned for the
     * singleton's lifetime.
     */
    private Set<Integer> adPositions;
    public Set<Integer> getAdPositions(){
        // The instance lock makes concurrent first calls scan only once. An entry is an ad slot
        // when its title equals "ad" ignoring case, so a test titled "AD" at index 3 puts 3 in the
        // set. Only astigmatTests is scanned, and because the result is cached, later writes to
        // that public array do not change it.
        synchronized (this) {
            if (adPositions != null) {
                return adPositions;
            }
            Set<Integer> adList = new HashSet<>();
            for (int i = 0; i < astigmatTests.length; i++) {
                if (astigmatTests[i].getTitle().equalsIgnoreCase("ad")) {
                    adList.add(i);
                }
            }
            adPositions = adList;
            return adPositions;
        }
    }
    /**
     * The adapters pass this value to UiNavigator.openGameOrStore when a row is tapped, so each
     * constant decides what a row opens.
     */
    public enum TestType {PALM, BLINK, ZIGZAG, FLOWER, LEAF, STAR, CD, LINES, ILLUSION, BTEST, BTEST_ANIMAL, BTEST_SHAPE, BTEST_COLOR, FAB, ASTIGMATISM, ASTIGMATISM2, AMSLER_GRID, BRICK_BREAK, SUDOKU, EYE_TRAINER, JUMP_BALL, COLOR_GAME};
    /**
     * Created eagerly at class load, which runs every field initializer below and so reads string
     * resources at that moment.
     */
    private static Catalog instance = new Catalog();
    public static Catalog getInstance(){
        return instance;
    }

    /**
     * Private, so getInstance is the only way to reach the catalog.
     */
    private Catalog() {}

    /**
     * Exercise entries as title, text color, background color, icon and type; the second entry
     * takes its title from the ad string resource but reuses the palming visuals and type.
     */
    private PalmItem []palmItems =  {
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.palming),
                    R.color.palmText, R.color.palmingColor,
                    R.mipmap.palm2, TestType.PALM),
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.ad),
                    R.color.palmText, R.color.palmingColor,
                    R.mipmap.palm2, TestType.PALM),
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.blinking),
                    R.color.palmText, R.color.palmingColor,
                    R.mipmap.eyex48, TestType.BLINK),
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.zigzag),
                    R.color.background_color_black, R.color.zigzagColor,
                    R.mipmap.zigzag2, TestType.ZIGZAG),
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.flower),
                    R.color.flowerText, R.color.flowerColor,
                    R.mipmap.redflower, TestType.FLOWER),
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.leaf),
                    R.color.leafText, R.color.leafColor,
                    R.mipmap.leaf3, TestType.LEAF),
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.star),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.mipmap.star, TestType.STAR),
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.cd),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.mipmap.cd, TestType.CD),
            new PalmItem(AppUtils.getAppContext().getResources().getString(R.string.lines),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.mipmap.linepng, TestType.LINES) };
    /**
     * Vision tests shown by TestsFragment; their array indices are what getAdPositions reports and
     * what that list treats as row positions.
     */
    public AstigmatTest astigmatTests[] = {
            new AstigmatTest(AppUtils.getAppContext().getResources().getString(R.string.astigmat),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.mipmap.astigmatism, TestType.ASTIGMATISM),
            new AstigmatTest(AppUtils.getAppContext().getResources().getString(R.string.astigmat2),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.drawable.ast4, TestType.ASTIGMATISM2),
            new AstigmatTest(AppUtils.getAppContext().getResources().getString(R.string.amsler_test),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.drawable.grid1, TestType.AMSLER_GRID),
            new AstigmatTest(AppUtils.getAppContext().getResources().getString(R.string.blindtest),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.mipmap.plate12, TestType.BTEST),
            new AstigmatTest(AppUtils.getAppContext().getResources().getString(R.string.blindtestAnimal),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.mipmap.a11, TestType.BTEST_ANIMAL),
            new AstigmatTest(AppUtils.getAppContext().getResources().getString(R.string.blindtestShape),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.mipmap.s1, TestType.BTEST_SHAPE),
            new AstigmatTest(AppUtils.getAppContext().getResources().getString(R.string.blindtestColor),
                    R.color.leafText, R.color.colorPrimaryDark,
                    R.mipmap.n1, TestType.BTEST_COLOR)
    };
    /**
     * Game entries; arguments are title, card color, icon id, thumbnail id and type, and
     * GamesFragment puts the thumbnail in the large image and the icon id in the small icon. Two
     * titles are literal text rather than string resources.
     */
    private GameItem []games =  {
            new GameItem("Eye Exercises - Health Care Plus",
                    R.color.iluCard, R.mipmap.eyex114,
                    R.mipmap.eyex512, TestType.EYE_TRAINER),
            new GameItem("Sudoku Master",
                    R.color.gameCard, R.mipmap.sudoku,
                    R.mipmap.sudoku1024, TestType.SUDOKU),
            new GameItem(AppUtils.getAppContext().getResources().getString(R.string.colorgame),
                    R.color.iluCard, R.mipmap.oddcolor,
                    R.mipmap.oddcolor, TestType.COLOR_GAME),
            new GameItem(AppUtils.getAppContext().getResources().getString(R.string.brickBreak),
                    R.color.gameCard, R.mipmap.bricks,
                    R.mipmap.bbb, TestType.BRICK_BREAK),
            new GameItem(AppUtils.getAppContext().getResources().getString(R.string.illusion),
                    R.color.iluCard, R.mipmap.eyeboost,
                    R.drawable.rotsixredsnakes, TestType.ILLUSION),
            new GameItem("Jumping Ball",
                    R.color.gameCard, R.mipmap.jumpball,
                    R.mipmap.jumpball, TestType.JUMP_BALL)

    };

    /**
     * Returns the field itself, so a caller's write to an element changes the catalog for every
     * other reader.
     */
    public AstigmatTest[] getAstigmatTests(){
        return astigmatTests;
    }

    public PalmItem[] getPalmItems() {
        return palmItems;
    }

    public GameItem[] getGames() {
        return games;
    }

    /**
     * Inner, non-static class, so each instance is bound to the Catalog that created it; the ids
     * it stores are only resolved to resources when a row is bound.
     */
    public class PalmItem {
        private String title;
        private int textColor;
        private int backgroundColor;
        private int imageId;
        private TestType type;

        public PalmItem(String title, int textColor, int backgroundColor, int imageId, TestType type) {
            this.title = title;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.imageId = imageId;
            this.type = type;
        }

        public TestType getType(){return type;}
        public String getTitle(){return title;}
        public int getImageId(){return imageId;}
    }
    /**
     * Package-private game entry; its resource ids become drawables only when GamesFragment binds
     * a row.
     */
    class GameItem {
        private String title;
        private int textColor;
        private int imageId;
        private int thumbnailId;
        private TestType type;

        public GameItem(String title, int textColor, int imageId, int thumbnailId, TestType type) {
            this.title = title;
            this.textColor = textColor;

            this.imageId = imageId;
            this.thumbnailId = thumbnailId;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public int getThumbnailId() {
            return thumbnailId;
        }

        public TestType getType() {
            return type;
        }



        public int getImageId() {
            return imageId;
        }
    }

    /**
     * Same shape as PalmItem; its title also decides ad slots through getAdPositions.
     */
    public class AstigmatTest {
        private String title;
        private int textColor;
        private int backgroundColor;
        private int imageId;
        private TestType type;

        public AstigmatTest(String title, int textColor, int backgroundColor, int imageId, TestType type) {
            this.title = title;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.imageId = imageId;
            this.type = type;
        }

        public TestType getType(){return type;}
        public String getTitle(){return title;}
        public int getImageId(){return imageId;}
    }

}
