/*
 * Hosts four bottom tabs in a FragmentTabHost, each built from the same index in the fragment,
 * icon and title arrays, and quits on a second back press within two seconds. A first back press
 * sets the static isExit flag and posts ExitResetTask to clear it after 2000 ms; a press while the
 * flag is set finishes and ends the process. On resume, a set tab refresh flag selects the stored
 * tab position.
 */
package com.sylatec.duoxiyun.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.cache.DataCache;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.BaseActivity;
import com.sylatec.duoxiyun.view.fragment.Tab_1Fragment;
import com.sylatec.duoxiyun.view.fragment.Tab_2Fragment;
import com.sylatec.duoxiyun.view.fragment.Tab_3Fragment;
import com.sylatec.duoxiyun.view.fragment.Tab_4Fragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

	private LayoutInflater layoutInflater;
	/**
	 * The three arrays are indexed together, so entry i of each describes tab i; the titles from
	 * R.array.main_tab_array need at least four entries.
	 */
	private Class<?> fragmentArray[] = { Tab_1Fragment.class,
			Tab_2Fragment.class, Tab_3Fragment.class, Tab_4Fragment.class };
	private int mImageViewArray[] = { R.drawable.bottom_tab_1,
			R.drawable.bottom_tab_2, R.drawable.bottom_tab_3,
			R.drawable.bottom_tab_4 };
	private String mTextviewArray[];

	@ViewInject(R.id.tabhost)
	private FragmentTabHost mTabHost;

	// 退出标识
	static Boolean isExit = false;

	/**
	 * 双击返回键退出程序
	 */
	private void exitBy2Click() {
		// First press arms the flag and schedules the reset; a press at 0 s then 1.5 s quits,
		// while 0 s then 2.5 s only arms it again.
		if (isExit == false) {
			isExit = true;
			ToastUtil.showToast(x.app(), "双击返回键退出程序");
			// 两秒后执行ExitResetTask，重置退出标识
			new Handler().postDelayed(new ExitResetTask(this), 2000);
		} else {
			// 退出标识为真时，退出程序
			finish();
			// Ends the whole process after finish, not only this activity.
			System.exit(0);
		}
	}

	@SuppressLint("InflateParams")
	private View getTabItemView(int index) {
		// Inflated with no parent because the tab widget attaches it as the indicator, which is
		// why the lint warning is suppressed.
		View view = layoutInflater.inflate(R.layout.main_tab_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setBackgroundResource(mImageViewArray[index]);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(mTextviewArray[index]);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// Titles are loaded before the loop, which uses them both as tab tags and as labels.
		mTextviewArray = getResources().getStringArray(R.array.main_tab_array);

		layoutInflater = LayoutInflater.from(this);

		// 初始化FragmentTabHost
		mTabHost.setup(this, getSupportFragmentManager(), R.id.real_tabcontent);

		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			// 为每一个Tab增加view
			TabHost.TabSpec spec = mTabHost.newTabSpec(mTextviewArray[i])
					.setIndicator(getTabItemView(i));
			// 给每个Tab按钮设置文字、图片和Fragment
			mTabHost.addTab(spec, fragmentArray[i], null);
			// 隐藏Tab之间的分隔线
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				// The divider setting is applied on each pass; below API 12 it is skipped.
				mTabHost.getTabWidget().setShowDividers(
						LinearLayout.SHOW_DIVIDER_NONE);
			}
		}
		// 选取第一个默认选项
		mTabHost.setCurrentTab(0);
	}

	/**
	 * 重写onKeyDown按键事件来拦截，判断当前是否要退出程序按键为back时，执行exitBy2Click方法，关闭程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes only to exitBy2Click; super.onKeyDown is not called for any key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/**
			 * 调用双击退出函数
			 */
			exitBy2Click();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only when the refresh flag is set: read the stored position, clear the flag key in
		// DataCache, then switch tabs; the position is read once more just for the log line.
		if (SharedPrefs.isTabRefresh(x.app())) {
			System.out.println(">>>>>>>>>>>>>>SharedPrefs.getTabPosition(x.app())"
					+ SharedPrefs.getTabPosition(x.app()));
			int tabPosition = SharedPrefs.getTabPosition(x.app());
			DataCache.getInstance().putBoolean(SharedPrefs.tabRefreshKey, false);
			mTabHost.setCurrentTab(tabPosition);
		}
	}
}
