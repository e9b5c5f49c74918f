/*
 * On success, stores the "spread" and "specials" arrays from the response's "result" object on
 * Tab_1Fragment and rebuilds its list; on failure, only the server's "message" is toasted.
 */
package com.sylatec.duoxiyun.view.fragment;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

final class Tab1LoadCallback extends ApiResponseHandler {
    private final Tab_1Fragment owner;

    Tab1LoadCallback(Tab_1Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONObject resultObj = jsonObject.getJSONObject("result");
        owner.spread = resultObj.getJSONArray("spread");
        owner.specials = resultObj.getJSONArray("specials");
        // Runs after both fields are assigned, so addList() sees the new arrays.
        owner.addList();
    }

    @Override
    public void onFailure(JSONObject jsonObject) {
        ToastUtil.showToast(x.app(), jsonObject.getString("message"));
    }
}
