/*
 * Loads the user's asset record for the project-detail screen. The result object and its AdAsset
 * part are kept on the activity and also saved as user info. A failure hands off to
 * LaunchRouter.launchLoginOrLock instead of showing a message.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.SharedPrefs;

import org.xutils.x;

class ProjectAssetCallback extends ApiResponseHandler {
		
		final Project_Detail_Activity activity;
		
		ProjectAssetCallback(Project_Detail_Activity activity){
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(JSONObject jsonObject) {
		         // mObject must be set before mAdAsset is read from it; both keep their earlier
		         // values if the request fails.
		         activity.mObject = jsonObject.getJSONObject("result");
		         activity.mAdAsset = activity.mObject.getJSONObject("AdAsset");
		         SharedPrefs.saveUserInfo(
		        		 activity.mContext, activity.mObject);
		}

		@Override
		public void onFailure(JSONObject data) {
			LaunchRouter.launchLoginOrLock(x.app());
		}

	}
