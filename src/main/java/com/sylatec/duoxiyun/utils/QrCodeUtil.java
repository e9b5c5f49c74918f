/*
 * Renders a string as a QR code bitmap of the requested width and height using ZXing. It returns
 * null on empty input or when encoding fails.
 */
package com.sylatec.duoxiyun.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtil {

	/**
	 * 传入字符串生成二维码
	 * 
	 * @param url
	 *            保存二维码内容
	 */
	public static final Bitmap createQrCode(String url, int w, int h) {
		try {
			// Null or empty content yields null instead of a bitmap.
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			// The UTF-8 charset hint lets non-ASCII text such as Chinese be encoded.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter()
					.encode(url, BarcodeFormat.QR_CODE, w, h, hst);
			// Row-major buffer: pixel (x, y) sits at y * w + x, so x=3, y=2 with w=100 is index
			// 203.
			int[] pixels = new int[w * h];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					if (bitMatrix.get(x, y)) {
						// Set modules become opaque black and the others opaque white.
						pixels[y * w + x] = 0xff000000;
					} else {
						pixels[y * w + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(w, h,
					Bitmap.Config.ARGB_8888);
			// A stride of w matches the row-major layout of pixels.
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return bitmap;
		} catch (WriterException e) {
			// 异常处理
			Log.i("log", "生成二维码错误" + e.getMessage());
			return null;
		}
	}
}
