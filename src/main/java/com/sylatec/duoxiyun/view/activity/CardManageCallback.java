/*
 * Completes a card-management submit. Both outcomes show the handler's message and close the
 * loading dialog, and only success also closes the screen.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

		/**
		 * 银行卡管理提交回调
		 * <br>类名称：CardManageCallback
		 */
		class CardManageCallback extends ApiResponseHandler {

			final CardManageActivity activity;
			private final LoadingDialog dialog;			
	      
			CardManageCallback(CardManageActivity activity, LoadingDialog dialog) {
				this.activity = activity;
				this.dialog = dialog;
			}

			@Override
			public void onSuccess(JSONObject jsonObject) {
				ToastUtil.showToast(x.app(), getMessage());
				dialog.dismiss();
				// On success the screen is finished and the user goes back to the previous one; on
				// failure it stays open.
				activity.finish();
			}

			@Override
			public void onFailure(JSONObject data) {
				ToastUtil.showToast(x.app(), getMessage());
				dialog.dismiss();
			}
		}
