/*
 * Receives project details for the detail screen. The result is stored in PObject, the detail
 * layout is shown and the loading image hidden, and then setData fills the views.
 */
package com.sylatec.duoxiyun.view.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class ProjectInfoCallback extends ApiResponseHandler {
		
		final Project_Detail_Activity activity;
		
		ProjectInfoCallback(Project_Detail_Activity activity){
			this.activity = activity;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
		         activity.PObject = jsonObject.getJSONObject("result");
		         activity.detail_linear.setVisibility(View.VISIBLE);
                 activity.load_img.setVisibility(View.GONE);
		         // setData runs last, so it sees PObject already set and the layout already
		         // visible.
		         activity.setData();
		}

		@Override
		public void onFailure(JSONObject data) {
			 // On failure the loading image stays visible and only the message is shown.
			 ToastUtil.showToast(x.app(), data.getString("message"));
		}

	}
