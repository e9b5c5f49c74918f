/*
 * Serves a ViewPager a fixed list of fragments with optional titles. The page count is the list's
 * size, and the caller's list and array are kept by reference.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * tab与content的适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = null;
    private String[] titles = null;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> list , String[] titles) {
        super(fm);
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list falls back to the first fragment instead of
        // throwing.
        if(position < fragments.size())
            return fragments.get(position);
        else
            return fragments.get(0);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the fragment's view is removed from the container; super.destroyItem is not called,
        // so no fragment transaction detaches the fragment.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is non-empty its index is not range-checked, so it needs an entry for every
        // page; a null or empty array defers to the superclass.
        if(titles!=null && titles.length>0)
            return titles[position];
        return super.getPageTitle(position);
    }
}
