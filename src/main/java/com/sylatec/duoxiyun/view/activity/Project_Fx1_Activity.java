/*
 * Screen that sets its navigation title and fills six TextViews with fixed HTML-styled
 * risk-control text. Html.fromHtml applies the red font headings and the line break, so each view
 * shows a red label followed by plain text.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_fx_1)
public class Project_Fx1_Activity extends BaseActivity{

	@ViewInject(R.id.fx_txt_1)
	private TextView fx_txt_1;
	@ViewInject(R.id.fx_txt_2)
	private TextView fx_txt_2;
	@ViewInject(R.id.fx_txt_3)
	private TextView fx_txt_3;
	@ViewInject(R.id.fx_txt_4)
	private TextView fx_txt_4;
	@ViewInject(R.id.fx_txt_5)
	private TextView fx_txt_5;
	@ViewInject(R.id.fx_txt_6)
	private TextView fx_txt_6;
	
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("风控措施");
		fx_txt_1.setText(Html.fromHtml("<font color=\"#cc2222\">应收账款折价保理  </font>本次应收账款保理总额为基础交易产生的应收账款的13.14%。"));
		fx_txt_2.setText(Html.fromHtml("<font color=\"#cc2222\">应收账款审核  </font>由专业律师审核基础交易合同，通过审核合同条款，印章真实性以及原债务人开具的验收证明和原债权人的发货证明，判断供货商已真实履约。"
				+ "专业会计师核查原债权人银行对账单及财务报表，保证应收账款的真实性与合法性。"));
		// Two headed paragraphs share one view, split by the <br /> tag.
		fx_txt_3.setText(Html.fromHtml("<font color=\"#cc2222\">对原债权人企业尽职调查  </font>包括但不限于经营情况调查，财务情况调查，企业法定代表人和股东经历调查。<br />"
				+ "<font color=\"#cc2222\">对原债务人企业尽职调查  </font>包括但不限于财务情况调查，信用记录调查，债务情况调查，涉诉情况调查，与原债权人交易历史调查。"));
		fx_txt_4.setText(Html.fromHtml("<font color=\"#cc2222\">央行应收款登记  </font>本保理业务已通过央行应收账款质押公示登记系统办理转让登记。"));
		fx_txt_5.setText(Html.fromHtml("<font color=\"#cc2222\">账户回款控制  </font>保理公司陪同原债权企业（卖方）前往指定银行设立企业一般户，与指定一般户签订代发工资协议，把控企业每月工资情况与企业运营情况。"));
		// This last paragraph has no red heading, unlike the other five.
		fx_txt_6.setText(Html.fromHtml("由原债权企业向保理公司提交与实际融资金额等额支票。"));
	}

}
