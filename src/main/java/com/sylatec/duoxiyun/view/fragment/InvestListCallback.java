/*
 * Fills one page of XmInvestFragment's investment list. It shows result.total in invest_total,
 * keeps the raw page in the fragment's objs, and appends its items to objects, enabling load-more
 * only for a full page of 10. A refresh then rebuilds the list through addList, while a load-more
 * only notifies prjInvestAdapter.
 */
package com.sylatec.duoxiyun.view.fragment;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class InvestListCallback extends ApiResponseHandler {
    final XmInvestFragment fragment;
    private final boolean isRefresh;

    InvestListCallback(XmInvestFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(JSONObject response) {
        JSONObject result = response.getJSONObject("result");
        this.fragment.invest_total.setText(result.getString("total"));
        // objs is overwritten on each reply, so it holds only the latest page's datas, which may
        // be null.
        this.fragment.objs = result.getJSONArray("datas");
        if (this.fragment.objs == null || this.fragment.objs.size() <= 0) {
            this.fragment.refresh_list.setPullLoadEnable(false);
        } else {
            // Fewer than 10 items means no further page: 4 items turn load-more off, while 10 keep
            // it on.
            if (this.fragment.objs.size() < 10) {
                this.fragment.refresh_list.setPullLoadEnable(false);
            } else {
                this.fragment.refresh_list.setPullLoadEnable(true);
            }
            this.fragment.objects.addAll(this.fragment.objs);
        }
        if (this.isRefresh) {
            this.fragment.addList();
        } else {
            this.fragment.prjInvestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(JSONObject jo) {
        ToastUtil.showToast(x.app(), jo.getString("message"));
        // A failed load-more moves start back by 10, matching the page size checked above; a
        // failed refresh still calls addList.
        if (this.isRefresh)
            this.fragment.addList();
        else
            this.fragment.start -= 10;
    }
}
