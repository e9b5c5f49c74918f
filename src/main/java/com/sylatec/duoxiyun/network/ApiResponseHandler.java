/*
 * Parses a JSON reply, keeps it in the json field, and routes it by its success code to the
 * subclass's onSuccess or onFailure. getMessage reads that stored reply, so handleResponse must
 * run first.
 */
package com.sylatec.duoxiyun.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.utils.SharedPrefs;

import org.xutils.x;

/**
 * 接口返回结果的处理接口
 *
 */
public abstract class ApiResponseHandler {
	/**
	 * 请求成功时的回调
	 * 
	 * @param  msg 	json数据
	 */
	public abstract void onSuccess(JSONObject msg);


	/**
	 * 请求失败时的回调
	 * 
	 * @param msg json数据，包含错误信息等
	 */
	public abstract void onFailure(JSONObject msg);
	
	//接口原始json
	public JSONObject json;
	
	//返回提示信息
	public String getMessage(){
		return json.getString("message");
	}
	
	/**
	 * 请求结束后需要处理返回结果，并返回成功或失败
	 * 
	 * @param resultStr 返回json
	 */
	public void handleResponse(String resultStr){
		json = JSON.parseObject(resultStr);
		// Only code 0000 counts as success. Code 0001 also passes null to SharedPrefs.saveUserInfo
		// before onFailure.
		if(json.getString("success").equals("0000")) {
			onSuccess(json);
		}else if(json.getString("success").equals("0001")) {
			SharedPrefs.saveUserInfo(x.app(), null);
			onFailure(json);
		} else {
			onFailure(json);
		}
	}

}
