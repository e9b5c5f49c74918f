/*
 * On a successful bind-card query it opens Recharge_Other_Activity, passing the whole result
 * object as "rechargeInfo" and a "tag" chosen by whether any bound cards came back. On failure it
 * only toasts the message.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class MoreBindCardsCallback extends ApiResponseHandler {
    final Project_More_Activity activity;

    MoreBindCardsCallback(Project_More_Activity project_More_Activity) {
        this.activity = project_More_Activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        JSONObject info = response.getJSONObject("result");
        JSONArray array = info.getJSONArray("outMyBindCards");
        String tag;
        // A missing or empty outMyBindCards array picks "新卡", and one or more entries pick "旧卡";
        // e.g. [] gives "新卡" and a single card gives "旧卡".
        if (array != null && array.size() > 0) {
            tag = "旧卡";
        } else {
            tag = "新卡";
        }
        Intent intent = new Intent(x.app(), Recharge_Other_Activity.class).putExtra("tag", tag).putExtra("rechargeInfo", info);
        this.activity.startActivity(intent);
    }

    @Override
    public void onFailure(JSONObject response) {
        ToastUtil.showToast(x.app(), response.getString("message"));
    }
}
