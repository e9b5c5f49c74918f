/*
 * Lists the investments in one project, ten at a time. initData requests the first page for the
 * project code taken from the arguments. getIndex posts version, code, start offset and page size
 * through m_Post, and hands this fragment and the refresh flag to an InvestListCallback. addList
 * binds the shared objects array to a PrjInvestAdapter and registers this fragment for
 * pull-to-refresh and load-more. Refresh empties the array and resets the offset; load-more moves
 * the offset on by one page.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.adapter.PrjInvestAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//项目投资列表
@ContentView(R.layout.fragment_xm_invest)
public class XmInvestFragment extends BaseFragment implements RefreshListener {
    @ViewInject(R.id.refresh_list)
    RefreshList refresh_list;
    @ViewInject(R.id.invest_total)
    TextView invest_total;
    private String prjCode;
    JSONArray objs;
    PrjInvestAdapter prjInvestAdapter;

    public XmInvestFragment() {
    }

    /**
     * The code is also stored in the arguments, because initData reads it only from there.
     */
    public XmInvestFragment(String prjCode) {
        this.prjCode = prjCode;
        // Kept as an argument too, so a fragment the system rebuilds asks for the same project.
        Bundle args = new Bundle();
        args.putString("prjCode", prjCode);
        setArguments(args);
    }
    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        prjCode = getArguments().getString("prjCode");
        getIndex(true);
    }


    /**
     * Offset of the next page to request, in steps of 10: 0 for the first page, then 10, then 20
     * after two load-more pulls.
     */
    int start=0;

    private void getIndex(boolean isRefresh) {
        Map<String,String> maps=new HashMap<>();
        maps.put("version","1");
        maps.put("prjCode",prjCode);
        maps.put("start", String.valueOf(start));
        maps.put("limit","10");
        RequestParams params=new RequestParams("https://api.p2p-lending.example/project/listinvest.api");
        m_Post(x.app(),maps,params,new InvestListCallback(this,isRefresh));
    }

    /**
     * The one array behind every adapter made here. onRefresh empties it in place, so each new
     * adapter still shares this same instance.
     */
    JSONArray objects = new JSONArray();
    public void addList() {

        prjInvestAdapter = new PrjInvestAdapter(x.app(), objects);
        refresh_list.setAdapter(prjInvestAdapter);
        // onRefresh and onLoadMore are wired up here, not in initData, so they start only after
        // addList has run.
        refresh_list.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        objects.clear();
        // Back to the first page, offset 0, before the refresh request is sent.
        start = 0;
        getIndex(true);
        prjInvestAdapter = new PrjInvestAdapter(x.app(), objects);
        refresh_list.setAdapter(prjInvestAdapter);
        prjInvestAdapter.notifyDataSetChanged();
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request, for example from 0 to 10, so the server returns the second
        // page.
        start+=10;
        getIndex(false);
        prjInvestAdapter.notifyDataSetChanged();
        onLoad();
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started, and stamps the
     * current time as the update time.
     */
    private void onLoad() {
        refresh_list.finishRefresh();
        refresh_list.finishLoadMore();
        refresh_list.setUpdateTime(TextUtil.currentTime());
    }

}
