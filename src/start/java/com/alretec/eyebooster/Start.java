/*
 * Runs the app's start as a single Robolectric test. It finds the launcher activity through the
 * package manager, builds it through setup and idles the main looper so posted work runs. It then
 * prints the toolbar title, each tab label and the texts of each laid-out row of the main list,
 * and draws the window into a PNG. The qualifiers give a 411 by 891 dp screen at xhdpi, and NATIVE
 * graphics mode makes drawing produce real pixels.
 */
package com.alretec.eyebooster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: App, then the manifest's launcher activity on
 * a phone-sized screen. Prints the main screen's texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The launcher intent comes from the manifest; with no launcher activity it is null and
        // getComponent throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        Toolbar toolbar = (Toolbar) activity.findViewById(com.simmustudio.astigmatism.test.R.id.toolbar);
        // A navigation icon on the toolbar is reported as the drawer toggle.
        System.out.println("Toolbar: " + toolbar.getTitle()
                + (toolbar.getNavigationIcon() != null ? " (drawer toggle)" : ""));
        TabLayout tabs = (TabLayout) activity.findViewById(com.simmustudio.astigmatism.test.R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        RecyclerView list = (RecyclerView) activity.findViewById(com.simmustudio.astigmatism.test.R.id.vertical_recycler_view);
        // Only rows currently laid out are children, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Row: " + texts(list.getChildAt(i)));
        }

        View root = activity.getWindow().getDecorView();
        // At xhdpi, 2 pixels per dp, the screen is 822 by 1782 pixels; the bitmap takes the decor
        // view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must exist or the
        // stream throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * A TextView, which includes buttons, gives its own text. A ViewGroup joins the non-empty
     * texts of its children, depth first, with single spaces. Any other view gives an empty
     * string, so a layout holding texts A and B gives "A B".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() > 0 ? " " : "").append(text);
                }
            }
        }
        return all.toString();
    }
}
