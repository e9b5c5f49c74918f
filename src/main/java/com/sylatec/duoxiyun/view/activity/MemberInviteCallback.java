package com.sylatec.duoxiyun.view.activity;

import com.a.a.b_2;
import com.a.a.e_2;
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
		public void onSuccess(e_2 jsonObject) {			
	         System.out.println(">>>" + jsonObject);
	         b_2 array = jsonObject.c("result").d("datas");
	         if (array != null && array.size() > 0) {
	             // Pages hold 5 items here, unlike the 10 of the CMS list. Fewer than 5 means no
	             // more pages, so load-more is turned off.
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
		public void onFailure(e_2 data) {
			 ToastUtil.showToast(x.app(), getMessage());
			 if (append)
			 	activity.addList();
			 else
			 	activity.start -= 5;
		}

	}
