/*
 * Help category screen whose four entries each open HelpActivity_2 with a different "name" extra.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylatec.duoxiyun.R;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_help_1)
public class HelpActivity_1 extends BaseActivity{
	
	@Event(value = R.id.help_zxrz, type = View.OnClickListener.class)
	private void toHelp_zxrz(View v) {
		// The extra key here is "name", not "title" as in the about screens, so HelpActivity_2
		// must read "name".
		startActivity(new Intent(x.app(), HelpActivity_2.class).putExtra("name", "注册认证"));
	}
	@Event(value = R.id.help_cztx, type = View.OnClickListener.class)
	private void toHelp_cztx(View v) {
		startActivity(new Intent(x.app(), HelpActivity_2.class).putExtra("name", "充值提现"));
	}
	@Event(value = R.id.help_tzlc, type = View.OnClickListener.class)
	private void toHelp_tzlc(View v) {
		startActivity(new Intent(x.app(), HelpActivity_2.class).putExtra("name", "投资理财"));
	}
	@Event(value = R.id.help_aqbz, type = View.OnClickListener.class)
	private void toHelp_aqbz(View v) {
		startActivity(new Intent(x.app(), HelpActivity_2.class).putExtra("name", "安全保障"));
	}
	
	
	@Override
	protected void initData(Bundle extras) {
		setNaviTile("帮助中心问题分类");
	}
}
