/*
 * Reply handler for the registration code request. Both outcomes toast the server message and
 * close the loading dialog, and only success starts a 60 000 ms RegisterCountDownTimer with 1 000
 * ms ticks.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class RegisterSendCodeCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final RegisterActivity activity;

    RegisterSendCodeCallback(RegisterActivity registerActivity, LoadingDialog dialog) {
        this.activity = registerActivity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
        // The timer is stored in activity.time so the activity holds the running timer; a second
        // success replaces the reference with a fresh 60 s run.
        this.activity.time = new RegisterCountDownTimer(this.activity, 60000, 1000);
        this.activity.time.start();
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
    }
}
