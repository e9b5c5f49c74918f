/*
 * After the invest pre-check succeeds, it opens InvestActivity with the server's result as
 * "expected", the amount currently in invest_amount and the activity's PObject. Either outcome
 * closes the loading dialog.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class MoreInvestCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final Project_More_Activity activity;

    MoreInvestCallback(Project_More_Activity project_More_Activity, LoadingDialog dialog) {
        this.activity = project_More_Activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Intent intent = new Intent(x.app(), InvestActivity.class);
        intent.putExtra("expected", response.getString("result"));
        // The amount is read from the text field when the reply arrives and trimmed, so " 500 "
        // goes on as "500" and an edit made while waiting is included.
        intent.putExtra("amount", this.activity.invest_amount.getText().toString().trim());
        intent.putExtra("prjObject", this.activity.PObject);
        this.activity.startActivity(intent);
        this.dialog.dismiss();
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
    }
}
