/*
 * Ends a feedback submission. The loading dialog is dismissed in both outcomes, and on success the
 * feedback screen is also finished. No message is shown on failure.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;

class FeedCallback extends ApiResponseHandler{
	
	final FeedActivity activity;
	
	private final LoadingDialog dialog;
	
	FeedCallback(FeedActivity activity, LoadingDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onFailure(JSONObject data) {
		dialog.dismiss();
	}

}
