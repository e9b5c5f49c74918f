/*
 * Shows the detail of one held claim as two swipeable tabs. initData reads the "investObj" map
 * from the Intent and converts it to a fastjson object, then initPagerData gives that same object
 * to both fragments and links the tab strip to the pager. If the result section carries an
 * agreementId, the agreement row is shown and opens that agreement. The activity registers itself
 * as the strip's page listener, but its three callbacks do nothing.
 */
package com.sylatec.duoxiyun.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.cache.ScreenUtil;
import com.sylatec.duoxiyun.custom.MyViewPager;
import com.sylatec.duoxiyun.custom.PagerSlidingTabStrip;
import com.sylatec.duoxiyun.view.adapter.TabPagerAdapter;
import com.sylatec.duoxiyun.view.fragment.Detail_bx_Fragment;
import com.sylatec.duoxiyun.view.fragment.Detail_mx_Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_invest_detail)
public class Invest_Detail_Activity extends BaseActivity implements ViewPager.OnPageChangeListener{
	@ViewInject(R.id.pager)
	private MyViewPager pager;
	@ViewInject(R.id.to_agree) private LinearLayout to_agree;
	@ViewInject(R.id.tabs)
	private PagerSlidingTabStrip tabs;
	Map<String, Object> mMap = new HashMap<String, Object>();
	/**
	 * Converted once in initData and shared by both fragments, so they read the same data.
	 */
	JSONObject obj;


	private void initPagerData() {
		ArrayList<Fragment> pagerList = new ArrayList<Fragment>();
		// Tab titles follow the order pages are added below: the first title labels the first
		// fragment.
		String[] tabTitle = { "债权明细","回款表现" };
		pagerList.add(new Detail_mx_Fragment(obj));
		pagerList.add(new Detail_bx_Fragment(obj));
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pagerList, tabTitle);
		pager.setAdapter(pagerAdapter);
		pager.setScrollble(true);
		// With only two pages, a limit of 4 keeps both fragments alive while the user swipes.
		pager.setOffscreenPageLimit(4);
		tabs.setOnPageChangeListener(this);
		// The listener is set on the strip before setViewPager, so page events reach this activity
		// through the strip.
		tabs.setViewPager(pager);
		tabs.setBackgroundColor(Color.parseColor("#ffffff"));
		tabs.setIndicatorColor(Color.parseColor("#cc2222"));
		tabs.setIndicatorHeight(8);
		tabs.setTextSize(32);
		tabs.setUnderlineHeight(1);// 设置分割线
		tabs.setUnderlineColor(Color.parseColor("#cccccc"));

	}

	@SuppressWarnings("static-access")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("常规债权");
		mMap=(Map<String, Object>) getIntent().getExtras().getSerializable("investObj");
		obj=(JSONObject) JSON.toJSON(mMap);
		// Width is set from the screen size before the pager is attached in initPagerData.
		tabs.setWidth(ScreenUtil.getScreenWidth(this));
		initPagerData();
		String agreementId=obj.getJSONObject("result").getString("agreementId");
		// Without an agreementId the row gets no listener and keeps the visibility the layout
		// gives it.
		if(agreementId!=null){
			to_agree.setVisibility(View.VISIBLE);
			to_agree.setOnClickListener(new AgreementClickListener(Invest_Detail_Activity.this,agreementId));
		}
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
