/*
 * Back-button listener set up by BaseActivity.setNaviTile; a click finishes the held activity.
 */
package com.sylatec.duoxiyun.view.activity;

import android.view.View;

/**
 * 导航栏按钮监听器，返回上一个页面
 */
class NaviBackListener implements View.OnClickListener {

	final BaseActivity activity;

	NaviBackListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
