/*
 * Loads the invite list in pages of five. Each successful page is added to the activity's objects,
 * and pull-to-load stays on only when a full page of five arrived. The append flag then picks
 * addList or an adapter refresh. A failed non-append request lowers the offset start by five.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

	class MemberInviteCallback extends ApiResponseHandler {
		
		final MemberActivity_Invite activity;
		
		private final boolean append;     // 是否为追加数据
		
		MemberInviteCallback(MemberActivity_Invite activity, boolean append){
			this.activity = activity;
			this.append = append;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {			
	         System.out.println(">>>" + jsonObject);
	         JSONArray array = jsonObject.getJSONObject("result").getJSONArray("datas");
	         if (array != null && array.size() > 0) {
	             // A short page ends paging: for example 3 items disable pull-to-load, 5 keep it
	             // on; an empty or missing array also disables it.
	             if (array.size() < 5)
	            	 activity.refresh_list.setPullLoadEnable(false);
	             else
	            	 activity.refresh_list.setPullLoadEnable(true);
	             activity.objects.addAll(array);
	         } else {
	        	 activity.refresh_list.setPullLoadEnable(false);
	         }
	         // Items are always added to objects; addList runs only for appended pages, and a next page
	         // notifies the adapter that already shows objects.
	         if (append)
	        	 activity.addList();
	         else
	        	 activity.adapter.notifyDataSetChanged();
		}

		@Override
		public void onFailure(JSONObject data) {
			 // On failure an appended page still goes through addList, while a non-append request
			 // lowers start by 5, for example from 10 to 5.
			 ToastUtil.showToast(x.app(), getMessage());
			 if (append)
			 	activity.addList();
			 else
			 	activity.start -= 5;
		}

	}
