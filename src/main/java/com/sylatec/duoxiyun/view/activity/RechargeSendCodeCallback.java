/*
 * After a code request succeeds, it closes the loading dialog and starts a 60 s
 * RechargeCountDownTimer that ticks each second on the activity's send_btn. A failure toasts the
 * message and closes the dialog.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class RechargeSendCodeCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final Recharge_Other_Activity activity;

    RechargeSendCodeCallback(Recharge_Other_Activity recharge_Other_Activity, LoadingDialog dialog) {
        this.activity = recharge_Other_Activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.dialog.dismiss();
        // The new timer overwrites activity.time; this success path shows no toast, unlike the
        // register and update flows.
        this.activity.time = new RechargeCountDownTimer(this.activity, 60000, 1000);
        this.activity.time.start();
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
    }
}
