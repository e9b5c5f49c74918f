/*
 * Serves a caller-supplied list of fragments as ViewPager pages, one page per list entry in list
 * order.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference and not copied, so getCount and getItem read whatever the list holds at
     * call time.
     */
    private List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Left empty without calling super, so pages scrolled out of range are not detached by this
     * adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
