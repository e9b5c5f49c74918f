package com.sylatec.duoxiyun.view.adapter;

import android.support.v4.app.ah;
import android.support.v4.app.at;
import android.support.v4.app.v;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * tab与content的适配器
 */
public class TabPagerAdapter extends at {
    /**
     * fragments and titles are held as passed. When titles is non-empty, it must have an entry for
     * every fragment position.
     */
    private ArrayList<v> fragments = null;
    private String[] titles = null;

    public TabPagerAdapter(ah fm, ArrayList<v> list , String[] titles) {
        super(fm);
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public v a(int position) {
        // A position at or past the end falls back to the first fragment.
        if(position < fragments.size())
            return fragments.get(position);
        else
            return fragments.get(0);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Only the fragment's view is removed from the container.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        if(titles!=null && titles.length>0)
            return titles[position];
        return super.c(position);
    }
}
