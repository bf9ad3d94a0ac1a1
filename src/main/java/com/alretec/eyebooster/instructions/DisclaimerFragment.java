/*
 * Builds a static screen that shows one entry, a heading and a text block holding the disclaimer,
 * as the only child of a scroll view inside the shared container layout.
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

public class DisclaimerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.medicineview, container, false);
        ScrollView scrollView = (ScrollView) rootLayout.findViewById(R.id.scrollViewId);
        // A ScrollView accepts only one direct child, so anything the layout declares there is
        // removed first; otherwise the addView below would throw.
        scrollView.removeAllViews();
        // With no parent given, the entry root's layout attributes are ignored, and the scroll
        // view gives it default parameters.
        LinearLayout entryLayout = (LinearLayout) inflater.inflate(R.layout.medicine, null);
        ((TextView)entryLayout.findViewById(R.id.heading)).setText("Disclaimer");
        ((TextView)entryLayout.findViewById(R.id.description)).setText("The advice given is not a professional advice. Consult a expert before acting on the activities or content provided in app. The developer is not responsible for any loss or injury.");
        scrollView.addView(entryLayout);

        return rootLayout;
    }
}
