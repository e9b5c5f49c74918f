package com.sylatec.duoxiyun.view.activity;

import com.a.a.e_2;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class FindPwdSubmitCallback extends ApiResponseHandler {
	
	final FindPwdActivity activity;
	
	private final LoadingDialog dialog;
	
	FindPwdSubmitCallback(FindPwdActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(e_2 jsonObject) {
		// The dialog goes first. The toast uses the application context, so it is not tied to the
		// activity that finishes next.
		dialog.dismiss();
		ToastUtil.showToast(x.app(), jsonObject.i("message"));
		activity.finish();
	}

	@Override
	public void onFailure(e_2 data) {
		ToastUtil.showToast(x.app(), data.i("message"));
		dialog.dismiss();
	}
}
