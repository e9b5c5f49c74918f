package com.sylatec.duoxiyun.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A local switch; a row named "手势" means the gesture lock is set, and LaunchRouter then opens
 * CheckoutGestureLockActivity.
 */
@Table(name = "app_cache")
public class AppCacheEntity {

	@Column(name = "id", isId = true)
	private int id;

	@Column(name = "name")
	private String name;

	@Column(name = "witch")
	private boolean witch;

	public void setName(String name) {
		this.name = name;
	}

	public void setWitch(boolean witch) {
		this.witch = witch;
	}
}
