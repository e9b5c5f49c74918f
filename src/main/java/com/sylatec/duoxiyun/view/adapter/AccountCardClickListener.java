/*
 * Handles a tap on the home tab's bank card entry. A logged-out user is routed to
 * LaunchRouter.launchLoginOrLock. A logged-in user with cached user info that SharedPrefs does not
 * flag as refreshed goes straight to CardManageActivity. Otherwise a member-center request is
 * posted, and AccountCardCallback caches the result and opens the same screen.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.activity.BaseActivity;
import com.sylatec.duoxiyun.view.activity.CardManageActivity;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/** Tab1 银行卡 点击事件 */
class AccountCardClickListener implements View.OnClickListener {
    /**
     * Supplies the context, which must be a BaseActivity for the request path.
     */
    final Tab_1Adapter adapter;
    AccountCardClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (SharedPrefs.isLoggedIn(adapter.context)) {
            JSONObject userInfo = SharedPrefs.getUserInfo(adapter.context);
            // Because of the OR, the else branch runs only with a non-null cache, so reading
            // AdAsset there never meets a null userInfo.
            if (SharedPrefs.isRefreshed(adapter.context) || userInfo == null){
                Map<String, String> body = new HashMap<String, String>();
                body.put("version", "1");
                // Throws ClassCastException if the adapter was created with a context that is not
                // a BaseActivity.
                BaseActivity activity = (BaseActivity) adapter.context;
                activity.m_Post(x.app(), body, new RequestParams("https://api.lending.example/member/center.api"),
                        new AccountCardCallback(this));
            } else {
                // Uses the same extras as AccountCardCallback.onSuccess, so the cached and fetched
                // paths open the screen the same way.
                JSONObject assetInfo = userInfo.getJSONObject("AdAsset");
                String name = assetInfo.getString("memberName");
                String idCardNo = TextUtil.maskTail(assetInfo.getString("memberCertificateNo"));
                Intent accountCardIntent = new Intent(x.app(), CardManageActivity.class)
                        .putExtra("memberName", name)
                        .putExtra("memberNo", idCardNo);
                adapter.context.startActivity(accountCardIntent);
            }
        } else {
            LaunchRouter.launchLoginOrLock(adapter.context);
        }
    }
}
