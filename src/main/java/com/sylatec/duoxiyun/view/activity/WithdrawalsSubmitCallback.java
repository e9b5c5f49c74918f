/*
 * Withdrawal submit reply. Success toasts the message, dismisses the dialog, raises the shared
 * refresh flag through SharedPrefs and finishes WithdrawalsActivity; failure only toasts and
 * dismisses.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class WithdrawalsSubmitCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final WithdrawalsActivity activity;

    WithdrawalsSubmitCallback(WithdrawalsActivity withdrawalsActivity, LoadingDialog dialog) {
        this.activity = withdrawalsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
        // The flag is set before finish and through the application context, so it does not depend
        // on the activity that is closing.
        SharedPrefs.setRefreshFlag(x.app(), true);
        this.activity.finish();
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
    }
}
