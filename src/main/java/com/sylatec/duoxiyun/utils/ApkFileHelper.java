/*
 * Prepares a static download target for an update APK under the DuoXiYun/update folder on external
 * storage and records in fileReady whether it can be used. UpdateHandler later reads apkFile, so
 * prepareApkFile must run first.
 */
package com.sylatec.duoxiyun.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ApkFileHelper {
	
	public static File updateDir = null;
	public static File apkFile = null;
	/**
	 * 是否可以进行下载更新
	 */
	public static boolean fileReady = false;
	
	
	public static void prepareApkFile(String appName) {
		boolean sdcardExist = android.os.Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState());
		if (sdcardExist) {
			fileReady = true;
			updateDir = new File(Environment.getExternalStorageDirectory()
					+ "/DuoXiYun/update");
			apkFile = new File(updateDir + "/" + appName + ".apk");
			if (!updateDir.exists()) {
				updateDir.mkdirs();
			}
			if (!apkFile.exists()) {
				try {
					apkFile.createNewFile();
				} catch (IOException e) {
					fileReady = false;
					e.printStackTrace();
				}
			}

		} else {
			// When storage is not mounted, updateDir and apkFile keep whatever they held before,
			// which is null on first use.
			fileReady = false;
		}
	}
}
