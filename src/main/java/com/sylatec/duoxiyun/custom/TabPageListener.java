/*
 * Forwards each ViewPager page event to PagerSlidingTabStrip: scroll and select events update the
 * strip first, then every event, scroll-state changes included, goes to the strip's
 * delegatePageListener when one is set.
 */
package com.sylatec.duoxiyun.custom;

import android.support.v4.view.ViewPager;

/**
 * Moves PagerSlidingTabStrip's indicator with the pager, then passes each event on to the strip's
 * own listener.
 */
class TabPageListener implements ViewPager.OnPageChangeListener {

	final PagerSlidingTabStrip strip;

	TabPageListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.onPagerScrolled(position, positionOffset);
		// The delegate is read at each event, so a listener set after setViewPager still receives
		// them.
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		strip.onPagerSelected(position);
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}
}
