/*
 * Downloads the update file on a background thread and reports to the service's handler: what 1
 * after a positive result, what 0 if the download throws.
 */
package com.sylatec.duoxiyun.utils;

import android.os.Message;

/**
 * 后台执行下载并通过处理器通知结果
 * 
 */
class UpdateDownloadThread extends Thread {

	final UpdateService service;
	UpdateDownloadThread(UpdateService service) {
		this.service = service;
	}
	public void run() {
		Message msg = new Message();
		try{
			// 下载成功时通知处理器
			if (service.downloadFile(UpdateService.downloadUrl, ApkFileHelper.apkFile
					.toString()) > 0) {
				msg.what = 1;
				service.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 0;
			service.handler.sendMessage(msg);
		}
	}
}
