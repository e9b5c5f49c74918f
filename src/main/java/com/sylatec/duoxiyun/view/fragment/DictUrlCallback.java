package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;

import com.a.a.e_2;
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
    public void onSuccess(e_2 jo) {
        String url = jo.d("result").a(0).i("dictValue");
        if (url != null && !url.equals("#")) {
            if (url.length() > 0) {
                this.fragment.startActivity(new Intent(x.app(), WebActivity.class).putExtra("url", url));
            }
        }
    }

    @Override
    public void onFailure(e_2 jo) {
        ToastUtil.showToast(x.app(), jo.i("message"));
    }
}
