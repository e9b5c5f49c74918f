/*
 * Completes real-name verification. On success the dialog closes, the shared refresh flag is set,
 * the server message is shown and the screen finishes. On failure the dialog closes and the
 * message is shown while the screen stays open.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

	/**
	 * 完成实名回调
	 * <br>类名称：MemberRealCallback
	 */
	class MemberRealCallback extends ApiResponseHandler {

		final MemberActivity_Real activity;
		private final LoadingDialog dialog;

		MemberRealCallback(MemberActivity_Real activity, LoadingDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			dialog.dismiss();
			// The flag is stored in SharedPrefs rather than on the activity, so it outlives this
			// screen.
			SharedPrefs.setRefreshFlag(x.app(), true);
			ToastUtil.showToast(x.app(), jsonObject.getString("message"));
			activity.finish();
		}

		@Override
		public void onFailure(JSONObject data) {
			dialog.dismiss();
			ToastUtil.showToast(x.app(), data.getString("message"));
		}
	}
