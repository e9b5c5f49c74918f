/*
 * Decides where the funds screen goes after fetching recharge info. The action, 提现 or 充值, picks
 * the flow, and the bound-card list outMyBindCards picks the target. A withdrawal without a card
 * goes to the 未绑卡 stop screen and one with cards goes to WithdrawalsActivity. A recharge always
 * opens Recharge_Other_Activity tagged 旧卡 or 新卡, and the whole result travels in the extras.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class RechargeEntryCallback extends ApiResponseHandler {
		
		final MobileActivity_Zjgl activity;
		private final String action;
		
		RechargeEntryCallback(MobileActivity_Zjgl activity, String action) {
			this.activity = activity;
			this.action = action;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			JSONObject result = jsonObject.getJSONObject("result");
			JSONArray outMyBindCards = result.getJSONArray("outMyBindCards");
			// Any action other than these two strings opens nothing.
			if (action.equals("提现")) {
				if (outMyBindCards == null || outMyBindCards.size() <= 0) {
					activity.startActivity(new Intent(x.app(), StopActivity.class)
							.putExtra("title", "未绑卡").putExtra("rechargeInfo", result));
				} else {
					activity.startActivity(new Intent(x.app(), WithdrawalsActivity.class)
							.putExtra("withdrawalsInfo", result));
				}
			} else if (action.equals("充值")) {
				// For example, one bound card gives 旧卡, and a null or empty list gives 新卡.
				String tag = outMyBindCards != null && outMyBindCards.size() > 0 ? "旧卡" : "新卡";
				activity.startActivity(new Intent(x.app(),
						Recharge_Other_Activity.class).putExtra("tag", tag)
						.putExtra("rechargeInfo", result));
			}
		}

		@Override
		public void onFailure(JSONObject data) {
			ToastUtil.showToast(x.app(), data.getString("message"));
		}
	}
