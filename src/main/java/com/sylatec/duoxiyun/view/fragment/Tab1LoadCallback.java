package com.sylatec.duoxiyun.view.fragment;

import com.a.a.e_2;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

final class Tab1LoadCallback extends ApiResponseHandler {
    private final Tab_1Fragment owner;

    Tab1LoadCallback(Tab_1Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(e_2 jsonObject) {
        e_2 resultObj = jsonObject.c("result");
        // Both fields are replaced before addList runs, so the list is built from this response.
        owner.spread = resultObj.d("spread");
        owner.specials = resultObj.d("specials");
        owner.addList();
    }

    @Override
    public void onFailure(e_2 jsonObject) {
        ToastUtil.showToast(x.app(), jsonObject.i("message"));
    }
}
