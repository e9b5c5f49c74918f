/*
 * Handles the request that sends a verification code for password recovery. On success a
 * one-minute SendCodeTimer is stored on the activity and started, and it keeps the send button
 * locked until it runs out. On failure the server message is shown.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class FindPwdSendCallback extends ApiResponseHandler {
	
	final FindPwdActivity activity;
	
	private final LoadingDialog dialog;
	
	FindPwdSendCallback(FindPwdActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		dialog.dismiss();
		// 60 * 1000 ms total with 1000 ms ticks gives a one-minute countdown updated once a
		// second.
		activity.time = new SendCodeTimer(activity, 60 * 1000, 1000);
		activity.time.start();
	}

	@Override
	public void onFailure(JSONObject data) {
		ToastUtil.showToast(x.app(), data.getString("message"));
		dialog.dismiss();
	}
}
