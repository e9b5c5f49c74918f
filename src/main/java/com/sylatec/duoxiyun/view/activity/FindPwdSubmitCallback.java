/*
 * Completes the password-reset submit. The loading dialog is closed and the server's message is
 * shown in both outcomes, and success also finishes the recovery screen.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class FindPwdSubmitCallback extends ApiResponseHandler {
	
	final FindPwdActivity activity;
	
	private final LoadingDialog dialog;
	
	FindPwdSubmitCallback(FindPwdActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		dialog.dismiss();
		// On success the text comes from the response body, so the server's confirmation is shown
		// as the screen closes.
		ToastUtil.showToast(x.app(), jsonObject.getString("message"));
		activity.finish();
	}

	@Override
	public void onFailure(JSONObject data) {
		ToastUtil.showToast(x.app(), data.getString("message"));
		dialog.dismiss();
	}
}
