/*
 * Handles the reply to a link lookup started from ActivityUrlClickListener and opens the returned
 * URL in WebActivity.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.WebActivity;

import org.xutils.x;

class WebLinkCallback extends ApiResponseHandler {
    final ActivityUrlClickListener listener;

    WebLinkCallback(ActivityUrlClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(JSONObject response) {
        // The URL is the dictValue of the first entry in the result array; any further entries are
        // ignored.
        String url = response.getJSONArray("result").getJSONObject(0).getString("dictValue");
        // As with the banner tap, null, empty or a lone # means no page is opened.
        if (url != null && !url.equals("#") && url.length() > 0){
            Intent intent = new Intent(x.app(), WebActivity.class);
            intent.putExtra("url",url);
            listener.adapter.context.startActivity(intent);
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        // Failure replies show the server message as a toast on the application context.
        String message = response.getString("message");
        ToastUtil.showToast(x.app(),message);
    }

}
