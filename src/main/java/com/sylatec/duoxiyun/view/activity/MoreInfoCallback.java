/*
 * Stores the fetched user info on the activity and persists it through SharedPrefs; a failed fetch
 * calls LaunchRouter.launchLoginOrLock instead.
 */
package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.SharedPrefs;

import org.xutils.x;

class MoreInfoCallback extends ApiResponseHandler {
    final Project_More_Activity activity;

    MoreInfoCallback(Project_More_Activity project_More_Activity) {
        this.activity = project_More_Activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.activity.mObject = response.getJSONObject("result");
        // mObject is assigned first because AdAsset is read out of it; a result without AdAsset
        // leaves mAdAsset null.
        this.activity.mAdAsset = this.activity.mObject.getJSONObject("AdAsset");
        SharedPrefs.saveUserInfo(this.activity.mContext, this.activity.mObject);
    }

    @Override
    public void onFailure(JSONObject response) {
        LaunchRouter.launchLoginOrLock(x.app());
    }
}
