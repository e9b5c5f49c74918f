/*
 * Reacts to update-download results posted for an UpdateService. Message 1 points a notification
 * at the downloaded APK, requests installation and stops the service. Message 0 posts a failure
 * notification and stops the service. The file comes from ApkFileHelper.apkFile, so that must be
 * prepared first. Other message codes are ignored.
 */
package com.sylatec.duoxiyun.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.sylatec.duoxiyun.R;

/**
 * 处理更新下载结果
 */
class UpdateHandler extends Handler {
	final UpdateService updateService;

	UpdateHandler(UpdateService updateService) {
		this.updateService = updateService;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		//下载成功，将下载好的apk安装到系统
		case 1:
			// 下载完成
			Uri uri = Uri.fromFile(ApkFileHelper.apkFile);
			// A VIEW intent with the APK MIME type lets the system package installer open the
			// file.
			Intent intent = new Intent(Intent.ACTION_VIEW);  
			intent.setDataAndType(uri, "application/vnd.android.package-archive");  
			updateService.pendingIntent = PendingIntent.getActivity(updateService, 0, intent, 0);  
			// 指定它在点击后自行取消
			updateService.notification.flags = Notification.FLAG_AUTO_CANCEL;
			// 更新通知设置的内容
			updateService.notification = updateService.buildNotification(
					updateService.getString(R.string.down_sucess), updateService.pendingIntent);
			// 用notificationManager的notify方法通知用户生成标题栏消息通知
			updateService.notificationManager.notify(R.layout.notification_item,
					updateService.notification);
			// 安装并停止服务
			updateService.installApk();
			// The service stops only after installation has been requested.
			updateService.stopSelf();
			break;
		// 下载失败
		case 0:
			updateService.notification.flags = Notification.FLAG_AUTO_CANCEL;
			updateService.notification = updateService.buildNotification(
					updateService.getString(R.string.down_fail), null);
			// Uses the same notification id as the success path, so either result replaces any
			// notification already shown under that id.
			updateService.notificationManager.notify(R.layout.notification_item,
					updateService.notification);

			// 服务现在就停了吧
			updateService.stopSelf();
			break;
		default:
			break;
		}
	}
}
