package com.alretec.eyebooster.colorcode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alretec.eyebooster.utils.AppUtils;

/**
 * Feeds a 4x4 grid of 16 tiles in one colour, with one tile marked as the answer.
 */
public class ColorGridAdapter extends BaseAdapter {
    private Context context;
    private int answerIndex;
    private ColorGenerator.ColorPair colorPair;

    public ColorGridAdapter(Context c) {
        this.context = c;
        colorPair = ColorGenerator.createPair();
        // Range 0..15, matching getCount, so exactly one tile is the answer.
        answerIndex = AppUtils.random.nextInt(16);
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public int getCount() {
        return 16;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            imageView = new ImageView(context);
            // Fixed 200x200 pixel tiles, not density-scaled.
            imageView.setLayoutParams(new AbsListView.LayoutParams(200, 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(3, 3, 3, 3);
        } else {
            imageView = (ImageView) convertView;
        }

        imageView.setBackgroundColor(colorPair.getColor());

        // The answer tile differs only by 75% view alpha; a recycled view that held the answer is
        // made opaque again.
        if (position == answerIndex) {
            imageView.setAlpha(0.75f);
        } else {
            imageView.setAlpha(1f);
        }

        return imageView;
    }

}
