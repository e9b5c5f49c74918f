package com.sylatec.duoxiyun.view.activity;

import com.a.a.e_2;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class RegisterSubmitCallback extends ApiResponseHandler {
    private final LoadingDialog dialog;
    final RegisterActivity activity;

    RegisterSubmitCallback(RegisterActivity registerActivity, LoadingDialog dialog) {
        this.activity = registerActivity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(e_2 response) {
        ToastUtil.showToast(x.app(), response.i("message"));
        this.dialog.dismiss();
        this.activity.finish();
    }

    @Override
    public void onFailure(e_2 response) {
        ToastUtil.showToast(x.app(), response.i("message"));
        this.dialog.dismiss();
    }
}
