package com.sylatec.duoxiyun.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.sylatec.duoxiyun.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本apk并安装
 * <p>
 * Started with the extras Key_App_Name and Key_Down_Url. The apk goes to ApkFileHelper.apkFile on
 * an UpdateDownloadThread; UpdateHandler then installs it or reports the failure, and stops the
 * service.
 */
public class UpdateService extends Service {

	private static final String CHANNEL_ID = "update";

	static String downloadUrl;
	String appName;
	Handler handler;
	PendingIntent pendingIntent;
	Notification notification;
	NotificationManager notificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Stops at once when there is no intent or the apk file cannot be made.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		appName = intent.getStringExtra("Key_App_Name");
		downloadUrl = intent.getStringExtra("Key_Down_Url");
		ApkFileHelper.prepareApkFile(appName);
		if (!ApkFileHelper.fileReady) {
			stopSelf();
			return START_NOT_STICKY;
		}
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.update_channel), NotificationManager.IMPORTANCE_LOW));
		}
		notification = buildNotification(getString(R.string.update_downloading), null);
		notificationManager.notify(R.layout.notification_item, notification);
		handler = new UpdateHandler(this);
		new UpdateDownloadThread(this).start();
		return START_NOT_STICKY;
	}

	/**
	 * A notification titled with appName. It keeps the flags already set on the current
	 * notification, such as FLAG_AUTO_CANCEL.
	 */
	Notification buildNotification(String text, PendingIntent contentIntent) {
		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(appName)
				.setContentText(text)
				.setContentIntent(contentIntent);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(CHANNEL_ID);
		}
		Notification built = builder.build();
		if (notification != null) {
			built.flags |= notification.flags;
		}
		return built;
	}

	/**
	 * Saves the file at url to path, overwriting it, and returns the number of bytes written.
	 * When the system property dxy.api is set, its scheme, host and port replace the url's, and
	 * the path and query stay. Throws on an answer other than 200 or an empty body.
	 */
	long downloadFile(String url, String path) throws Exception {
		URL target = new URL(url);
		String base = System.getProperty("dxy.api");
		if (base != null && base.length() > 0) {
			target = new URL(new URL(base), target.getFile());
		}
		HttpURLConnection conn = (HttpURLConnection) target.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		long total = 0;
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("download failed: HTTP " + conn.getResponseCode() + " " + target);
			}
			try (InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(path, false)) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					total += read;
				}
			}
		} finally {
			conn.disconnect();
		}
		if (total <= 0) {
			throw new IOException("download failed: empty body " + target);
		}
		return total;
	}

	/**
	 * Hands the downloaded apk to the system installer.
	 */
	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(ApkFileHelper.apkFile),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
