/*
 * Back-button listener set up by BaseActivity.setProjectTitle; like NaviBackListener, a click
 * finishes the held activity.
 */
package com.sylatec.duoxiyun.view.activity;

import android.view.View;

/**
 * 项目详情导航栏按钮监听器，返回上一个页面
 */
class ProjectBackListener implements View.OnClickListener {

	final BaseActivity activity;

	ProjectBackListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
