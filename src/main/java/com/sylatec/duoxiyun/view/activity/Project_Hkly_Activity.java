/*
 * Shows the repayment-source entries of a financing application that arrives in the launching
 * Intent. initData converts the serialized "finAppData" map to a fastjson object and reads one
 * semicolon-separated string from its "detail" object, choosing the key by the "prjType" extra. It
 * splits that string into rows for HklyAdapter, which backs the RefreshList. Both pull gestures
 * are switched off, so the refresh callbacks stay empty, and an item click on the list view opens
 * CmsDetailActivity with the clicked entry.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.view.adapter.CmsAdapter;
import com.sylatec.duoxiyun.view.adapter.HklyAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_hkly)
public class Project_Hkly_Activity extends BaseActivity implements
		RefreshListener {

	@ViewInject(R.id.refresh_list)
	private RefreshList refresh_list;

	Map<String, Object> mMap = new HashMap<String, Object>();

	String prjType;

	private CmsAdapter cmsAdapter;

	private HklyAdapter hklyAdapter;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("还款来源");
		// The extras must hold a Serializable map under "finAppData"; JSON.toJSON turns it into a
		// JSONObject so the nested "detail" object can be read with typed getters.
		mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("finAppData");
		JSONObject finAppData = (JSONObject) JSON.toJSON(mMap);
		JSONObject detail = finAppData.getJSONObject("detail");
		prjType = getIntent().getStringExtra("prjType");
		// Each type code reads its own key from "detail", but the splitting is the same for all
		// three: a value "a;b;c" becomes three rows.
		if(prjType.equals("10")){
			String hklys = detail.getString("blRepaySource");
			String[] hkly = hklys.split(";");
			for (int i = 0; i < hkly.length; i++) {
				System.out.println(hkly[i].toString());
			}
			hklyAdapter = new HklyAdapter(x.app(), hkly);
		}else if(prjType.equals("20")){
			String hklys = detail.getString("rzzlRepaySource");
			String[] hkly = hklys.split(";");
			for (int i = 0; i < hkly.length; i++) {
				System.out.println(hkly[i].toString());
			}
			hklyAdapter = new HklyAdapter(x.app(), hkly);
		}else if(prjType.equals("40")){
			String hklys = detail.getString("xxdRepaySource");
			String[] hkly = hklys.split(";");
			for (int i = 0; i < hkly.length; i++) {
				System.out.println(hkly[i].toString());
			}
			hklyAdapter = new HklyAdapter(x.app(), hkly);
		}
		refresh_list.setAdapter(hklyAdapter);
		refresh_list.setRefreshListener(this);
		// With load-more and refresh both disabled, the list only shows the rows set up above, and
		// onRefresh and onLoadMore have nothing to do.
		refresh_list.setPullLoadEnable(false);
		refresh_list.setPullRefreshEnable(false);
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
	
	@Event(value=R.id.list, type=AdapterView.OnItemClickListener.class)
	private void onSeeCmsDetail(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The click position is shifted down by one before indexing the adapter, so position 1
		// selects item 0.
		JSONObject prjObject = (JSONObject) cmsAdapter
				.getItem(position - 1);
		System.out.println(">>>>"+prjObject);
		Intent intent = new Intent(x.app(), CmsDetailActivity.class);
		intent.putExtra("prjObject", prjObject);
		startActivity(intent);
	}
	
}
