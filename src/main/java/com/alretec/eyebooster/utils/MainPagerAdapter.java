/*
 * Serves the main screen's pager: position 0 gives a TestsFragment, 1 a GamesFragment, 2 a
 * TabListFragment and any other position a TestsFragment, while the page count comes from the
 * caller.
 */
package com.alretec.eyebooster.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.alretec.eyebooster.MainActivity;
import com.alretec.eyebooster.instructions.TabListFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    int count;
    MainActivity activity;
    public MainPagerAdapter(FragmentManager fm, int count, MainActivity ma) {
        super(fm);
        fragmentManager = fm;
        this.count = count;
        activity = ma;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag = null;
        switch (position) {
            case 0: frag = new TestsFragment();break;
            case 1: frag = new GamesFragment();break;
            case 2: frag = new TabListFragment();break;
            default: frag = new TestsFragment();break;
        }
        return frag;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment instead of detaching it as the base adapter does, so on returning
        // to the page, instantiateItem finds no fragment and calls getItem for a new one; commit()
        // schedules the removal and does not run it at once.
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.remove((Fragment) object);
        trans.commit();
    }
}
