/*
 * On success, keeps the response's "result" object on Tab_3Fragment, saves it as user info and
 * shows the banner; on failure, sends the user to LaunchRouter's login-or-lock route without a
 * message.
 */
package com.sylatec.duoxiyun.view.fragment;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.SharedPrefs;

import org.xutils.x;

final class Tab3LoadCallback extends ApiResponseHandler {
    private final Tab_3Fragment owner;

    Tab3LoadCallback(Tab_3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        owner.mObject = jsonObject.getJSONObject("result");
        SharedPrefs.saveUserInfo(owner.mContext, owner.mObject);
        // Called last, once mObject holds the new result and it has been saved.
        owner.showBanner();
    }

    @Override
    public void onFailure(JSONObject jsonObject) {
        LaunchRouter.launchLoginOrLock(x.app());
    }
}
