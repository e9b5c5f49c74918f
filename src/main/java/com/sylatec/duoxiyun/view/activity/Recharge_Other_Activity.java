package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.utils.validation.FieldRule;
import com.sylatec.duoxiyun.utils.validation.FormValidator;
import com.sylatec.duoxiyun.utils.validation.rules.SmsCodeValidator;
import com.sylatec.duoxiyun.view.adapter.BankAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 充值（旧卡：已绑定的卡；新卡：选择银行并输入卡号，充值成功后绑定）
 * 
 */
@ContentView(R.layout.activity_recharge_other)
public class Recharge_Other_Activity extends BaseActivity {

	@ViewInject(R.id.card_img)
	private ImageView card_img;
	@ViewInject(R.id.card_no)
	private TextView card_no;
	@ViewInject(R.id.card_limit)
	private TextView card_limit;
	@ViewInject(R.id.new_card)
	private LinearLayout new_card;
	@ViewInject(R.id.bank_list)
	private GridView bank_list;
	@ViewInject(R.id.card_num)
	private EditText card_num;
	@ViewInject(R.id.amount)
	private EditText amount;
	@ViewInject(R.id.member_mobile)
	private TextView member_mobile;
	@ViewInject(R.id.sms_code)
	private EditText sms_code;
	@ViewInject(R.id.recharge_btn)
	private Button recharge_btn;

	@ViewInject(R.id.send_btn)
	Button send_btn;
	RechargeCountDownTimer time;

	/**
	 * "旧卡" sends cardId, "新卡" sends bank and the typed card number.
	 */
	private String tag, cardId, bank, mobile;
	private JSONObject objRecharge;
	private JSONArray cardArray;
	private BankAdapter bankAdapter;
	private FormValidator editTextValidator;

	/**
	 * 切换银行卡
	 */
	@Event(value = { R.id.sel_bank }, type = View.OnClickListener.class)
	private void selBank(View v) {
		// With no bound card the banks are already listed on this page, so there is nothing to pick.
		if (cardArray == null || cardArray.size() == 0) {
			return;
		}
		Intent intent = new Intent(x.app(), SelCardActivity.class);
		intent.putExtra("rechargeInfo", objRecharge);
		// The picker always opens on the bound cards; its add-bank row switches it to banks and
		// then it answers with tag "新卡".
		intent.putExtra("tag", "旧卡");
		intent.putExtra("type", "充值");
		startActivityForResult(intent, 2);
	}

	/**
	 * 选择新卡的开户银行
	 */
	@Event(value = { R.id.bank_list }, type = AdapterView.OnItemClickListener.class)
	private void onBankClick(AdapterView<?> parent, View view, int position, long id) {
		showCard("新卡", (JSONObject) bankAdapter.getItem(position));
	}

	/**
	 * 充值发送验证码
	 */
	@Event(value = { R.id.send_btn }, type = View.OnClickListener.class)
	private void sendSms(View v) {
		LoadingDialog loadingDialog = showDialog("验证码发送中,请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		params.put("mobile", mobile);
		params.put("operation", "recharge");
		RequestParams reqParams = new RequestParams("https://api.app-server.example/home/sms.api");
		m_Post(x.app(), params, reqParams, new RechargeSendCodeCallback(this, loadingDialog));
	}

	/**
	 * 充值
	 */
	@Event(value = { R.id.recharge_btn }, type = View.OnClickListener.class)
	private void rechargeBtn(View v) {
		if (editTextValidator.validate()) {
			String money = amount.getText().toString().trim();
			String cardNo = card_num.getText().toString().trim();
			// Same amount pattern as withdrawal: digits with at most two decimals.
			if (!money.matches("^[0-9]+\\.{0,1}[0-9]{0,2}$")) {
				ToastUtil.showToast(x.app(), "充值金额必须为数字");
			} else if (new BigDecimal(money).compareTo(BigDecimal.ZERO) <= 0) {
				ToastUtil.showToast(x.app(), "充值金额必须大于零");
			} else if (tag.equals("新卡") && bank == null) {
				ToastUtil.showToast(x.app(), "请选择开户银行");
			} else if (tag.equals("新卡") && !cardNo.matches("^[0-9]{12,19}$")) {
				ToastUtil.showToast(x.app(), "请输入正确的银行卡号");
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("version", "1");
				params.put("amount", money);
				params.put("smsCode", sms_code.getText().toString().trim());
				if (tag.equals("旧卡")) {
					params.put("cardId", cardId);
				} else {
					params.put("bank", bank);
					params.put("cardNo", cardNo);
				}
				LoadingDialog loadingDialog = showDialog("正在为您充值,请稍后...");
				RequestParams reqParams = new RequestParams("https://api.app-server.example/member/recharge.api");
				m_Post(x.app(), params, reqParams, new RechargeSubmitCallback(this, loadingDialog));
			}
		}
	}

	/**
	 * Shows a bound card ("旧卡") or the bank of a new card ("新卡") in the card row, and keeps
	 * what the submit sends.
	 */
	private void showCard(String tag, JSONObject obj) {
		this.tag = tag;
		try {
			InputStream in = getAssets().open("bank/" + obj.getString("bank") + ".gif");
			card_img.setImageBitmap(BitmapFactory.decodeStream(in));// 银行图标
			in.close();
		} catch (IOException e) {
			card_img.setImageBitmap(null);
			e.printStackTrace();
		}
		if (tag.equals("旧卡")) {
			cardId = obj.getString("bindCardId");
			String card = obj.getString("cardNo");
			card_no.setText(card.substring(card.length() - 4, card.length()));
			card_limit.setText("单日" + obj.getString("dayLimit") + "万元,单笔" + obj.getString("flowLimit") + "万元");
			new_card.setVisibility(View.GONE);
		} else {
			bank = obj.getString("bank");
			card_no.setText("新卡");
			card_limit.setText("单笔充值限额（" + obj.getString("bankLimit") + "万）");
			new_card.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("充值");
		Map<String, Object> mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("rechargeInfo");
		objRecharge = (JSONObject) JSON.toJSON(mMap);
		cardArray = objRecharge.getJSONArray("outMyBindCards");
		JSONArray bankArray = objRecharge.getJSONArray("outCanBindBanks");
		if (bankArray != null) {
			bankAdapter = new BankAdapter(x.app(), bankArray);
			bank_list.setAdapter(bankAdapter);
		}

		tag = getIntent().getStringExtra("tag");
		// Old-card mode opens on the first bound card; new-card mode waits for a bank to be picked.
		if (tag.equals("旧卡") && cardArray != null && cardArray.size() > 0) {
			showCard("旧卡", cardArray.getJSONObject(0));
		} else {
			tag = "新卡";
			new_card.setVisibility(View.VISIBLE);
		}

		// The code goes to the member's own mobile, taken from the saved user info.
		mobile = SharedPrefs.getUserInfo(x.app()).getJSONObject("AdAsset").getString("memberComMobile");
		member_mobile.setText(TextUtil.maskPhone(mobile));

		// Only the code is a field rule; amount, bank and card number are checked by hand.
		editTextValidator = new FormValidator(this)
				.setSubmitView(recharge_btn)
				.addField(new FieldRule(sms_code, new SmsCodeValidator()))
				.watch();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SelCardActivity answers request 2 with the picked item under "object" and its kind under
		// "tag"; no data means nothing was picked.
		if (requestCode == 2 && data != null) {
			Map<String, Object> mMap = (Map<String, Object>) data.getExtras().getSerializable("object");
			showCard(data.getStringExtra("tag"), (JSONObject) JSON.toJSON(mMap));
		}
	}

	@Override
	protected void onDestroy() {
		// The code countdown must not go on updating this screen once it is gone.
		if (time != null)
			time.cancel();
		super.onDestroy();
	}
}
