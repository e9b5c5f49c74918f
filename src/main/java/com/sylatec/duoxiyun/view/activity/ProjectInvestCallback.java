/*
 * Once the invest pre-check succeeds, it opens InvestActivity with the server's "expected" value,
 * the BigDecimal amount fixed at construction and the activity's PObject. Success and failure both
 * dismiss the loading dialog.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

import java.math.BigDecimal;

class ProjectInvestCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final Project_Detail_Activity activity;
    /**
     * The amount is captured when the request is made, so later edits to the amount field do not
     * change what is forwarded.
     */
    private final BigDecimal amount;

    ProjectInvestCallback(Project_Detail_Activity project_Detail_Activity, BigDecimal amount, LoadingDialog dialog) {
        this.activity = project_Detail_Activity;
        this.amount = amount;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Intent intent = new Intent(x.app(), InvestActivity.class);
        intent.putExtra("expected", response.getString("result"));
        // The amount is passed on as typed, so 1000.75 stays "1000.75".
        intent.putExtra("amount", this.amount.toPlainString());
        intent.putExtra("prjObject", this.activity.PObject);
        this.activity.startActivity(intent);
        // Dismissal comes after startActivity, so the dialog stays up until the next screen has
        // been requested.
        this.dialog.dismiss();
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
        this.dialog.dismiss();
    }
}
