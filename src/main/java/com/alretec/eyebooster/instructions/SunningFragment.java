/*
 * Builds a screen with sunning instructions: it inflates the shared container layout, empties its
 * scroll view and adds one entry, a heading and a description, as the scroll view's only child.
 */
package com.alretec.eyebooster.instructions;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.simmustudio.astigmatism.test.R;

public class SunningFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.medicineview, container, false);
        ScrollView scrollView = (ScrollView) rootLayout.findViewById(R.id.scrollViewId);
        // ScrollView allows a single direct child, so clearing it first keeps the addView below
        // from throwing if the layout already declares content.
        scrollView.removeAllViews();
        LinearLayout entryLayout = (LinearLayout) inflater.inflate(R.layout.medicine, null);
        ((TextView)entryLayout.findViewById(R.id.heading)).setText("SUNNING");
        ((TextView)entryLayout.findViewById(R.id.description)).setText(
                "Face the sun (or other bright light source such as a 120W \u201cspot\u201d reflector light bulb). " +
                        "  EYES CLOSED. Allow the warmth to " +
                        "penetrate deeply into the skin of your eyelids and face. Feel the position and movement of the sun and other objects as in the " +
                        "shifting exercise above. Keep your neck upright and relaxed as you slowly turn your head left and right.  " +
                        " KEEP BREATHING.  " +
                        " Alternate between twenty breaths of sunning and ten of palming. Try to do at least once a day for five minutes.");
        scrollView.addView(entryLayout);
        // Returned unattached, which is why inflate got attachToRoot false; the framework adds it
        // to container itself.
        return rootLayout;
    }
}
