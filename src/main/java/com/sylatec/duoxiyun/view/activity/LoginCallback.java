/*
 * Completes a login request. On success it clears the stored gesture key, stores the session id,
 * marks the user logged in and opens gesture-lock setup with the entered mobile and password. It
 * then finishes the login screen. On failure it closes the dialog and shows the server message.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.gesturelock.SetGestureLockActivity;

import org.xutils.x;

class LoginCallback extends ApiResponseHandler {
	
	final LoginActivity activity;
	
	private final LoadingDialog dialog;
	
	LoginCallback(LoginActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		dialog.dismiss();
		// Clearing gesture_key first keeps a gesture stored before this login from carrying over.
		SharedPrefs.putString(activity.getApplicationContext(), "gesture_key", "");
		// The session id is the string held in the result field.
		SharedPrefs.saveSessionId(x.app(), jsonObject.getString("result"));
		SharedPrefs.setLoggedIn(x.app(), true);
		activity.startActivity(new Intent(activity, SetGestureLockActivity.class)
		.putExtra("mobile", activity.mobile).putExtra("password", activity.password));
		activity.finish();
	}

	@Override
	public void onFailure(JSONObject data) {
		dialog.dismiss();
		ToastUtil.showToast(x.app(), data.getString("message"));
	}
}
