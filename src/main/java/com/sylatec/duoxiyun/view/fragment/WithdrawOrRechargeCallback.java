/*
 * Picks the next screen for a money action once the user's card info arrives. The action string
 * given at construction chooses between the withdrawal branch and the recharge branch, and the
 * outMyBindCards array in result tells whether any card is bound. The whole result object is
 * passed on as an intent extra, while a failure only shows the server message.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.Recharge_Other_Activity;
import com.sylatec.duoxiyun.view.activity.StopActivity;
import com.sylatec.duoxiyun.view.activity.WithdrawalsActivity;

import org.xutils.x;

class WithdrawOrRechargeCallback extends ApiResponseHandler {
    private final String action;
    final Tab_3Fragment fragment;

    WithdrawOrRechargeCallback(Tab_3Fragment fragment, String action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onSuccess(JSONObject response) {
        JSONObject result = response.getJSONObject("result");
        JSONArray outMyBindCards = result.getJSONArray("outMyBindCards");
        // Withdrawal goes to WithdrawalsActivity only when a card is bound. Otherwise StopActivity
        // opens with a no-card title, and result goes under the rechargeInfo key. Any action
        // string other than the two compared here starts nothing.
        if (this.action.equals("提现")) {
            if (outMyBindCards != null && outMyBindCards.size() > 0) {
                this.fragment.startActivity(new Intent(x.app(), WithdrawalsActivity.class).putExtra("withdrawalsInfo", result));
            } else {
                this.fragment.startActivity(new Intent(x.app(), StopActivity.class).putExtra("title", "未绑卡").putExtra("rechargeInfo", result));
            }
        } else if (this.action.equals("充值")) {
            // Recharge always opens Recharge_Other_Activity; the tag tells it whether an existing
            // card applies (non-empty list) or a new one (null or empty list).
            String tag = outMyBindCards != null && outMyBindCards.size() > 0 ? "旧卡" : "新卡";
            this.fragment.startActivity(new Intent(x.app(), Recharge_Other_Activity.class).putExtra("tag", tag).putExtra("rechargeInfo", result));
        }
    }

    @Override
    public void onFailure(JSONObject jo) {
        ToastUtil.showToast(x.app(), jo.getString("message"));
    }
}
