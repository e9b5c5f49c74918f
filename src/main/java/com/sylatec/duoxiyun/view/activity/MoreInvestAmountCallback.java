/*
 * Fills the activity's invest_amount field with result.investAmount from a successful reply, or
 * toasts the server message on failure.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class MoreInvestAmountCallback extends ApiResponseHandler {
    final Project_More_Activity activity;

    MoreInvestAmountCallback(Project_More_Activity project_More_Activity) {
        this.activity = project_More_Activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The value is shown as the server sends it, with no formatting; MoreInvestCallback later
        // reads this same field back as the amount.
        this.activity.invest_amount.setText(response.getJSONObject("result").getString("investAmount"));
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
    }
}
