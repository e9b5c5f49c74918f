/*
 * Handles the member-center response that AccountCardClickListener requests. On success it caches
 * the returned result as the user info and opens CardManageActivity with the member name and the
 * certificate number passed through TextUtil.maskTail. On failure it shows the server's message as
 * a toast.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.CardManageActivity;

import org.xutils.x;

/**
 * 点击"银行卡"时侦听的回调函数
 */
class AccountCardCallback extends ApiResponseHandler {
    /**
     * The listener that issued the request; its adapter supplies the context used both for caching
     * and for starting the activity.
     */
    final AccountCardClickListener parent;
    AccountCardCallback(AccountCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject headObject) {
        JSONObject resultObject = headObject.getJSONObject("result");
        // Cached before the screen opens, so later taps in AccountCardClickListener can find it
        // through SharedPrefs.getUserInfo.
        SharedPrefs.saveUserInfo(parent.adapter.context, resultObject);

        // Requires result to contain AdAsset; without it the next line throws a
        // NullPointerException.
        JSONObject assetInfo = resultObject.getJSONObject("AdAsset");
        String name = assetInfo.getString("memberName");
        String idCardNo = TextUtil.maskTail(assetInfo.getString("memberCertificateNo"));
        Intent accountCardIntent = new Intent(x.app(), CardManageActivity.class)
                .putExtra("memberName", name)
                .putExtra("memberNo", idCardNo);
        parent.adapter.context.startActivity(accountCardIntent);
    }

    @Override
    public void onFailure(JSONObject headObject) {
        String message = headObject.getString("message");
        ToastUtil.showToast(x.app(), message);
    }

}
