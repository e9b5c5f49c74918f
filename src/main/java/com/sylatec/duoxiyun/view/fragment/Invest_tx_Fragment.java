/*
 * Shows a paged list of fund entries of type withdraw, 10 rows per request. getList posts the page
 * at offset start. InvestTxListCallback receives the reply along with this fragment and the
 * isRefresh flag. InvestAdapter in mode "tx" reads objects. A refresh clears objects and resets
 * start to 0; load-more adds 10.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.adapter.InvestAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_refresh_list)
public class Invest_tx_Fragment extends BaseFragment implements RefreshListener {
    /**
     * Offset of the requested page; it is 0, then 10, then 20 after each load-more.
     */
    int start = 0;
    JSONArray objects = new JSONArray();
    /**
     * Null until addList or onRefresh runs; onLoadMore calls it and needs it set.
     */
    InvestAdapter investAdapter;
    @ViewInject(R.id.refresh_list)
    RefreshList refresh_list;

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        getList(true);
    }

    /**
     * isRefresh is true on the first load and on refresh, false on load-more, and is handed to the
     * callback unchanged.
     */
    private void getList(boolean isRefresh) {
        Map<String, String> maps = new HashMap<>();
        maps.put("version", "1");
        maps.put("start", start + "");
        maps.put("limit", "10");
        maps.put("type", "withdraw");
        RequestParams params = new RequestParams("https://api.lending.example/member/zjgllb.api");
        m_Post(x.app(), maps, params, new InvestTxListCallback(this, isRefresh));
    }

    @Override
    public void onRefresh() {
        objects.clear();
        start = 0;
        getList(true);
        investAdapter = new InvestAdapter(x.app(), objects, "tx");
        refresh_list.setAdapter(investAdapter);
        investAdapter.notifyDataSetChanged();

        onLoad();
    }

    @Override
    public void onLoadMore() {
        start += 10;
        getList(false);
        investAdapter.notifyDataSetChanged();

        onLoad();
    }

    /**
     * Runs right after the request is sent, so both pull indicators stop before the reply arrives.
     */
    private void onLoad() {
        refresh_list.stopRefresh();
        refresh_list.stopLoadMore();
        refresh_list.setRefreshTime(TextUtil.currentTime());
    }

    /**
     * Binds an adapter in mode "tx" over objects and registers this fragment for pull-refresh and
     * load-more events.
     */
    public void addList() {
        investAdapter = new InvestAdapter(x.app(), objects, "tx");
        refresh_list.setAdapter(investAdapter);
        refresh_list.setRefreshListener(this);
    }

}
