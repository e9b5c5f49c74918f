/*
 * Fills seven text fields on its screen from one response. Two values come from result.AdAsset and
 * five from result.Statistics, and three of those five are shown with the 个 suffix. On failure
 * only the server message is shown and the fields keep their current text.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class MobileCgzqCallback extends ApiResponseHandler {
		
		final MobileActivity_Cgzq activity;
		
		MobileCgzqCallback(MobileActivity_Cgzq activity){
			this.activity = activity;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			JSONObject obj = jsonObject.getJSONObject("result");
			JSONObject AdAsset = obj.getJSONObject("AdAsset");
			JSONObject Statistics = obj.getJSONObject("Statistics");
			// Values are shown exactly as the server sends them, with no number formatting.
			activity.my_zqzc.setText(AdAsset.getString("assetRepayingPrincipal"));
			activity.my_lsyz.setText(AdAsset.getString("assetInterestInTotal"));
			activity.my_ljbs.setText(Statistics.getString("total"));
			activity.my_ljqs.setText(Statistics.getString("investTotal"));
			activity.my_rmbs.setText(Statistics.getString("collecting") + "个");
			activity.my_sqbs.setText(Statistics.getString("collectOver") + "个");
			activity.my_hkbs.setText(Statistics.getString("repaying") + "个");
		}

		@Override
		public void onFailure(JSONObject data) {
			ToastUtil.showToast(x.app(), data.getString("message"));
		}

	}
