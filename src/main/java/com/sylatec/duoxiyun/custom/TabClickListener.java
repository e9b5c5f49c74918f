package com.sylatec.duoxiyun.custom;

import android.view.View;

/**
 * A tap on a tab of PagerSlidingTabStrip shows that tab's page.
 */
class TabClickListener implements View.OnClickListener {

	final PagerSlidingTabStrip strip;
	private final int position;

	TabClickListener(PagerSlidingTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		strip.selectTab(position);
	}
}
