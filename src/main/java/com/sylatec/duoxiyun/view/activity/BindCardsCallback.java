package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;

import com.a.a.e_2;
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
	public void onSuccess(e_2 jsonObject) {
		e_2 result = jsonObject.c("result");
		// User info is saved before the checks, so it is stored even when the user is sent to a
		// stop screen.
		SharedPrefs.saveUserInfo(activity.mContext, result);
		e_2 AdAsset = result.c("AdAsset");
		// Real-name verification is checked before the trade password. Bind cards are fetched for
		// the given type only when both pass.
		boolean memberCertificate = AdAsset.e("memberCertificate");
		boolean dealPass = AdAsset.e("dealPass");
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
	public void onFailure(e_2 data) {
		ToastUtil.showToast(x.app(), data.i("message"));
	}

}
