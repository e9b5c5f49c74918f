/*
 * Shows the first-run guide pages in a ViewPager with one indicator dot per page, and a start
 * button that is shown only when the last page is selected. initData builds the page views and
 * dots from the image array, and page selection updates the button and dots. The start button
 * clears the first-launch flag, routes to the main or lock screen and closes the guide.
 */
package com.sylatec.duoxiyun.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.activity.BaseActivity;
import com.sylatec.duoxiyun.view.adapter.ViewListPagerAdapter;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	@ViewInject(R.id.viewpage)
	private ViewPager viewPager;
	@ViewInject(R.id.indicator)
	private LinearLayout indicatorLayout;
	@ViewInject(R.id.start_Button)
	private Button startButton;
	private PagerAdapter pagerAdapter;
	private ArrayList<View> views;
	private int[] images;
	/**
	 * Sized to images in initView; dot i belongs to page i.
	 */
	private ImageView[] indicators = null;

	@Event(value = R.id.start_Button, type = View.OnClickListener.class)
	private void startButton(View view) {
		// Cleared before routing, so a later start-up sees a non-first launch and skips the guide.
		SharedPrefs.setFirstLaunch(this, false);// 设置不是第一次启动
		LaunchRouter.launchMainOrLock(x.app());
		finish();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// One image gives one page, which is both first and last, at index 0.
		images = new int[] { R.drawable.guide_1};// 引导页页面
		initView();
	}

	private void initView() {
		views = new ArrayList<View>();
		indicators = new ImageView[images.length];
		for (int i = 0; i < images.length; i++) {
			ImageView image = new ImageView(this);
			image.setBackgroundResource(images[i]);
			views.add(image);
			// 添加指示器圆点
			indicators[i] = new ImageView(this);
			indicators[i].setBackgroundResource(R.drawable.indicators_default);
			// Every dot starts as default, then the first is switched to current because page 0 is
			// shown first.
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.indicators_now);
			}
			// Dots are added in page order, so the layout's child order matches the page index.
			indicatorLayout.addView(indicators[i]);
		}

		pagerAdapter = new ViewListPagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);

	}

	// 实现viewPager的监听器OnPageChangeListener
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With one page, length - 1 is 0, so selecting page 0 shows the button; the button is
		// changed only here, so before any selection its visibility comes from the layout.
		boolean isLast = position == indicators.length - 1;
		System.err.println(">>>>>>>>>>" + isLast);
		if (position == indicators.length - 1) {
			// 显示button按钮
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}

		// Each pass marks the selected dot current and resets every other dot; for position 2 of
		// 3, dots 0 and 1 end default and dot 2 current.
		for (int i = 0; i < indicators.length; i++) {
			indicators[position]
					.setBackgroundResource(R.drawable.indicators_now);
			if (position != i) {
				indicators[i].setBackgroundResource(R.drawable.indicators_default);
			}
		}
	}

}
