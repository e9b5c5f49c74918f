/*
 * Fills the three funds totals, for recharge, withdrawal and interest, from result.AdAsset into
 * text fields. A failure only shows the server message.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

	class MobileZjglCallback extends ApiResponseHandler {
		
		final MobileActivity_Zjgl activity;
		
		MobileZjglCallback(MobileActivity_Zjgl activity){
			this.activity = activity;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			JSONObject result = jsonObject.getJSONObject("result");
			JSONObject AdAsset = result.getJSONObject("AdAsset");
			// Shown as received, without formatting; a response lacking AdAsset would make these
			// lines throw.
			activity.my_czqs.setText(AdAsset.getString("assetRechargeTotal"));
			activity.my_txqs.setText(AdAsset.getString("assetWithDrawTotal"));
			activity.my_syqs.setText(AdAsset.getString("assetInterestInTotal"));
		}

		@Override
		public void onFailure(JSONObject data) {
			ToastUtil.showToast(x.app(), data.getString("message"));
		}

	}
