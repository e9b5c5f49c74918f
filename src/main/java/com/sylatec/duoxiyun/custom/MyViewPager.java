package com.sylatec.duoxiyun.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.sylatec.duoxiyun.custom.viewpage.NoScrollViewPager;

/**
 * NoScrollViewPager with the flag the other way round: setScrollble(true) allows swiping.
 */
public class MyViewPager extends NoScrollViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewPager(Context context) {
		super(context);
	}

	public void setScrollble(boolean scrollble) {
		setNoScroll(!scrollble);
	}
}
