/*
 * Adapts xUtils request callbacks to ApiResponseHandler so the handler always receives a JSON
 * string. That is the server body on success, or a synthetic object with success code 9997 when
 * cancelled and 9998 on error. onFinished does nothing.
 */
package com.sylatec.duoxiyun.utils;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;

import org.xutils.common.Callback;

/**
 * 请求回调,结果以JSON字符串交给ApiResponseHandler
 */
class RequestCallback implements Callback.CommonCallback<String> {

	private final ApiResponseHandler callback;
	
	
	RequestCallback(ApiResponseHandler callback) {
		this.callback = callback;
	}

	@Override
	public void onCancelled(Callback.CancelledException exception) {
		JSONObject resultJson = new JSONObject();
		resultJson.put("success", "9997");
		resultJson.put("message", exception);
		callback.handleResponse(resultJson.toJSONString());
	}

	@Override
	public void onError(Throwable throwable, boolean isHttpError) {
		JSONObject resultJson = new JSONObject();
		resultJson.put("success", "9998");
		resultJson.put("message", "网络异常，请稍后再试");
		// The throwable is only printed; the handler sees the fixed network message.
		System.err.println(throwable);
		callback.handleResponse(resultJson.toJSONString());
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		callback.handleResponse(result);
	}
	
}
