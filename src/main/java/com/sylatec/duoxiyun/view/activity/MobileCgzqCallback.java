package com.sylatec.duoxiyun.view.activity;

import com.a.a.e_2;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class MobileCgzqCallback extends ApiResponseHandler {
		
		final MobileActivity_Cgzq activity;
		
		MobileCgzqCallback(MobileActivity_Cgzq activity){
			this.activity = activity;
		}

		@Override
		public void onSuccess(e_2 jsonObject) {
			// Values come from the AdAsset and Statistics sections under "result".
			e_2 obj = jsonObject.c("result");
			e_2 AdAsset = obj.c("AdAsset");
			e_2 Statistics = obj.c("Statistics");
			activity.my_zqzc.setText(AdAsset.i("assetRepayingPrincipal"));
			activity.my_lsyz.setText(AdAsset.i("assetInterestInTotal"));
			activity.my_ljbs.setText(Statistics.i("total"));
			activity.my_ljqs.setText(Statistics.i("investTotal"));
			// Asset totals are shown as returned. The three project counts get the 个 unit suffix.
			activity.my_rmbs.setText(Statistics.i("collecting") + "个");
			activity.my_sqbs.setText(Statistics.i("collectOver") + "个");
			activity.my_hkbs.setText(Statistics.i("repaying") + "个");
		}

		@Override
		public void onFailure(e_2 data) {
			ToastUtil.showToast(x.app(), data.i("message"));
		}

	}
