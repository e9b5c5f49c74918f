/*
 * Shows the repays array from a JSON reply's result member as a fixed list through RepayAdapter.
 * The object arrives through the constructor and is stored in the arguments bundle, and initData
 * reads it back from there. Both pull refresh and load-more are turned off, so the list shows
 * exactly what the object held.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.view.adapter.RepayAdapter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_detail_bx)
public class Detail_bx_Fragment extends BaseFragment implements RefreshListener {
    /**
     * Replaced in initData by the value read from the arguments.
     */
    JSONObject mObject;
    private RepayAdapter repayAdapter;

    @ViewInject(R.id.refresh_list)
    private RefreshList refresh_list;

    /**
     * Used when the system recreates the fragment; initData then still relies on the mObject
     * argument set earlier.
     */
    public Detail_bx_Fragment() {
    }

    public Detail_bx_Fragment(JSONObject object) {
        this.mObject = object;
        // Kept as an argument too, so a fragment the system rebuilds gets the same object.
        Bundle args = new Bundle();
        args.putSerializable("mObject", object);
        setArguments(args);
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {

        // getArguments returns null if only the empty constructor ran and no arguments were set,
        // and this line then fails.
        mObject = (JSONObject) getArguments().getSerializable("mObject");
        JSONObject result = mObject.getJSONObject("result");

        JSONArray repaysArr = result.getJSONArray("repays");
        repayAdapter = new RepayAdapter(x.app(), repaysArr);
        refresh_list.setAdapter(repayAdapter);
        refresh_list.setRefreshListener(this);
        // Both pull gestures are disabled, so the empty onRefresh and onLoadMore below are not
        // reached through pulling.
        refresh_list.setPullLoadEnable(false);
        refresh_list.setPullRefreshEnable(false);


    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
