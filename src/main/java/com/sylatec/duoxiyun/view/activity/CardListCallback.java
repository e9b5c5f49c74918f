/*
 * Fills the card-management list from the card-list response. The returned array is wrapped in a
 * new CardAdapter and set on the activity's list, and then both pull-to-refresh and pull-to-load
 * are switched off.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.adapter.CardAdapter;

import org.xutils.x;

     /**
      * 获取银行卡列表回调
      * <br>类名称：CardListCallback
      */
     class CardListCallback extends ApiResponseHandler {
			
    	final CardManageActivity activity;
    	
		CardListCallback(CardManageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			JSONArray result = jsonObject.getJSONArray("result");
			// Each successful response builds a new adapter and replaces the earlier one rather
			// than updating it.
			activity.cardAdapter = new CardAdapter(x.app(), result);
			activity.refresh_list.setAdapter(activity.cardAdapter);
			// The activity is registered as refresh listener even though both pull gestures are
			// disabled on the next lines.
			activity.refresh_list.setRefreshListener(activity);
			activity.refresh_list.setPullLoadEnable(false);
			activity.refresh_list.setPullRefreshEnable(false);
		}

		@Override
		public void onFailure(JSONObject data) {
			// Uses getMessage() from the base handler rather than a field of data.
			ToastUtil.showToast(x.app(), getMessage());
		}
	}
