package com.sylatec.duoxiyun.view.adapter;

import android.support.v4.app.ah;
import android.support.v4.app.at;
import android.support.v4.app.v;
import android.view.ViewGroup;

import java.util.List;

public class FragmentTabAdapter extends at {

    /**
     * Held as given, not copied, so later changes to the list show here.
     */
    private List<v> fragments;

    public FragmentTabAdapter(ah fm, List<v> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public v a(int position) {
        return fragments.get(position);
    }

    /**
     * Left empty, so the superclass behaviour for this call never runs.
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {

    }
}
