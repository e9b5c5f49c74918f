/*
 * Handles the user-info response on the funds screen. It saves the returned user record, then
 * checks real-name and trade-password status before continuing to getBindCards with the requested
 * type.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class BindCardsCallback extends ApiResponseHandler{
	
	final MobileActivity_Zjgl activity;
	
	private final String type;
	
	BindCardsCallback(MobileActivity_Zjgl activity, String type){
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		// The result is stored before the checks, so the saved user info is refreshed even when
		// the flow stops at a stop screen.
		JSONObject result = jsonObject.getJSONObject("result");
		SharedPrefs.saveUserInfo(activity.mContext, result);
		JSONObject AdAsset = result.getJSONObject("AdAsset");
		boolean memberCertificate = AdAsset.getBooleanValue("memberCertificate");
		// getBooleanValue yields false for a missing key, so an absent flag counts as not done.
		// Real-name status is checked first: a user lacking both sees only the 未实名 screen.
		boolean dealPass = AdAsset.getBooleanValue("dealPass");
		// 实名设密验证
		if (!memberCertificate) 
			activity.mContext.startActivity(
				new Intent(x.app(), StopActivity.class).putExtra("title", "未实名"));
		else if (!dealPass) 
			activity.mContext.startActivity(
				new Intent(x.app(), StopActivity.class).putExtra("title", "未设密"));
		else 
			activity.getBindCards(type);
	}

	@Override
	public void onFailure(JSONObject data) {
		// Shows the message field of the failure data.
		ToastUtil.showToast(x.app(), data.getString("message"));
	}

}
