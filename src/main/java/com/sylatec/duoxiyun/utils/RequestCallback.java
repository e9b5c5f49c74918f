package com.sylatec.duoxiyun.utils;

import com.a.a.e_2;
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
		e_2 resultJson = new e_2();
		resultJson.a("success", "9997");
		resultJson.a("message", exception);
		callback.handleResponse(resultJson.a());
	}

	@Override
	public void onError(Throwable throwable, boolean isHttpError) {
		e_2 resultJson = new e_2();
		resultJson.a("success", "9998");
		resultJson.a("message", "网络异常，请稍后再试");
		System.err.println(throwable);
		callback.handleResponse(resultJson.a());
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		callback.handleResponse(result);
	}
	
}
