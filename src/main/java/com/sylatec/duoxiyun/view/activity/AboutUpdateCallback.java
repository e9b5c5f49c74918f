/*
 * Handles the reply to an update check. Either way the loading dialog is closed and the server's
 * message is toasted, and on success a result other than "-1" is handed to the activity's
 * updateDialog.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class AboutUpdateCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final AboutActivity_1 activity;

    AboutUpdateCallback(AboutActivity_1 aboutActivity_1, LoadingDialog dialog) {
        this.activity = aboutActivity_1;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The dialog is dismissed first, so it closes before any of the response fields are read.
        this.dialog.dismiss();
        String message = response.getString("message");
        ToastUtil.showToast(x.app(), message);
        // result must be present, since equals is called on it directly.
        String result = response.getString("result");
        // "-1" means there is no newer version to offer
        if (!result.equals("-1")) {
            this.activity.updateDialog(result);
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        this.dialog.dismiss();
        String message = response.getString("message");
        ToastUtil.showToast(x.app(), message);
    }
}
