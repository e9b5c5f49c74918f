/*
 * Builds and sends signed POST requests through xUtils. postRequest first checks connectivity with
 * getNetworkType. With no network it answers the handler at once with code 9999. Otherwise it adds
 * the session cookie and lets signParams add terminal, device and timestamp fields plus an MD5
 * signature over the sorted query string. It then posts with a RequestCallback. currentTimestamp,
 * getDeviceId and buildQueryString feed that signature.
 */
package com.sylatec.duoxiyun.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.cache.Md5Utils;
import com.sylatec.duoxiyun.network.ApiResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class RequestUtil {


	/**
	 * 获取客户端访问时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String currentTimestamp() {
		// Fourteen digits in device local time with no separators, precise to the second.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date nowdt = new Date(System.currentTimeMillis());
        return sdf.format(nowdt);
	}
	
	/**
	 * 获取设备id
	 * @return
	 */
	public static String getDeviceId(Context ctx) {
		TelephonyManager telManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取设备号
		String deviceId = telManager.getDeviceId();

		return deviceId;
	}
	
	/**
	 * 进行参数拼装
	 * @param params
	 * @return
	 */
	public static String buildQueryString( Map<String,String> params) {
		// Produces key=value pairs joined by & in ascending key order, skipping null values. {b=2,
		// a=1, c=null} gives "a=1&b=2", and an empty map gives "".
		String query = "";
		String[] keys = new String[params.size()];
		int i = 0;
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()) {
			keys[i] = it.next();
			i++;
		}
		// A null comparator sorts the keys by natural String order.
		Arrays.sort(keys,null);
		for (i = 0; i < keys.length; i++) {
			if (params.get(keys[i]) != null)
				query += keys[i] + "=" + params.get(keys[i]) + "&";
		}
		// Drops the trailing & that the loop leaves.
		if (query.length() > 0)
			query = query.substring(0, query.length() - 1);
		return query;
	}
	
	
	/**
	 * 
	 * 生成签名
	 * @param ctx
	 * @param params
	 * @param paramMap
	 * @return
	 */
	public static RequestParams signParams(Context ctx,RequestParams params,Map<String, String> paramMap){
		// Mutates the caller's map; these three fields are added first so the signature covers
		// them.
		paramMap.put("terminalid", "A");
		paramMap.put("devicecode", getDeviceId(ctx));
		paramMap.put("timestamp", currentTimestamp());
		// The query string is built before sign is put, so sign is never part of its own input.
		String queryString = buildQueryString(paramMap);
		String sign = new Md5Utils().signParams(queryString, "YOUR_SIGN_KEY");
		paramMap.put("sign", sign);
		// Every field, sign included, is sent both as a query parameter and, below, as a JSON
		// body.
		for (String key:paramMap.keySet()) {
			params.addQueryStringParameter(key,paramMap.get(key));
		}
		String body = JSON.toJSONString(paramMap);
		params.setBodyContent(body);
		return params;
	}
	
	
	/**
	 * 请求接口信息
	 * @param ctx
	 * @param postParam
	 * @param url
	 * @param callback
	 */
	public static void postRequest(Context ctx,Map<String,String> postParam,RequestParams url,ApiResponseHandler callback){
		//判断网络环境
		NetworkType netType = getNetworkType(ctx);
		// No request is made here, but the handler still gets a JSON string shaped like
		// RequestCallback's error results.
		if (netType == NetworkType.BadNet) {
			JSONObject resultJson = new JSONObject();
			resultJson.put("success", "9999");
			resultJson.put("message", "请检查你的网络设置");
			callback.handleResponse(resultJson.toJSONString());
		}else {
			// 使用XUtils中的Request Callbacks
			url.addHeader("Cookie", "WEBSESSIONID="+SharedPrefs.getSessionId(ctx));
			/**
			 *  ###############  重要 ################
			 */
			url = signParams(ctx, url, postParam);
			x.http().post(url, new RequestCallback(callback));
		}
	}
	
	/**
	 * 判断网络连接类型
	 * @param context
	 * @return
	 */
	public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkType netWorkType = NetworkType.BadNet;
    	NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	    if (networkInfo != null && networkInfo.isAvailable()) {
	        // Only the Wi-Fi interface state decides the type, so any other available connection
	        // counts as mobile.
	        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo.State state = wifi == null ? null : wifi.getState();
	        // A Wi-Fi link that is still CONNECTING also counts as Wi-Fi.
	        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
	            netWorkType = NetworkType.WifiNet;
	        }else {
	        	netWorkType = NetworkType.G2G3G4Net;
			}
	    }else {
	    	netWorkType = NetworkType.BadNet;
		}
	    return netWorkType;
    }
	
}
