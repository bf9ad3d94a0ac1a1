/*
 * Shows a fixed list of eye nutrients and their food sources. onCreateView inflates the container
 * layout and clears it, then inflates one entry layout per VitaminInfo from getVitamins and fills
 * in its heading and description.
 */
package com.alretec.eyebooster.instructions;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.simmustudio.astigmatism.test.R;

public class VitaminFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout llRootView = (LinearLayout) inflater.inflate(R.layout.medicineview, container, false);
        LinearLayout llContainer = (LinearLayout) llRootView.findViewById(R.id.container);
        VitaminInfo[] vitaminInfos = getVitamins();
        // Drops any views the layout declares in the container, so only the generated entries
        // appear.
        llContainer.removeAllViews();
        for (int i = 0; i < vitaminInfos.length; i++) {
            // Inflated without a parent, so the entry root's layout_ attributes are not applied;
            // addView gives it the container's default params.
            LinearLayout entryLayout = (LinearLayout) inflater.inflate(R.layout.medicine, null);
            ((TextView)entryLayout.findViewById(R.id.heading)).setText(vitaminInfos[i].name);
            ((TextView)entryLayout.findViewById(R.id.description)).setText(vitaminInfos[i].description);
            llContainer.addView(entryLayout);
        }
        return llRootView;
    }

    /**
     * Builds a new array on every call; the order here is the order shown on screen.
     */
    public VitaminInfo[] getVitamins() {
        return new VitaminInfo[]{
                new VitaminInfo("Vitamin A","Carrots, kale, spinach, dairy products, egg yolks"),
                new VitaminInfo("Vitamin C","Citrus fruits (especially kiwi fruit) and juices, green peppers, broccoli, potatoes"),
                new VitaminInfo("Vitamin E","Eggs, whole grains, vegetable oils, sunflower seeds"),
                new VitaminInfo("Lutein","Spinach, corn, kale, broccoli, Brussels sprouts"),
                new VitaminInfo("Fatty acids","Coldwater fish, such as salmon, mackerel, and rainbow trout; sunflower oil, corn oil"),
                new VitaminInfo("Zinc","Meat, poultry, fish, whole grains, dairy products"),

        };
    }

    /**
     * Holder for one heading and its description text.
     */
    class VitaminInfo {
        String name;
        String description;
        VitaminInfo(String name, String description) {
            this.name = name;
            this.description = description;
        }
    }
}
