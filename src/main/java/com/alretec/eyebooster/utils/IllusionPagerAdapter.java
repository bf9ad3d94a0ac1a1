/*
 * Feeds a view pager ten fixed illusion pages, each an image with a title. getPageItem maps a
 * position to a title and drawable id. getItem packs those into a Bundle for a new
 * IllusionPageFragment, and getPageTitle reuses the same mapping for tab labels. The fragment
 * reads the drawable id back from its arguments and also shows a banner ad.
 */
package com.alretec.eyebooster.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alretec.eyebooster.ads.AdMobAds;
import com.simmustudio.astigmatism.test.R;

public class IllusionPagerAdapter extends FragmentStatePagerAdapter {

    public IllusionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The data goes in through setArguments rather than a constructor, so it survives when
     * FragmentStatePagerAdapter destroys an off-screen page and later recreates it.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new IllusionPageFragment();
        Bundle args = new Bundle();
        PageItem item = getPageItem(position);
        args.putString("title",item.getTitle());
        args.putInt("imageId", item.getImageId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getPageItem; positions 0 to 9 each have their own entry.
        return 10;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  getPageItem(position).getTitle();
    }

    /**
     * Builds a new PageItem on each call; any position outside 0..9, such as -1 or 10, falls to
     * default and repeats page 0.
     */
    private PageItem getPageItem(int position){
        PageItem pageItem;
        switch(position)
        {
            case 0:
                pageItem = new PageItem("Six moves", R.drawable.sixgola);
                break;
            case 1:
                pageItem = new PageItem("Circles moves", R.drawable.fourgola);
                break;
            case 2:
                pageItem = new PageItem("Four moves", R.drawable.fourgolamid);
                break;
            case 3:
                pageItem = new PageItem("STARS", R.drawable.starillu);
                break;
            case 4:
                pageItem = new PageItem("Curly lines", R.drawable.curlylines);
                break;
            case 5:
                pageItem = new PageItem("Pipes", R.drawable.pipes);
                break;
            case 6:
                pageItem = new PageItem("Six snake", R.drawable.rotsixredsnakes);
                break;
            case 7:
                pageItem = new PageItem("Moving ball", R.drawable.movemirrorball);
                break;
            case 8:
                pageItem = new PageItem("Red move", R.drawable.goladabba);
                break;
            case 9:
                pageItem = new PageItem("Fan", R.drawable.fanillusion);
                break;
            default:
                pageItem = new PageItem("Six moves", R.drawable.sixgola);
                break;
        }
        return pageItem;
    }
    /**
     * Title and drawable id pair, used only inside this adapter.
     */
    private class PageItem{
        private String  title;
        private int imageId;

        public String getTitle() {
            return title;
        }

        public int getImageId() {
            return imageId;
        }

        public PageItem(String title, int imageId) {
            this.title = title;
            this.imageId = imageId;
        }
    }
    // Instances of this class are fragments representing a single
    // object in our collection.
    public static class IllusionPageFragment extends Fragment {
        /**
         * Reads imageId from the arguments set in getItem; a fragment created without arguments
         * gets null from getArguments, so this fragment has to be created by the adapter.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.illusion, container, false);
            Bundle args = getArguments();
            ImageView image = (ImageView) rootView.findViewById(R.id.imageId);
            image.setImageResource(args.getInt("imageId"));
            LinearLayout smallNativeAd = (LinearLayout)rootView.findViewById(R.id.ad);
            // Each page puts its own banner into the layout's ad container.
            AdMobAds.showBannerAd(smallNativeAd);
            return rootView;
        }
    }

}
