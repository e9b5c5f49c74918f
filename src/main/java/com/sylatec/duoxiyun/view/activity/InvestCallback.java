/*
 * Completes an investment submission. On success it closes the dialog and sets the shared refresh
 * flag. It then opens SuccActivity with the project name, amount and boolean result, and finishes
 * the invest screen so back does not return to it. On failure only the message is shown and the
 * dialog closed.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

		/**
		 * 提交投资回调
		 * <br>类名称：InvestCallback
		 */
		class InvestCallback extends ApiResponseHandler {

			final InvestActivity activity;
			private final LoadingDialog dialog;			
	      
			InvestCallback(InvestActivity activity, LoadingDialog dialog) {
				this.activity = activity;
				this.dialog = dialog;
			}

			@Override
			public void onSuccess(JSONObject jsonObject) {
				  dialog.dismiss();
				  // 保存刷新标识
				  SharedPrefs.setRefreshFlag(x.app(), true);
			      ToastUtil.showToast(x.app(), jsonObject.getString("message"));
			      Intent intent = new Intent(x.app(), SuccActivity.class);
			      intent.putExtra("prjName", activity.prjName);
					intent.putExtra("amount", activity.amount);
					// getBooleanValue turns a missing or null result into false, so SuccActivity
					// receives false in that case.
					intent.putExtra("result", jsonObject.getBooleanValue("result"));
			      activity.startActivity(intent);
			      activity.finish();
			}

			@Override
			public void onFailure(JSONObject data) {
				            ToastUtil.showToast(x.app(), data.getString("message"));
							dialog.dismiss();
			}
		}
