/*
 * Lets the user pick a card from the map passed as the "rechargeInfo" extra and hands the pick
 * back to the caller. initData shows the bound cards from "outMyBindCards". addBank can swap that
 * list for the banks in "outCanBindBanks" and set tag to "新卡". The click handler reads tag to know
 * which adapter the tapped row came from. The row's JSON object and the tag go back with result
 * code 2. Pull-to-refresh and load-more are switched off, so the two listener methods are left
 * empty.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.view.adapter.NewBankAdapter;
import com.sylatec.duoxiyun.view.adapter.NewCardAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择银行卡
 * 
 */
@ContentView(R.layout.activity_selcard)
public class SelCardActivity extends BaseActivity implements RefreshListener{
	
	@ViewInject(R.id.refresh_list)
	private RefreshList refresh_list;
	@ViewInject(R.id.add_bank)
	private LinearLayout add_bank;
	
	/**
	 * Holds the "rechargeInfo" map converted to JSON; addBank reads it after initData has set it.
	 */
	JSONObject objRecharge; 
	/**
	 * tag "旧卡" makes clicks read from cardAdapter, and any other value makes them read from
	 * bankAdapter; type decides whether the add-bank button stays visible.
	 */
	String tag,type;
	
	private NewCardAdapter cardAdapter;
	private NewBankAdapter bankAdapter;
	
	/**
     * 添加新卡
     */
	@Event(value = { R.id.add_bank }, type = View.OnClickListener.class)
	private void addBank(View v) {
		tag = "新卡";
        JSONArray bankArray = objRecharge.getJSONArray("outCanBindBanks");
        bankAdapter = new NewBankAdapter(x.app(), bankArray);
        refresh_list.setAdapter(bankAdapter);
        refresh_list.setRefreshListener(this);
        refresh_list.setPullRefreshEnable(false);
        refresh_list.setPullLoadEnable(false);
        // Hiding the button means the bank list can be built at most once per screen.
        add_bank.setVisibility(View.GONE);
	}
	
	Map<String, Object> mMap = new HashMap<String, Object>();
	
	@Event(value = { R.id.refresh_list }, type = AdapterView.OnItemClickListener.class)
	private void onCardListClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject picked = null;
		if (tag.equals("旧卡")) {
			// Row positions run one ahead of adapter indices, so tapping position 1 picks item 0.
			picked = (JSONObject)cardAdapter.getItem(position - 1);
		} else {
			picked = (JSONObject)bankAdapter.getItem(position - 1);
		}
		
		Intent intent = new Intent();
		intent.putExtra("object", picked);
		intent.putExtra("tag", tag);
		// The caller gets the pick under "object" and the list it came from under "tag".
		setResult(2, intent);
		finish();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("选择银行卡");
		// The "rechargeInfo" extra must be a serializable Map; JSON.toJSON turns it into the
		// JSONObject read below.
		mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("rechargeInfo");
		objRecharge = (JSONObject) JSON.toJSON(mMap);
		tag = getIntent().getStringExtra("tag");
		type = getIntent().getStringExtra("type");
		
		// For "充值" the add button is hidden only when no bank can be bound; for "提现" it is always
		// hidden; any other type leaves it as laid out.
		if (type.equals("充值")) {
			JSONArray bankArray = objRecharge.getJSONArray("outCanBindBanks");
			if (bankArray == null || bankArray.size() == 0) {
				add_bank.setVisibility(View.GONE);
			}
		} else if (type.equals("提现")) {
			add_bank.setVisibility(View.GONE);
		}
		
		// The bound-card list is shown first whatever tag was passed in.
		JSONArray cardArray = objRecharge.getJSONArray("outMyBindCards");
		cardAdapter = new NewCardAdapter(x.app(), cardArray);
        refresh_list.setAdapter(cardAdapter);
        refresh_list.setRefreshListener(this);
        refresh_list.setPullRefreshEnable(false);
        refresh_list.setPullLoadEnable(false);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
}
