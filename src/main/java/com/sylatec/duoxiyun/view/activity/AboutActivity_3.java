/*
 * Third about screen, which shows one business panel chosen by the "title" extra from
 * AboutActivity_2. A button returns to MainActivity with a "flag" extra and closes this screen.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.view.MainActivity;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于我们 三级描述
 */
@ContentView(R.layout.activity_about_3)
public class AboutActivity_3 extends BaseActivity{
	
	@ViewInject(R.id.linear_rz)
	private LinearLayout linear_rz;//云融租
	@ViewInject(R.id.linear_jx)
	private LinearLayout linear_jx;//多金玺
	@ViewInject(R.id.linear_bl)
	private LinearLayout linear_bl;//云保理
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes the screens stacked above an existing MainActivity, and
	 * finish also closes this one; flag 1 is passed for MainActivity to read.
	 */
	@Event(value = R.id.about_to_prjlist, type = View.OnClickListener.class)
	private void toPrjList(View v) {
		Intent intent = new Intent(x.app(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("flag", 1);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void initData(Bundle extras) {
		String name = getIntent().getStringExtra("title");
		setNaviTile(name);
		// Only the three titles sent by AboutActivity_2 reveal a panel; any other title shows
		// none.
		if(name.equals("云融租")){
			linear_rz.setVisibility(View.VISIBLE);
		}else if(name.equals("多金玺")){
			linear_jx.setVisibility(View.VISIBLE);
		}else if(name.equals("云保理")){
			linear_bl.setVisibility(View.VISIBLE);
		}
		
	}
}
