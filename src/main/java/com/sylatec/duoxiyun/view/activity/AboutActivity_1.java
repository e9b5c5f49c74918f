/*
 * Shows the about screen with the installed version name and four entries, each opening
 * AboutActivity_2 with a different "title" extra that the second screen uses to pick its panel. A
 * fifth entry posts the version code to the version endpoint and hands this activity and the
 * loading dialog to AboutUpdateCallback. updateDialog builds the prompt that offers an upgrade for
 * a given url.
 */
package com.sylatec.duoxiyun.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.cache.ScreenUtil;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_1)
public class AboutActivity_1 extends BaseActivity{
	
	@ViewInject(R.id.app_version)
	private TextView app_version;
	
	@Event(value = R.id.about_dxy, type = View.OnClickListener.class)
	private void toAbout_dxy(View v) {
		// These title strings must equal the ones AboutActivity_2.initData compares against, or
		// the opened screen shows no panel.
		startActivity(new Intent(x.app(), AboutActivity_2.class).putExtra("title", "关于多玺云"));
	}
	
	@Event(value = R.id.about_yw, type = View.OnClickListener.class)
	private void toAbout_yw(View v) {
		startActivity(new Intent(x.app(), AboutActivity_2.class).putExtra("title", "业务介绍"));
	}

	@Event(value = R.id.about_lx, type = View.OnClickListener.class)
	private void toAbout_lx(View v) {
		startActivity(new Intent(x.app(), AboutActivity_2.class).putExtra("title", "联系我们"));
	}
	
	@Event(value = R.id.about_wx, type = View.OnClickListener.class)
	private void toAbout_wx(View v) {
		startActivity(new Intent(x.app(), AboutActivity_2.class).putExtra("title", "微信公众号"));
	}
	
	@Event(value = R.id.about_jc, type = View.OnClickListener.class)
	private void toAbout_jc(View v) {
		// The dialog is not dismissed here; it goes to AboutUpdateCallback together with this
		// activity.
		LoadingDialog dialog =showDialog("检测中,请稍后...");
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", "1");
		// appversion carries the numeric version code, while the label set in initData shows the
		// version name.
		map.put("appversion",ScreenUtil.getVersionCode(x.app())+"");
		RequestParams params = new RequestParams("https://api.p2p.example/home/version.api");
		m_Post(x.app(), map, params, new AboutUpdateCallback(this, dialog));
	}
	
	@Override
	protected void initData(Bundle extras) {
		setNaviTile("关于我们");
		app_version.setText("版本号v"+ScreenUtil.getVersionName(this));
	}
	/**
	 * The url goes to AboutUpdateClickListener, which handles the confirm button; cancel is
	 * handled by AboutDismissClickListener.
	 */
	public void updateDialog(final String url){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("是否对当前版本进行升级?");
		builder.setPositiveButton("确定", new AboutUpdateClickListener(this, url));
		builder.setNegativeButton("取消", new AboutDismissClickListener(this));
		builder.show();
	}
	
	
}
