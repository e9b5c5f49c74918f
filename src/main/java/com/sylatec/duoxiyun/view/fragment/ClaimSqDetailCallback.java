/*
 * Handles the reply to a detail request from Claim_sq_Fragment: both outcomes dismiss the caller's
 * loading dialog and toast the server's "message", and success also opens Invest_Detail_Activity.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.Invest_Detail_Activity;

import org.xutils.x;

final class ClaimSqDetailCallback extends ApiResponseHandler {
    private final Claim_sq_Fragment owner;
    private final LoadingDialog loadingDialog;

    ClaimSqDetailCallback(Claim_sq_Fragment owner, LoadingDialog loadingDialog) {
        this.owner = owner;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        loadingDialog.dismiss();
        ToastUtil.showToast(x.app(), jsonObject.getString("message"));
        Intent intent = new Intent(x.app(), Invest_Detail_Activity.class);
        // The whole response, not only its "result" object, goes into the Intent as a Serializable
        // extra under "investObj".
        intent.putExtra("investObj", jsonObject);
        owner.startActivity(intent);
    }

    @Override
    public void onFailure(JSONObject jsonObject) {
        // Dismissing first means a failed request never leaves the dialog covering the screen.
        loadingDialog.dismiss();
        ToastUtil.showToast(x.app(), jsonObject.getString("message"));
    }
}
