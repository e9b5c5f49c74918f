/*
 * Builds a PromptAdapter over the result array, binds it to refresh_list and turns off pulling in
 * both directions, so the list is a single static load. A failure toasts the message.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.adapter.PromptAdapter;

import org.xutils.x;

class PromptListCallback extends ApiResponseHandler {
    final PromptActivity activity;

    PromptListCallback(PromptActivity promptActivity) {
        this.activity = promptActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A new adapter is made on each success and replaces any earlier one rather than appending
        // to it.
        this.activity.adapter = new PromptAdapter(x.app(), response.getJSONArray("result"));
        this.activity.refresh_list.setAdapter(this.activity.adapter);
        this.activity.refresh_list.setPullLoadEnable(false);
        this.activity.refresh_list.setPullRefreshEnable(false);
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
    }
}
