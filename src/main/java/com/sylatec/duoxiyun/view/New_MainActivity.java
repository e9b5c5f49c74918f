/*
 * Shows four tab fragments in a NoScrollViewPager with setNoScroll(true), switched by a bottom
 * RadioGroup through NavCheckedListener. initData fills the fragment list before initView builds
 * the adapter from it, checks the home button, then shows page 0. Page indexes 0 to 3 follow the
 * order in which the fragments are added.
 */
package com.sylatec.duoxiyun.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.radiobutton.MyRadioButton;
import com.sylatec.duoxiyun.custom.viewpage.NoScrollViewPager;
import com.sylatec.duoxiyun.view.activity.BaseActivity;
import com.sylatec.duoxiyun.view.adapter.FragmentTabAdapter;
import com.sylatec.duoxiyun.view.fragment.Tab_1Fragment;
import com.sylatec.duoxiyun.view.fragment.Tab_2Fragment;
import com.sylatec.duoxiyun.view.fragment.Tab_3Fragment;
import com.sylatec.duoxiyun.view.fragment.Tab_4Fragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main_new)
public class New_MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	@ViewInject(R.id.radioGroup)
	private RadioGroup mRadioGroup;	
	@ViewInject(R.id.btn_home)
	private MyRadioButton mBtnHome;
	
	@ViewInject(R.id.viewPager)
	private NoScrollViewPager mViewPager;

	/**
	 * Filled in initData before initView hands this list to the adapter.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	private void initView(){
		mRadioGroup.setOnCheckedChangeListener(new NavCheckedListener(this));
		//设置适配器
		FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(this.getSupportFragmentManager(), fragments );
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.addOnPageChangeListener(this);
	}
	
	final void selectPage(int currentPage) {
		// Passing false jumps to the page without the smooth-scroll animation.
		mViewPager.setCurrentItem(currentPage, false);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		fragments.add(new Tab_1Fragment());
		fragments.add(new Tab_2Fragment());
		fragments.add(new Tab_3Fragment());
		fragments.add(new Tab_4Fragment());
		
		mViewPager.setNoScroll(true);

		// Checked before initView attaches the listener, so it does not reach NavCheckedListener;
		// selectPage(0) below shows the first page instead.
		mBtnHome.setChecked(true);

		initView();

		selectPage(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Sets the page that is already selected again; the radio buttons are not updated from
		// here.
		selectPage(position);
	}
}
