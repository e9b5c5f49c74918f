/*
 * Builds a two-page swipeable screen with a tab strip on top. initPagerData puts Tab_xs_Fragment
 * and Tab_bl_Fragment into a TabPagerAdapter with their titles, attaches it to the pager and then
 * binds the strip to the pager. The strip width is set to the screen width before that. The
 * fragment registers for page changes, but its three callbacks do nothing.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.cache.ScreenUtil;
import com.sylatec.duoxiyun.custom.MyViewPager;
import com.sylatec.duoxiyun.custom.PagerSlidingTabStrip;
import com.sylatec.duoxiyun.view.adapter.TabPagerAdapter;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tab_2)
public class Tab_2Fragment extends BaseFragment implements OnPageChangeListener{

	@ViewInject(R.id.tabs)
	private PagerSlidingTabStrip tabs;
	@ViewInject(R.id.pager)
	private MyViewPager pager;
	
	@Override
	protected void initData(Bundle savedInstanceState, View fragment_view) {
		tabs.setWidth(ScreenUtil.getScreenWidth(getActivity()));
		initPagerData();
	}

	/** 初始化ViewPager的数据 */
	private void initPagerData() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Titles pair with fragments by index: "新手专享" goes with Tab_xs_Fragment and "直投项目" with
		// Tab_bl_Fragment, so both lists must keep the same order.
		String[] TitleName = { "新手专享", "直投项目" };
		fragments.add(new Tab_xs_Fragment());
		fragments.add(new Tab_bl_Fragment());
		// The child fragment manager is used because the pages live inside this fragment rather
		// than directly in the activity.
		TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, TitleName);
		pager.setAdapter(adapter);										// 设置viewpager
		pager.setScrollble(true);										// 设置viewpager是否滑动
		// With only two pages, any limit of one or more keeps both pages alive once built instead
		// of tearing the hidden one down.
		pager.setOffscreenPageLimit(4);
		tabs.setOnPageChangeListener(this);
		tabs.setViewPager(pager);										// tab为viewpager赋予灵魂
		
		// The styling below runs after setViewPager and only sets colors and sizes; the sizes are
		// raw numbers passed straight to the strip.
		tabs.setBackgroundColor(Color.WHITE);									// 背景颜色
		tabs.setIndicatorColor(Color.parseColor("#cc2222"));							// 指示器颜色
		tabs.setIndicatorHeight(8);										// 指示器高度
		tabs.setTextSize(40);											// title字体
		tabs.setUnderlineHeight(1);										// 地下横线高度
		tabs.setUnderlineColor(Color.parseColor("#cccccc"));				// 地下横线颜色
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}

}
