/*
 * Success closes the loading dialog, sets the shared refresh flag, toasts the message and finishes
 * UpdateDealActivity. Failure toasts and closes the dialog without leaving the screen.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class UpdateDealSubmitCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final UpdateDealActivity activity;

    UpdateDealSubmitCallback(UpdateDealActivity updateDealActivity, LoadingDialog dialog) {
        this.activity = updateDealActivity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Here the dialog is closed before the toast, the reverse of the failure branch.
        this.dialog.dismiss();
        // The flag is stored before finish, so it is already set when the activity closes.
        SharedPrefs.setRefreshFlag(x.app(), true);
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.activity.finish();
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
    }
}
