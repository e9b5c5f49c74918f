package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;

import com.a.a.e_2;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.StopActivity;

import org.xutils.x;

class BindCardCheckCallback extends ApiResponseHandler {
    private final String phone;
    final Tab_3Fragment fragment;

    BindCardCheckCallback(Tab_3Fragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onSuccess(e_2 response) {
        e_2 result = response.c("result");
        SharedPrefs.saveUserInfo(this.fragment.mContext, result);
        e_2 adAsset = result.c("AdAsset");
        boolean isCertdified = adAsset.e("memberCertificate");
        boolean isPayPass = adAsset.e("dealPass");
        if (!isCertdified) {
            this.fragment.mContext.startActivity(new Intent(x.app(), StopActivity.class).putExtra("title", "未实名"));
            return;
        } else if (!isPayPass) {
            this.fragment.mContext.startActivity(new Intent(x.app(), StopActivity.class).putExtra("title", "未设密"));
            return;
        } else {
            this.fragment.getBindCards(this.phone);
            return;
        }
    }

    @Override
    public void onFailure(e_2 jo) {
        ToastUtil.showToast(x.app(), jo.i("message"));
    }
}
