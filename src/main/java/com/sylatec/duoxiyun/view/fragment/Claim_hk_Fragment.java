/*
 * Shows a paged list of claims with status 70 and asks for a claim's detail when a row is tapped.
 * getList posts one page of 10 rows at offset start. ClaimHkListCallback receives the reply along
 * with this fragment and the isRefresh flag. ClaimAdapter reads objects, and addList or onRefresh
 * binds a new adapter to the list.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.adapter.ClaimAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_refresh_list)
public class Claim_hk_Fragment extends BaseFragment implements RefreshListener {
    /**
     * Row offset sent as start. It moves in steps of 10 to match limit, so after two load-mores it
     * is 20, and onRefresh sets it back to 0.
     */
    int start = 0;
    JSONArray objects = new JSONArray();
    /**
     * Null until addList or onRefresh runs; onLoadMore and row taps need it set.
     */
    ClaimAdapter claimAdapter;
    @ViewInject(R.id.refresh_list)
    RefreshList refresh_list;


    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        getList(true);
    }

    /**
     * isRefresh is true for the first page or a refresh and false for load-more. It is passed to the
     * callback unchanged.
     */
    private void getList(boolean isRefresh) {
        Map<String, String> maps = new HashMap<>();
        maps.put("version", "1");
        maps.put("start", start + "");
        maps.put("limit", "10");
        maps.put("status", "70");
        RequestParams params = new RequestParams("https://api.lending.example/member/cgzqlb.api");
        m_Post(x.app(), maps, params, new ClaimHkListCallback(this, isRefresh));
    }

    @Override
    public void onRefresh() {
        // Empties the list data and resets the offset before page 0 is requested.
        objects.clear();
        start = 0;
        getList(true);
        claimAdapter = new ClaimAdapter(x.app(), objects);
        refresh_list.setAdapter(claimAdapter);
        claimAdapter.notifyDataSetChanged();
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // The offset is advanced before the request, so the request asks for the next 10 rows.
        start += 10;
        getList(false);
        claimAdapter.notifyDataSetChanged();
        onLoad();
    }

    /**
     * Runs right after the request is sent, so both pull indicators stop without waiting for the
     * reply; it also stamps the refresh time.
     */
    private void onLoad() {
        refresh_list.stopRefresh();
        refresh_list.stopLoadMore();
        refresh_list.setRefreshTime(TextUtil.currentTime());
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.refresh_list)
    private void onSeeCmsDetail(AdapterView<?> parent, View view, int position, long id) {
        final LoadingDialog dialog = showDialog("正在获取明细,请稍后...");
        JSONObject object;
        // position is shifted down by one before the lookup, so a tap at position 1 reads adapter
        // item 0.
        object = (JSONObject) claimAdapter.getItem(position - 1);
        // The investId of the tapped row is the only key sent to the detail endpoint.
        String investId = object.getString("investId");
        RequestParams params = new RequestParams("https://api.lending.example/member/investdetail.api");
        Map<String, String> maps = new HashMap<>();
        maps.put("version", "1");
        maps.put("investId", investId);
        // The open loading dialog is handed to ClaimHkDetailCallback together with this fragment.
        m_Post(x.app(), maps, params, new ClaimHkDetailCallback(this, dialog));
    }


    /**
     * Binds a fresh ClaimAdapter over objects and registers this fragment for pull-refresh and
     * load-more events.
     */
    public void addList() {
        claimAdapter = new ClaimAdapter(x.app(), objects);
        refresh_list.setAdapter(claimAdapter);
        refresh_list.setRefreshListener(this);
    }

}
