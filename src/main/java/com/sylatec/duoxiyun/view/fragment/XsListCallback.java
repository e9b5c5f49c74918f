/*
 * Receives one page of Tab_xs_Fragment's list. Items from result.datas are appended to objects,
 * and pull-to-load-more stays on only when a full page of 10 arrived. A refresh then rebuilds the
 * list through addList, while a load-more only notifies projectAdapter.
 */
package com.sylatec.duoxiyun.view.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class XsListCallback extends ApiResponseHandler {
    final Tab_xs_Fragment fragment;
    private final boolean isRefresh;

    XsListCallback(Tab_xs_Fragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(JSONObject response) {
        System.out.println(">>>");
        JSONArray datas = response.getJSONObject("result").getJSONArray("datas");
        if (datas == null || datas.size() <= 0) {
            this.fragment.refresh_list.setPullLoadEnable(false);
        } else {
            // Under 10 items is read as the final page: 6 items turn load-more off, while 10 keep
            // it on.
            if (datas.size() < 10) {
                this.fragment.refresh_list.setPullLoadEnable(false);
            } else {
                this.fragment.refresh_list.setPullLoadEnable(true);
            }
            this.fragment.objects.addAll(datas);
        }
        if (this.isRefresh) {
            this.fragment.addList();
        } else {
            this.fragment.projectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(JSONObject jo) {
        ToastUtil.showToast(x.app(), jo.getString("message"));
        // A failed load-more moves start back by 10, this list's page size; a failed refresh still
        // calls addList.
        if (this.isRefresh)
            this.fragment.addList();
        else
            this.fragment.start -= 10;
    }
}
