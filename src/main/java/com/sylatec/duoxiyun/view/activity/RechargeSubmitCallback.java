/*
 * Completes a recharge submit. Success toasts, dismisses the dialog, finishes the activity and
 * sets the shared refresh flag; failure toasts and dismisses but leaves the screen open.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class RechargeSubmitCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final Recharge_Other_Activity activity;

    RechargeSubmitCallback(Recharge_Other_Activity recharge_Other_Activity, LoadingDialog dialog) {
        this.activity = recharge_Other_Activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
        this.activity.finish();
        // The flag is set through x.app() rather than the activity, so it does not depend on the
        // finishing activity's context.
        SharedPrefs.setRefreshFlag(x.app(), true);
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
    }
}
