/*
 * Maps the bottom radio buttons to pages 0 to 3 of New_MainActivity; checking the member button
 * while not logged in also starts LoginActivity.
 */
package com.sylatec.duoxiyun.view;

import android.content.Intent;
import android.widget.RadioGroup;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.activity.LoginActivity;

import org.xutils.x;

/**
 * 底部导航点击事件
 *
 */
class NavCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final New_MainActivity activity;
	NavCheckedListener(New_MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.btn_home:
			System.out.println(">>>>>>"+"0");
			activity.selectPage(0);
			break;
		case R.id.btn_table:
			System.out.println(">>>>>>"+"1");
			activity.selectPage(1);
			break;
		case R.id.btn_member:
			System.out.println(">>>>>>"+"2");
			// Page 2 is selected whether or not the login screen was started.
			if(!SharedPrefs.isLoggedIn(x
					.app()))
				activity.startActivity(new Intent(
						x.app(),
						LoginActivity.class));
			activity.selectPage(2);
			break;
		case R.id.btn_my:
			System.out.println(">>>>>>"+"3");
			activity.selectPage(3);
			break;
		// Any other id changes nothing.
		default:
			break;
		}
	}
}
