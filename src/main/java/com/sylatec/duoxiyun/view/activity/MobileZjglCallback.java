package com.sylatec.duoxiyun.view.activity;

import com.a.a.e_2;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

	class MobileZjglCallback extends ApiResponseHandler {
		
		final MobileActivity_Zjgl activity;
		
		MobileZjglCallback(MobileActivity_Zjgl activity){
			this.activity = activity;
		}

		@Override
		public void onSuccess(e_2 jsonObject) {
			// Shows recharge, withdrawal and interest totals from the AdAsset section of "result",
			// exactly as returned.
			e_2 result = jsonObject.c("result");
			e_2 AdAsset = result.c("AdAsset");
			activity.my_czqs.setText(AdAsset.i("assetRechargeTotal"));
			activity.my_txqs.setText(AdAsset.i("assetWithDrawTotal"));
			activity.my_syqs.setText(AdAsset.i("assetInterestInTotal"));
		}

		@Override
		public void onFailure(e_2 data) {
			ToastUtil.showToast(x.app(), data.i("message"));
		}

	}
