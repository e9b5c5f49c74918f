package com.sylatec.duoxiyun.view.activity;

import com.a.a.e_2;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class ProjectInvestAmountCallback extends ApiResponseHandler {
    final Project_Detail_Activity activity;

    ProjectInvestAmountCallback(Project_Detail_Activity project_Detail_Activity) {
        this.activity = project_Detail_Activity;
    }

    /**
     * Replaces the field text with the "investAmount" value. On failure the field keeps its old
     * text and only a toast is shown.
     */
    @Override
    public void onSuccess(e_2 response) {
        this.activity.invest_amount.setText(response.c("result").i("investAmount"));
    }

    @Override
    public void onFailure(e_2 response) {
        ToastUtil.showToast(x.app(), response.i("message"));
    }
}
