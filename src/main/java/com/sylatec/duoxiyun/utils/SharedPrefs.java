/*
 * Wraps two key-value stores behind static helpers. The default SharedPreferences holds arbitrary
 * strings and the first-launch flag. The DataCache singleton holds the session id, the login flag,
 * the user info JSON, the refresh flag and the tab to restore. A key written through DataCache
 * cannot be read back with getStringPref. saveUserInfo also clears the refresh flag, and
 * markTabPosition sets the tab-refresh flag along with the tab.
 */
package com.sylatec.duoxiyun.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.cache.DataCache;

public class SharedPrefs {

	// 用户登录认证
	public static String loginKey = "login";
	// 首次启动参数
	public static String firstLaunchKey = "first";
	/**
	 * Flag read by isRefreshed and cleared whenever user info is saved.
	 */
	public static String refreshKey = "refresh";
	public static String userInfoKey = "userInfo";
	public static String inTabKey = "inTab";
	/**
	 * Set by markTabPosition and read by isTabRefresh; nothing in this class clears it.
	 */
	public static String tabRefreshKey = "tabRefresh";

	/**
	 * 以String格式读取指定key下的数据
	 * 
	 * @param ctx
	 * @param key
	 * @return
	 */
	public static String getStringPref(Context ctx, String key) {
		// Returns null when the key was never written.
		return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, null);
	}

	/**
	 * 把用户信息以JSON对象格式保存到缓存
	 * 
	 * @param ctx
	 * @param userinfo
	 */
	public static void saveUserInfo(Context ctx, JSONObject userinfo) {
		//save userinfo to cache
		DataCache cache = DataCache.getInstance();
		cache.putJson(userInfoKey, userinfo);
		
		// Saving new user info resets the refresh flag to false.
		setRefreshFlag(ctx, false);
	}

	/**
	 * 存储String类型
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void putString(Context ctx, String key, String value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();
	}

	public static void setFirstLaunch(Context ctx, boolean bl) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(firstLaunchKey, bl);
		editor.commit();
	}

	public static boolean isFirstLaunch(Context ctx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Defaults to true, so a fresh install counts as a first launch until setFirstLaunch(ctx,
		// false) is called.
		return prefs.getBoolean(firstLaunchKey, true);
	}

	/**
	 * 获取sessionid
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getSessionId(Context ctx) {
		DataCache cache = DataCache.getInstance();
		// Null when no session was saved; RequestUtil then builds the cookie text
		// WEBSESSIONID=null.
		return cache.getString("sessionid", null);
	}

	/**
	 * 保存sessionid
	 * 
	 * @param ctx
	 * @param sessionId
	 */
	public static void saveSessionId(Context ctx, String sessionId) {
		DataCache cache = DataCache.getInstance();
		cache.putString("sessionid", sessionId);
	}

	/**
	 * 保存登录状态
	 * 
	 * @param ctx
	 * @param loggedIn
	 */
	public static void setLoggedIn(Context ctx, boolean loggedIn) {
		DataCache cache = DataCache.getInstance();
		cache.putBoolean(loginKey, loggedIn);
	}
	/**
	 * mark the tab position when exit the app
	 * @param ctx
	 * @param tabKey
	 */
	public static void markTabPosition(Context ctx,String tabKey){
		DataCache cache = DataCache.getInstance();
		cache.putBoolean(tabRefreshKey, true);
		// The tab is stored as text and getTabPosition parses it back with Integer.parseInt, so
		// tabKey should be a decimal index.
		cache.putString(inTabKey, tabKey);
	}
	/**
	 * 设置刷新准备信息
	 * @param ctx
	 * @param refresh
	 */
	public static void setRefreshFlag(Context ctx,boolean refresh){
		DataCache cache = DataCache.getInstance();
		cache.putBoolean(refreshKey, refresh);
	}
	public static boolean isLoggedIn(Context ctx) {
		DataCache cache = DataCache.getInstance();
		return cache.getBoolean(loginKey, false);
	}
	/**
	 * 刷新标识
	 * @param ctx
	 * @return
	 */
	public static boolean isRefreshed(Context ctx){
		DataCache cache = DataCache.getInstance();
		return cache.getBoolean(refreshKey, false);
	}
	/**
	 * 以JSON对象的格式获取用户信息
	 * 
	 * @param ctx
	 * @return
	 */
	public static JSONObject getUserInfo(Context ctx) {
		DataCache cache = DataCache.getInstance();
		return cache.getJson(userInfoKey, null);
	}
	
	/**
	 * 获取tab处于哪个index下
	 * @param ctx
	 * @return
	 */
	public static int getTabPosition(Context ctx){
		DataCache cache = DataCache.getInstance();
		String result = cache.getString(inTabKey, null);
		// No stored tab and "0" both give index 0; "2" gives 2.
		if (result == null || result.equals("0")) {
			return 0;
		}else {
			return Integer.parseInt(result);
		}
	}
	/**
	 * 是否强制进行刷新
	 * @param ctx
	 * @return
	 */
	public static boolean isTabRefresh(Context ctx){
		DataCache cache = DataCache.getInstance();
		return cache.getBoolean(tabRefreshKey, false);
	}
}
