/*
 * Picks the first screen to open from whether the local xUtils database holds any AppCacheEntity
 * rows. Stored rows send the user to the gesture-lock check. An empty table leads to login or to
 * the main screen, depending on the method, and a database error leads to the main screen. Both
 * methods start the chosen activity as a new task, so a non-activity context can be passed.
 */
package com.sylatec.duoxiyun.utils;

import android.content.Context;
import android.content.Intent;

import com.sylatec.duoxiyun.db.AppCacheEntity;
import com.sylatec.duoxiyun.db.DbConfig;
import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.activity.LoginActivity;
import com.sylatec.duoxiyun.view.gesturelock.CheckoutGestureLockActivity;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class LaunchRouter {

	/**
	 * 进行启动路由的判断,根据登录状态还是锁屏状态进行跳转
	 * 
	 * @param ctx
	 */
	public static void launchLoginOrLock(Context ctx) {
		Intent toIntent = null;
		DbManager db = x.getDb(DbConfig.getDaoConfig());
		try {
			// 获取本地用户信息
			List<AppCacheEntity> accessConfs = db.selector(AppCacheEntity.class).findAll();
			// A null result and an empty result both count as no saved user.
			if (accessConfs == null || accessConfs.size() <= 0) {
				toIntent = new Intent(ctx, LoginActivity.class);
			} else {
				toIntent = new Intent(ctx, CheckoutGestureLockActivity.class);
			}

		} catch (DbException e) {
			System.out.println("999");
			toIntent = new Intent(ctx, MainActivity.class);
			System.out.println("数据查询出现异常,请稍后再试");
		}

		// toIntent is set on every path, the catch branch included, so it is never null here.
		toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(toIntent);
	}

	/**
	 * 进行启动路由的判断,根据登录状态还是进入app状态进行跳转
	 * 
	 * @param ctx
	 */
	public static void launchMainOrLock(Context ctx) {
		Intent toIntent = null;
		DbManager db = x.getDb(DbConfig.getDaoConfig());
		try {
			// 获取本地用户信息
			List<AppCacheEntity> accessConfs = db.selector(AppCacheEntity.class).findAll();
			if (accessConfs == null || accessConfs.size() <= 0) {
				// Unlike launchLoginOrLock, no saved user goes straight to the main screen.
				toIntent = new Intent(ctx, MainActivity.class);
			} else {
				toIntent = new Intent(ctx, CheckoutGestureLockActivity.class);
			}

		} catch (DbException e) {
			toIntent = new Intent(ctx, MainActivity.class);
			System.out.println("数据查询出现异常,请稍后再试");
		}

		toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(toIntent);
	}

}
