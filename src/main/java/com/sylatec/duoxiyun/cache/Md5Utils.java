/*
 * Produces lowercase hex MD5 digests: md5 hashes bytes with MessageDigest, and bytesToHex writes
 * each of the 16 result bytes as two characters, 32 in all. signParams first appends "&key=" and
 * the key, so "a=1" with key "k" hashes "a=1&key=k" as UTF-8. Both return null when they catch
 * their checked exception.
 */
package com.sylatec.duoxiyun.cache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 签名工具，返回16进制表示的 MD5 信息摘要
 */
public class Md5Utils {

	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	private String byteToHex(byte b) {
		// A negative byte is lifted into 0 to 255, so -1 becomes 255 and prints as "ff".
		int n = b;
		if (n < 0)
			n += 256;
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}

	// 参数是byte数组的MD5,返回对应的16进制表示
	private String bytesToHex(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			buffer.append(byteToHex(bytes[i]));
		}
		return buffer.toString();
	}
	
	/**
	 * 拼接签名key后计算MD5
	 * 
	 * @param params 		要签名的数据
	 * @param signkey		签名的key
	 * @return md5签名的结果
	 */
	public String signParams(String params, String signkey){
		String oristr = params + "&key=" + signkey;
		String retStr = null;
		try {
			 retStr = md5(oristr.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return retStr;
	}
	
	/**
	 * 计算MD5
	 * 
	 * @param buffer	要MD5的内容
	 * @return			计算结果
	 */
	public String md5(byte[] buffer){
		String s = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return s;
		}
		byte[] md5Bytes = md.digest(buffer);
		s = bytesToHex(md5Bytes);
		
		return s;
	}
}
