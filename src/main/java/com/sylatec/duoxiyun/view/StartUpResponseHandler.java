/*
 * Turns the version check response into the next screen: an update dialog when result is anything
 * but "-1", otherwise the guide on first launch or the main or lock route.
 */
package com.sylatec.duoxiyun.view;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.SharedPrefs;

import org.xutils.x;

class StartUpResponseHandler extends ApiResponseHandler {

	final StartUpActivity activity;
	StartUpResponseHandler(StartUpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject response) {
		StartUpActivity.downUrl = response.getString("result");
		// The activity stays open on this branch; the update dialog's buttons finish it.
		if (!StartUpActivity.downUrl.equals("-1")) {
			activity.updateDialog();
		} else if (SharedPrefs.isFirstLaunch(activity)) {// 判断是否是第一次启动
			activity.startActivity(new Intent(
					x.app(),
					GuideActivity.class));// 打开引导activity
			activity.finish();
		} else {
			LaunchRouter.launchMainOrLock(x.app());
			activity.finish();
		}
	}
	@Override
	public void onFailure(JSONObject response) {
		// A failed check goes on as "no update": the guide on first launch, else main or lock.
		if (SharedPrefs.isFirstLaunch(activity))
			activity.startActivity(new Intent(x.app(), GuideActivity.class));
		else
			LaunchRouter.launchMainOrLock(x.app());
		// Only the failure path applies this slide transition.
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		activity.finish();
	}
}
