/*
 * Opens a page whose address comes from a dictionary lookup. On success, the dictValue of the
 * first entry in result is loaded in WebActivity; on failure, the server message is shown as a
 * toast.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.WebActivity;

import org.xutils.x;

class DictUrlCallback extends ApiResponseHandler {
    final Tab_4Fragment fragment;

    DictUrlCallback(Tab_4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jo) {
        String url = jo.getJSONArray("result").getJSONObject(0).getString("dictValue");
        // A missing, empty or "#" dictValue leaves the user on the current screen.
        if (url != null && !url.equals("#")) {
            if (url.length() > 0) {
                this.fragment.startActivity(new Intent(x.app(), WebActivity.class).putExtra("url", url));
            }
        }
    }

    @Override
    public void onFailure(JSONObject jo) {
        ToastUtil.showToast(x.app(), jo.getString("message"));
    }
}
