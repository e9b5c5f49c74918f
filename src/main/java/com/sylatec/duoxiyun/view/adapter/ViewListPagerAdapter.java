/*
 * Adapts a list of prebuilt Views as ViewPager pages, adding a page's view to the pager on
 * instantiation and removing it on destroy.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	/**
	 * The initial empty list is replaced by the constructor's argument, which is kept by
	 * reference.
	 */
	private List<View> pages = new ArrayList<View>();

	public ViewListPagerAdapter(List<View> views) {
		pages = views;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		// The view itself is returned as the page key, which is what lets isViewFromObject match
		// by identity.
		return pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
