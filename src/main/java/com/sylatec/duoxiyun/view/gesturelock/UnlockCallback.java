/*
 * Handles the server reply to a gesture unlock request. On success it dismisses the loading
 * dialog, marks the session as logged in and due for refresh, stores the session id from the
 * result field, opens the main screen and closes the unlock activity. On failure it shows the
 * server's message and dismisses the dialog, leaving the activity open.
 */
package com.sylatec.duoxiyun.view.gesturelock;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.MainActivity;

import org.xutils.x;

class UnlockCallback extends ApiResponseHandler {

    final CheckoutGestureLockActivity activity;

    private final LoadingDialog dialog;

    UnlockCallback(CheckoutGestureLockActivity checkoutGestureLockActivity, LoadingDialog loadingDialog) {
        this.activity = checkoutGestureLockActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onSuccess(JSONObject result) {
        dialog.dismiss();
        SharedPrefs.setLoggedIn(x.app(), true);
        SharedPrefs.setRefreshFlag(x.app(), true);
        SharedPrefs.saveSessionId(x.app(), result.getString("result"));
        activity.startActivity(new Intent(x.app(), MainActivity.class));
        ToastUtil.showToast(activity, "解锁成功");
        activity.finish();
    }

    @Override
    public void onFailure(JSONObject result) {
        ToastUtil.showToast(x.app(), result.getString("message"));
        dialog.dismiss();
    }
}
