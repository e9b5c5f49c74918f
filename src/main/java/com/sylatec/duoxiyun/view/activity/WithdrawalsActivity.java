/*
 * Withdraws money to a bound card. initData reads the "withdrawalsInfo" map and shows a card from
 * "outMyBindCards". It also shows the user's name and masked ID number and guards the submit with
 * a validator on the trading-password field. selBank opens SelCardActivity with request code 2,
 * and onActivityResult shows the picked card and replaces cardId. withdraw_btn checks the amount's
 * format and minimum, then posts cardId, amount and password. cardId is the state shared by all
 * three paths.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.sylatec.duoxiyun.utils.validation.rules.FullNameValidator;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 资金提现
 * 
 */
@ContentView(R.layout.activity_withdrawals)
public class WithdrawalsActivity extends BaseActivity {

	@ViewInject(R.id.card_img)
	private ImageView card_img;
	@ViewInject(R.id.card_no)
	private TextView card_no;
	@ViewInject(R.id.card_limit)
	private TextView card_limit;
	@ViewInject(R.id.member_card)
	private TextView member_card;
	@ViewInject(R.id.member_name)
	private TextView member_name;
	
	@ViewInject(R.id.amount)
	private EditText amount;
	@ViewInject(R.id.deal_pwd)
	private EditText deal_pwd;
	@ViewInject(R.id.withdraw_btn)
	private Button withdraw_btn;
	@ViewInject(R.id.agree_txt)
	private TextView agree_txt;
	@ViewInject(R.id.to_agree)
	private LinearLayout to_agree;
	
	/**
	 * Set by initData from the card list and replaced by a pick in onActivityResult; if the list
	 * is empty it stays null.
	 */
	private String cardId;
	
	private FormValidator editTextValidator;
	
	/**
     * 切换银行卡
     */
	@Event(value = { R.id.sel_bank }, type = View.OnClickListener.class)
	private void selBank(View v) {
		Intent intent = new Intent(x.app(), SelCardActivity.class);  
		// Sent under "rechargeInfo" because SelCardActivity reads that key; "旧卡" makes its clicks
		// read the bound-card list and "提现" hides its add-bank button.
		intent.putExtra("rechargeInfo", objWithdraw);
		intent.putExtra("tag", "旧卡");
		intent.putExtra("type", "提现");
		startActivityForResult(intent, 2);  
	}
	
	/**
     * 查看温馨提示
     */
	@Event(value = { R.id.to_agree }, type = View.OnClickListener.class)
	private void toAgree(View v) {
        startActivity(new Intent(x.app(), PromptActivity.class).putExtra("tag", "WITHDRAW_RULES"));
	}
	
	/**
     * 忘记交易密码
     */
	@Event(value = { R.id.forget_deal }, type = View.OnClickListener.class)
	private void toFindDealPwd(View v) {
        startActivity(new Intent(x.app(), UpdateDealActivity.class));
	}
	
	/**
     * 资金提现
     */
	@Event(value = { R.id.withdraw_btn }, type = View.OnClickListener.class)
	private void withdraw_btn(View v) {
		
		if (editTextValidator.validate()) {
			Map<String, String> params = new HashMap<String, String>();
	        params.put("version", "1");
	        params.put("cardId", cardId);
	        
	        // At least one digit, an optional dot, then up to two decimals: "12.5", "100" and
	        // "10." pass, while "1.234" and ".5" fail.
	        String sLimit="^[0-9]+\\.{0,1}[0-9]{0,2}$";
	        Pattern pLimit=Pattern.compile(sLimit);
	        Matcher mLimit=pLimit.matcher(amount.getText().toString().trim());
	        
	        if (!mLimit.find()) {
	        	ToastUtil.showToast(x.app(), "充值金额必须为数字");
			} else if (new BigDecimal(amount.getText().toString().trim()).compareTo(new BigDecimal(10)) < 0) {
				ToastUtil.showToast(x.app(), "提现金额至少为十元钱");
			} else {
				// Rejects a password that is blank after trimming, e.g. "   ".
				if (deal_pwd.getText().toString().trim() != null && deal_pwd.getText().toString().trim().length() > 0 && deal_pwd.getText().toString().trim() !="") {
					
					// The amount goes out as the trimmed text the user typed, not as the
					// BigDecimal.
					params.put("amount", amount.getText().toString().trim());
			        params.put("dealPass", deal_pwd.getText().toString().trim());
			        
			        LoadingDialog loadingDialog = showDialog("正在为您提现,请稍后...");
					RequestParams reqParams = new RequestParams("https://api.app-server.example/member/withdraw.api");
					m_Post(x.app(), params, reqParams, new WithdrawalsSubmitCallback(this,loadingDialog));
					
				} else {
					ToastUtil.showToast(x.app(), "请输入您的交易密码");
				}
			}
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("提现");
		agree_txt.setText("温馨提示");
		to_agree.setVisibility(View.VISIBLE);
		
		mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("withdrawalsInfo");
		objWithdraw = (JSONObject) JSON.toJSON(mMap);
		
		JSONArray cardArray = objWithdraw.getJSONArray("outMyBindCards");
		// Each pass overwrites cardId and the card views, so the last entry in the array is the
		// one shown and used.
		for (int i = 0; i < cardArray.size(); i++) {
			JSONObject obj = cardArray.getJSONObject(i);
			cardId = obj.getString("bindCardId");
			String bank_type = obj.getString("bank");
			String card = obj.getString("cardNo");
			String limit = obj.getString("withDrawLimit");
			// Shows only the last four characters, e.g. "6222000012341234" shows as "1234".
			card_no.setText(card.substring(card.length()-4, card.length()));
			card_limit.setText(limit);
			InputStream is;
			try {
				is = getAssets().open("bank/" + bank_type + ".gif");
				Bitmap bitmap = BitmapFactory.decodeStream(is);// 银行图标
				is.close();
				card_img.setImageBitmap(bitmap);
			} catch (IOException e) {
				card_img.setImageBitmap(null);
				e.printStackTrace();
			}
		}
		
		JSONObject obj = SharedPrefs.getUserInfo(x.app()).getJSONObject("AdAsset");
		String name = obj.getString("memberName");
		String card = obj.getString("memberCertificateNo");
		member_name.setText(name);
		// Name is shown as stored; the ID number passes through maskTail first.
		member_card.setText(TextUtil.maskTail(card));
		
		// Only the password field is watched here; the amount is checked by hand in withdraw_btn.
		editTextValidator = new FormValidator(this)
        .setSubmitView(withdraw_btn)
        .addField(new FieldRule(deal_pwd, new FullNameValidator()))
        .watch();

	}
	
	/**
	 * Shared by initData, which fills objWithdraw, and selBank, which forwards it; objWithdraw is
	 * null until initData runs.
	 */
	Map<String, Object> mMap = new HashMap<String, Object>();
	private JSONObject objWithdraw;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 from selBank is handled, and the result code is not checked.
		switch (requestCode) {
			case 2:
				if (data != null) {
					// SelCardActivity returns the picked item under "object". It is read as a Map
					// and passed to JSON.toJSON, just as initData does with "withdrawalsInfo".
					Map<String, Object> mMap = (Map<String, Object>) data.getExtras().getSerializable("object");
					JSONObject obj = (JSONObject) JSON.toJSON(mMap);
					// Reads the same four keys as initData and updates cardId and the card views
					// in the same way.
					cardId = obj.getString("bindCardId");
					String bank_type = obj.getString("bank");
					String card = obj.getString("cardNo");
					String limit = obj.getString("withDrawLimit");
					card_no.setText(card.substring(card.length()-4, card.length()));
					card_limit.setText(limit);
					InputStream is;
					try {
						is = getAssets().open("bank/" + bank_type + ".gif");
						Bitmap bitmap = BitmapFactory.decodeStream(is);// 银行图标
						is.close();
						card_img.setImageBitmap(bitmap);
					} catch (IOException e) {
						card_img.setImageBitmap(null);
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
		}
	}
}
