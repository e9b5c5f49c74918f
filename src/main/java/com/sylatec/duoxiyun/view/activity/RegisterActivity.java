/*
 * Registration screen. A FormValidator checks the mobile, password and SMS-code fields, and the
 * agreement check box is tested separately before everything is posted to the register endpoint.
 * Requesting a code needs only a valid mobile and posts an SMS request with operation "register".
 * Each post receives the loading dialog shown just before it, through RegisterSendCodeCallback or
 * RegisterSubmitCallback. If a code countdown was started, onDestroy cancels it.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.utils.validation.FieldRule;
import com.sylatec.duoxiyun.utils.validation.FormValidator;
import com.sylatec.duoxiyun.utils.validation.rules.AgreementValidator;
import com.sylatec.duoxiyun.utils.validation.rules.MobileRule;
import com.sylatec.duoxiyun.utils.validation.rules.PasswordValidator;
import com.sylatec.duoxiyun.utils.validation.rules.SmsCodeValidator;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

	@ViewInject(R.id.reg_mobile)
	private EditText reg_mobile;
	@ViewInject(R.id.sms_code)
	private EditText sms_code;
	@ViewInject(R.id.reg_pwd)
	private EditText reg_pwd;
	@ViewInject(R.id.reg_agree)
	private CheckBox reg_agree;
	@ViewInject(R.id.reg_btn)
	private Button reg_btn;

	/**
	 * Package-visible, unlike the injected views above, so other classes in this package can reach
	 * the send button.
	 */
	@ViewInject(R.id.send_btn)
	Button send_btn;
	/**
	 * Null until a countdown is assigned, which is why onDestroy checks it before cancelling.
	 */
	RegisterCountDownTimer time;

	/**
	 * Built in initData; register() dereferences it without a null check, so it must not run
	 * before initData.
	 */
	private FormValidator editTextValidator;

	/**
	 * 注册发送验证码
	 */
	@Event(value = R.id.send_btn, type = View.OnClickListener.class)
	private void sendSms(View v) {
		// Only the mobile is checked, so the code can be asked for before the rest is filled.
		String mobile = reg_mobile.getText().toString().trim();
		// If MobileRule fails, it has already shown its own toast, so nothing else happens here:
		// no dialog, no request.
		if (new MobileRule().validate(RegisterActivity.this, mobile)) {
			LoadingDialog dialog = showDialog("验证码发送中,请稍后...");
			Map<String, String> params = new HashMap<String, String>();
			params.put("version", "1");
			params.put("mobile", mobile);
			params.put("operation", "register");
			RequestParams reqParams = new RequestParams("https://api.app-server.example/home/sms.api");
			// The dialog goes to the callback along with the request, so the callback can deal
			// with it once the reply arrives.
			m_Post(x.app(), params, reqParams, new RegisterSendCodeCallback(this, dialog));
		}
	}

	/**
	 * 注册
	 */
	@Event(value = R.id.reg_btn, type = View.OnClickListener.class)
	private void register(View v) {
		// The agreement is a check box, not an input, so its state is handed to the validator as
		// the text "true" or "false" after the three field rules pass.
		if (editTextValidator.validate()
				&& new AgreementValidator().validate(this, String.valueOf(reg_agree.isChecked()))) {
			LoadingDialog dialog = showDialog("注册中,请稍后...");
			Map<String, String> params = new HashMap<String, String>();
			params.put("version", "1");
			params.put("mobile", reg_mobile.getText().toString().trim());
			// The password is trimmed like the other fields, so any leading or trailing spaces a
			// user types are not part of what is sent.
			params.put("password", reg_pwd.getText().toString().trim());
			params.put("smsCode", sms_code.getText().toString().trim());
			RequestParams reqParams = new RequestParams("https://api.app-server.example/home/register.api");
			m_Post(x.app(), params, reqParams, new RegisterSubmitCallback(this, dialog));
		}
	}

	/**
	 * 查看注册协议
	 */
	@Event(value = R.id.to_agree, type = View.OnClickListener.class)
	private void toAgree(View v) {
		startActivity(new Intent(x.app(), WebActivity.class)
				.putExtra("url", "https://m.finplat.example/dynamic/protocol/register.html")
				.putExtra("title", "注册协议"));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("注册");
		// The rules are given to the validator in the order mobile, password, code, with reg_btn
		// as the submit view; watch() is called last, after every field is added.
		editTextValidator = new FormValidator(this)
				.setSubmitView(reg_btn)
				.addField(new FieldRule(reg_mobile, new MobileRule()))
				.addField(new FieldRule(reg_pwd, new PasswordValidator()))
				.addField(new FieldRule(sms_code, new SmsCodeValidator()))
				.watch();
	}

	@Override
	protected void onDestroy() {
		// The code countdown must not go on updating this screen once it is gone.
		if (time != null)
			time.cancel();
		// Cancelling comes before super.onDestroy so the timer stops while the activity is still
		// being torn down.
		super.onDestroy();
	}
}
