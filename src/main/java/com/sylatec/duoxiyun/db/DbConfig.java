package com.sylatec.duoxiyun.db;

import org.xutils.DbManager;

/**
 * Settings of the local xUtils database that keeps LoginInfo and AppCacheEntity.
 */
public class DbConfig {

	public static DbManager.DaoConfig getDaoConfig() {
		return new DbManager.DaoConfig().setDbName("dxy.db").setDbVersion(1);
	}
}
