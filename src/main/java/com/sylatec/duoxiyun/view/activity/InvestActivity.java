/*
 * Confirms and pays for an investment in one project. initData reads the amount, the expected
 * return and a serialized project map from the launching Intent, converts the map to a fastjson
 * object to fill the summary fields, shows the account balance from the cached user info, and
 * wires a validator on the trade-password field. Tapping the pay button validates, shows a loading
 * dialog and posts the project code, amount and password, handing the response and dialog to
 * InvestCallback. Other taps open the agreement page or the trade-password screen.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.validation.FieldRule;
import com.sylatec.duoxiyun.utils.validation.FormValidator;
import com.sylatec.duoxiyun.utils.validation.rules.PasswordValidator;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_invest)
public class InvestActivity extends BaseActivity{
	/**
	 * Replaced in initData by the Map passed as the "prjObject" extra.
	 */
	Map<String, Object> mMap = new HashMap<String, Object>();
	/**
	 * amount is posted unchanged as the invest amount; it is the string the caller put in the
	 * "amount" extra.
	 */
	String amount,prjName;
	private String expected,prjCode;
	@ViewInject(R.id.prj_name)
	private TextView prj_name;
	@ViewInject(R.id.prj_qx)
	private TextView prj_qx;
	@ViewInject(R.id.prj_nhlv)
	private TextView prj_nhlv;
	@ViewInject(R.id.invest_amount)
	private TextView invest_amount;
	@ViewInject(R.id.prj_yjsy)
	private TextView prj_yjsy;
	@ViewInject(R.id.member_zhye)
	private TextView member_zhye;
	@ViewInject(R.id.deal_pwd)
	private EditText deal_pwd;
	@ViewInject(R.id.invest_btn)
	private Button invest_btn;
	
	private FormValidator editTextValidator;
	
	
	@Event(value=R.id.invest_btn,
			type=android.view.View.OnClickListener.class)
	private void investBtn(View view){
		// Read before validation, so it is the trimmed text at the moment of the tap.
		String dealPwd=deal_pwd.getText().toString().trim();
		// Nothing is sent unless the password field passes PasswordValidator.
		if(editTextValidator.validate()){
			LoadingDialog dialog=showDialog("正在支付订单,请稍后...");
			Map<String, String> mPrams = new HashMap<String, String>();
			mPrams.put("version", "1");
			mPrams.put("prjCode", prjCode);
			mPrams.put("amount", amount);
			mPrams.put("dealPwd", dealPwd);
			RequestParams params = new RequestParams("https://api.finplat.example/member/prjinvest.api");
			// The dialog goes to the callback, so closing it is left to the response handling.
			m_Post(org.xutils.x.app(), mPrams, params,new InvestCallback(this,dialog));
		}	
	}
	
	@Event(value=R.id.to_agree,
			type=android.view.View.OnClickListener.class)
	private void regAgree(View view){
		startActivity(new Intent(org.xutils.x.app(), WebActivity.class)
		.putExtra("url", "https://m.finplat.example/dynamic/protocol/invest.html")
		.putExtra("title", "债权协议"));
	}
	
	
	@Event(value=R.id.have_deal,
			type=android.view.View.OnClickListener.class)
	private void toFindDeal(View view){
		startActivity(new Intent(org.xutils.x.app(), UpdateDealActivity.class));
	}

	@SuppressWarnings("static-access")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("支付");
		amount = getIntent().getExtras().getString("amount");
		expected=getIntent().getExtras().getString("expected");
		// The extra is read as a Map and converted with JSON.toJSON so that nested fields such as
		// prjData can be read with typed getters.
		mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("prjObject");
		JSONObject json = (JSONObject) JSON.toJSON(mMap);
		JSONObject prjData=json.getJSONObject("prjData");
		prjCode = prjData.getString("prjCode");
		prjName=prjData.getString("prjName");
		prj_name.setText(prjName);
		// The period and its unit name are joined with no separator: "12" plus a unit name shows
		// as "12" followed directly by the unit.
		prj_qx.setText(prjData.getString("prjPeriod")+prjData.getString("prjPeriodUnitName"));
		prj_nhlv.setText(prjData.getString("prjInterestRateActual"));
		invest_amount.setText(amount);
		prj_yjsy.setText(expected);
		// The balance comes from the AdAsset object in the locally cached user info, not from the
		// project data.
		JSONObject prjAsset=SharedPrefs.getUserInfo(org.xutils.x.app()).getJSONObject("AdAsset");
		member_zhye.setText(prjAsset.getString("assetFund"));
		
		// Built last, after the views are filled; investBtn needs this field to be set before any
		// tap.
		editTextValidator = new FormValidator(this)
		.setSubmitView(invest_btn)
		.addField(new FieldRule(deal_pwd, new PasswordValidator()))
		.watch();
	}
	
}
