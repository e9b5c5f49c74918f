package com.sylatec.duoxiyun.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The account the gesture lock logs in with: one row, saved by SetGestureLockActivity.
 */
@Table(name = "login_info")
public class LoginInfo {

	@Column(name = "id", isId = true)
	private int id;

	@Column(name = "mobile")
	private String mobile;

	@Column(name = "password")
	private String password;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
