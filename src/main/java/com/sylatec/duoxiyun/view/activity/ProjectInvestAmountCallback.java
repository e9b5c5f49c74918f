/*
 * Puts result.investAmount from a successful reply into Project_Detail_Activity's invest_amount
 * view; a failure only toasts the server's message.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class ProjectInvestAmountCallback extends ApiResponseHandler {
    final Project_Detail_Activity activity;

    ProjectInvestAmountCallback(Project_Detail_Activity project_Detail_Activity) {
        this.activity = project_Detail_Activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // result must be an object here, since getString is called on it directly; the view gets
        // the value unformatted.
        this.activity.invest_amount.setText(response.getJSONObject("result").getString("investAmount"));
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
    }
}
