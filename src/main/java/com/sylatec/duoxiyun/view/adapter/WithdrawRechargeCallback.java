/*
 * Handles the reply carrying the user's bound-card info and opens the next screen for a withdraw
 * or a recharge, chosen by the type string given at construction. The whole result object goes to
 * the opened activity as an extra. A withdraw needs a bound card: with one it opens
 * WithdrawalsActivity, without one StopActivity titled 未绑卡. A recharge opens
 * Recharge_Other_Activity either way, tagged for an old or a new card. Any other type opens
 * nothing.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.Recharge_Other_Activity;
import com.sylatec.duoxiyun.view.activity.StopActivity;
import com.sylatec.duoxiyun.view.activity.WithdrawalsActivity;

import org.xutils.x;

class WithdrawRechargeCallback extends ApiResponseHandler {
    private final String type;
    final Tab_1Adapter adapter;

    WithdrawRechargeCallback(Tab_1Adapter adapter, String type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Intent intent;
        String tag;
        JSONObject result = response.getJSONObject("result");
        // A missing outMyBindCards array counts the same as an empty one, so both null and size 0
        // pick the no-card branch.
        JSONArray banks = result.getJSONArray("outMyBindCards");
        if (type.equals("提现")){
            if (banks != null && banks.size() > 0){
                intent = new Intent(x.app(), WithdrawalsActivity.class);
                // The result is passed under the key withdrawalsInfo here, but under rechargeInfo
                // in the StopActivity branch.
                intent.putExtra("withdrawalsInfo",result);
            }else{
                intent = new Intent(x.app(), StopActivity.class);
                intent.putExtra("title","未绑卡");
                intent.putExtra("rechargeInfo",result);
            }
            adapter.context.startActivity(intent);
        }else if (type.equals("充值")){
            // For example, two bound cards give tag 旧卡 and none give 新卡.
            if (banks != null && banks.size() > 0){
                tag = "旧卡";
            }else{
                tag = "新卡";
            }
            intent = new Intent(x.app(), Recharge_Other_Activity.class);
            intent.putExtra("tag",tag);
            intent.putExtra("rechargeInfo",result);
            adapter.context.startActivity(intent);
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        // Failures show the server message instead of opening any screen.
        String message = response.getString("message");
        ToastUtil.showToast(x.app(),message);
    }
}
