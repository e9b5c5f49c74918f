/*
 * Shows one help category as a slide-expandable list. initData reads the "name" extra, and
 * getHelpAdapter uses it to set the navigation title and to pick a pair of parallel string arrays
 * (question titles and answer values), which a new HelpAdapter binds to the list.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.slidelist.ActionSlideExpandableListView;
import com.sylatec.duoxiyun.view.adapter.HelpAdapter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_help_2)
public class HelpActivity_2 extends BaseActivity {	
	@ViewInject(R.id.list)
	private ActionSlideExpandableListView list;
	
	private String[] titles;
	private String[] values;
	private HelpAdapter helpAdapter;
	
	/**
	 * 获取数据源
	 * @param title
	 */
	public void getHelpAdapter(String title){
		setNaviTile("帮助中心-"+title);
		// Only the four category names below are matched; an unmatched title leaves titles and
		// values as they were before the call, and the adapter receives those.
		if(title.equals("注册认证")){
			titles=getResources().getStringArray(R.array.zcrz_title_array);
			values=getResources().getStringArray(R.array.zcrz_value_array);
		}else if (title.equals("充值提现")) {
			titles=getResources().getStringArray(R.array.cztx_title_array);
			values=getResources().getStringArray(R.array.cztx_value_array);
		}else if (title.equals("投资理财")) {
			titles=getResources().getStringArray(R.array.tzlc_title_array);
			values=getResources().getStringArray(R.array.tzlc_value_array);
		}else if (title.equals("安全保障")) {
			titles=getResources().getStringArray(R.array.aqbz_title_array);
			values=getResources().getStringArray(R.array.aqbz_value_array);
		}
		// titles and values come from matching resource array pairs, so the adapter pairs entries
		// by index.
		helpAdapter = new HelpAdapter(this, titles, values);
		list.setAdapter(helpAdapter);
	}

	@SuppressWarnings("static-access")
	@Override
	protected void initData(Bundle savedInstanceState) {
		getHelpAdapter(getIntent().getStringExtra("name"));
	}
	
}
