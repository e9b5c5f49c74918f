package com.sylatec.duoxiyun.view.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

/**
 * Appends one result page to the owner's list. isRefresh decides whether owner.addList() runs
 * afterwards.
 */
final class InvestZjListCallback extends ApiResponseHandler {
    private final Invest_zj_Fragment owner;
    private final boolean isRefresh;

    InvestZjListCallback(Invest_zj_Fragment owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONArray result = jsonObject.getJSONObject("result").getJSONArray("datas");
        // On a missing or empty page, loading is disabled and nothing is appended.
        if (result == null || result.size() <= 0) {
            owner.refresh_list.setPullLoadEnable(false);
        } else {
            // a page shorter than 10 items is the last one
            if (result.size() < 10) {
                owner.refresh_list.setPullLoadEnable(false);
            } else {
                owner.refresh_list.setPullLoadEnable(true);
            }
            // For example, a page of 10 keeps loading on, while 7 items turn it off and are still
            // appended.
            owner.objects.addAll(result);
        }
        // When isRefresh is false, the page went into the adapter's own list, so only the adapter is told.
        if (isRefresh) {
            owner.addList();
        } else {
            owner.investAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(JSONObject jsonObject) {
        ToastUtil.showToast(x.app(), jsonObject.getString("message"));
        if (isRefresh)
            owner.addList();
        else
            owner.start -= 10;
    }
}
