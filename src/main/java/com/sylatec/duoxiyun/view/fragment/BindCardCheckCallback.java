/*
 * Handles a user-info reply by first saving the result into shared preferences. It then sends the
 * user to StopActivity with a title naming the missing step, or, if both checks pass, calls the
 * fragment's getBindCards with the title it was built with. A failure only shows the server
 * message as a toast.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.StopActivity;

import org.xutils.x;

class BindCardCheckCallback extends ApiResponseHandler {
    private final String title;
    final Tab_3Fragment fragment;

    BindCardCheckCallback(Tab_3Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onSuccess(JSONObject response) {
        JSONObject result = response.getJSONObject("result");
        SharedPrefs.saveUserInfo(this.fragment.mContext, result);
        JSONObject adAsset = result.getJSONObject("AdAsset");
        // Both flags come from the AdAsset object, and fastjson's getBooleanValue yields false for
        // an absent key, so a missing flag counts as not done.
        boolean isCertdified = adAsset.getBooleanValue("memberCertificate");
        boolean isPayPass = adAsset.getBooleanValue("dealPass");
        // memberCertificate is checked before dealPass, so a user missing both is shown only the
        // first stop title.
        if (!isCertdified) {
            this.fragment.mContext.startActivity(new Intent(x.app(), StopActivity.class).putExtra("title", "未实名"));
        } else if (!isPayPass) {
            this.fragment.mContext.startActivity(new Intent(x.app(), StopActivity.class).putExtra("title", "未设密"));
        } else {
            this.fragment.getBindCards(this.title);
        }
    }

    @Override
    public void onFailure(JSONObject jo) {
        ToastUtil.showToast(x.app(), jo.getString("message"));
    }
}
