package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.view.View;

import org.xutils.x;

class AgreementClickListener implements View.OnClickListener {
	final Invest_Detail_Activity activity;
	
	private final String agreementId;
	
	AgreementClickListener(Invest_Detail_Activity activity, String agreementId){
		this.activity = activity;
		this.agreementId = agreementId;
	}
	
	@Override
	public void onClick(View arg0) {
		// The agreement page is addressed by agreement id and opens in the in-app web view under a
		// fixed title.
		String url = "http://m.p2p-platform.example/project/agreement/" + agreementId + ".html";
		activity.startActivity(new Intent(x.app(), WebActivity.class)
			.putExtra("url", url).putExtra("title", "订单协议"));
	}
}
