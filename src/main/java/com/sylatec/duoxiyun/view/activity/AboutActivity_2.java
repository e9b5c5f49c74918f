/*
 * Second about screen, which shows one of four panels chosen by the "title" extra from
 * AboutActivity_1. Three business entries open AboutActivity_3, each with its own "title" extra.
 * initData sets the navigation title from the same extra and makes the matching panel visible.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sylatec.duoxiyun.R;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于我们 二级描述
 */
@ContentView(R.layout.activity_about_2)
public class AboutActivity_2 extends BaseActivity{
	
	/**
	 * The four panels are made visible only in initData, and at most one per title.
	 */
	@ViewInject(R.id.linear_yw)
	private LinearLayout linear_yw;//业务
	@ViewInject(R.id.linear_dxy)
	private LinearLayout linear_dxy;//公司介绍
	@ViewInject(R.id.linear_wx)
	private LinearLayout linear_wx;//微信
	@ViewInject(R.id.linear_lx)
	private LinearLayout linear_lx;//联系
	
	/**
	 * These titles must match the strings AboutActivity_3.initData tests, or no panel appears
	 * there.
	 */
	@Event(value = R.id.to_yewu_rongzu, type = View.OnClickListener.class)
	private void toYewu_rongzu(View v) {
		startActivity(new Intent(x.app(), AboutActivity_3.class).putExtra("title", "云融租"));
	}
	@Event(value = R.id.to_yewu_jinxi, type = View.OnClickListener.class)
	private void toYewu_jinxi(View v) {
		startActivity(new Intent(x.app(), AboutActivity_3.class).putExtra("title", "多金玺"));
	}
	@Event(value = R.id.to_yewu_baoli, type = View.OnClickListener.class)
	private void toYewu_baoli(View v) {
		startActivity(new Intent(x.app(), AboutActivity_3.class).putExtra("title", "云保理"));
	}
	
	
	
	@Override
	protected void initData(Bundle extras) {
		String name = getIntent().getStringExtra("title");
		setNaviTile(name);
		// The chain of equals calls expects a non-null title; a title outside the four known ones
		// leaves every panel as the layout defines it.
		if(name.equals("关于多玺云")){
			linear_dxy.setVisibility(View.VISIBLE);
		}else if(name.equals("业务介绍")){
			linear_yw.setVisibility(View.VISIBLE);
		}else if(name.equals("联系我们")){
			linear_lx.setVisibility(View.VISIBLE);
		}else if(name.equals("微信公众号")){
			linear_wx.setVisibility(View.VISIBLE);
		}
	}
}
