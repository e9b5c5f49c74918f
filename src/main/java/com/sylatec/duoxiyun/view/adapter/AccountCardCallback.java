package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;

import com.a.a.e_2;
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
    final AccountCardClickListener parent;
    AccountCardCallback(AccountCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(e_2 headObject) {
        // The fresh result is saved before use. The card screen then opens with the same two
        // extras as the cached path in AccountCardClickListener.
        e_2 resultObject = headObject.c("result");
        SharedPrefs.saveUserInfo(parent.adapter.context, resultObject);

        e_2 assetInfo = resultObject.c("AdAsset");
        String name = assetInfo.i("memberName");
        String idCardNo = TextUtil.maskTail(assetInfo.i("memberCertificateNo"));
        Intent accountCardIntent = new Intent(x.app(), CardManageActivity.class)
                .putExtra("memberName", name)
                .putExtra("memberNo", idCardNo);
        parent.adapter.context.startActivity(accountCardIntent);
    }

    @Override
    public void onFailure(e_2 headObject) {
        // The server's message is shown as is.
        String message = headObject.i("message");
        ToastUtil.showToast(x.app(), message);
    }

}
