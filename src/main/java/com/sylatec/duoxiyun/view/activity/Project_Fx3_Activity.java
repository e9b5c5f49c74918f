/*
 * Sets the navigation title and fills two TextViews with fixed risk-control text through
 * Html.fromHtml.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_fx_3)
public class Project_Fx3_Activity extends BaseActivity {

	@ViewInject(R.id.fx_txt_1)
	private TextView fx_txt_1;
	@ViewInject(R.id.fx_txt_2)
	private TextView fx_txt_2;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("风控措施");
		fx_txt_1.setText(Html
				.fromHtml("平台对融资项目进行尽职调查：包括但不限于债权人、债务人及担保人收入情况、资产情况、信用记录、债务情况、涉诉情况调查等；借款资金用途；抵押、质押物（若有）现状、权属、价值等。"));
		fx_txt_2.setText(Html.fromHtml("平台项目上线前债权人支付占实际融资额10%的保证金。"));
	}

}
