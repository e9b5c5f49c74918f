/*
 * Handles the reply to a user-info request made from Tab_1Adapter. It stores the returned result,
 * then routes the user by two flags in its AdAsset object. A missing member certificate or a
 * missing deal password opens StopActivity with a title naming the gap. Only when both flags hold
 * does it call the adapter's loadRechargeInfo with the type given at construction. Failure replies
 * show their message as a toast.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.StopActivity;

import org.xutils.x;

class CertifiedCallback extends ApiResponseHandler {
    private final String type;
    final Tab_1Adapter adapter;

    CertifiedCallback(Tab_1Adapter adapter, String type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Intent intent;

        JSONObject result = response.getJSONObject("result");
        // The user info is saved before any check, so it is stored even when the flow stops at
        // StopActivity.
        SharedPrefs.saveUserInfo(adapter.context, result);
        JSONObject json = result.getJSONObject("AdAsset");
        // fastjson's getBooleanValue yields false for an absent key, so a reply lacking either
        // flag is treated as not passed.
        boolean memberCertificate = json.getBooleanValue("memberCertificate");
        boolean dealPass = json.getBooleanValue("dealPass");
        // Certification is checked first, so a user lacking both the certificate and the password
        // sees only the 未实名 screen.
        if (!memberCertificate) {
            intent = new Intent(x.app(), StopActivity.class);
            intent.putExtra("title", "未实名");
            adapter.context.startActivity(intent);
        } else if (!dealPass) {
            intent = new Intent(x.app(), StopActivity.class);
            intent.putExtra("title", "未设密");
            adapter.context.startActivity(intent);
        } else {
            adapter.loadRechargeInfo(type);
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        // On failure, nothing is saved and no screen opens; only the server message is shown.
        String message = response.getString("message");
        ToastUtil.showToast(x.app(), message);
    }
}
