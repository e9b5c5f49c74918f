/*
 * Resets a password in two steps: request an SMS code for a phone number, then send the number,
 * the new password and the code. sendSms checks only the phone number before posting to the SMS
 * endpoint. findBtn runs the full FormValidator built in initData, then requires both password
 * fields to match before posting to the find-password endpoint. Each post gives its loading dialog
 * to its own callback.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.utils.validation.FieldRule;
import com.sylatec.duoxiyun.utils.validation.FormValidator;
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
 * 找回密码
 */
@ContentView(R.layout.activity_find_pwd)
public class FindPwdActivity extends BaseActivity {

	@ViewInject(R.id.find_mobile)
	private EditText find_mobile;
	@ViewInject(R.id.sms_code)
	private EditText sms_code;
	@ViewInject(R.id.find_pwd_1)
	private EditText find_pwd_1;
	@ViewInject(R.id.find_pwd_2)
	private EditText find_pwd_2;
	@ViewInject(R.id.find_btn)
	private Button find_btn;

	@ViewInject(R.id.send_btn)
	Button send_btn;
	/**
	 * The countdown for resending the code; it may be null, which onDestroy checks.
	 */
	SendCodeTimer time;
	
	private FormValidator editTextValidator;
	
	@Event(value = R.id.send_btn, type = View.OnClickListener.class)
	private void sendSms(View v) {
		String find_phone = find_mobile.getText().toString().trim();
		// Only the phone rule is checked here, so a code can be requested before the password
		// fields are filled.
		boolean flag = new MobileRule().validate(FindPwdActivity.this,
				find_phone);
		if (flag) {
			LoadingDialog dialog = showDialog("验证码发送中,请稍后...");
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("version", "1");
			paramsMap.put("mobile", find_phone);
			// The operation value tells the SMS endpoint which flow the code is for.
			paramsMap.put("operation", "find_password");
			RequestParams rParams = new RequestParams(
					"https://api.p2p.example/home/sms.api");
			m_Post(x.app(), paramsMap, rParams, new FindPwdSendCallback(this,
					dialog));
		}
	}

	@Event(value = R.id.find_btn, type = View.OnClickListener.class)
	private void findBtn(View v) {
		// The validator covers the phone, both passwords and the code; the match check below runs
		// only after it passes.
		if (editTextValidator.validate()) {
			String pwd_1 = find_pwd_1.getText().toString().trim();
			String pwd_2 = find_pwd_2.getText().toString().trim();
			// Both entries are trimmed before comparing, so "abc " and "abc" count as equal.
			if (!pwd_1.equals(pwd_2)) {
				ToastUtil.showToast(x.app(), "两次输入密码不一致");
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("version", "1");
				map.put("mobile", find_mobile.getText().toString().trim());
				map.put("password", pwd_1);
				map.put("code", sms_code.getText().toString().trim());
				// The dialog is shown only after the inputs pass, so a mismatch shows a toast and
				// no dialog.
				LoadingDialog dialog = showDialog("验证中,请稍后...");
				RequestParams rParams = new RequestParams(
						"https://api.p2p.example/home/findpwd.api");
				m_Post(x.app(), map, rParams, new FindPwdSubmitCallback(this,
						dialog));
			}
		}
	}

	@Event(value = R.id.find_to_login, type = View.OnClickListener.class)
	private void toLogin(View v) {
		Intent intent = new Intent(x.app(), LoginActivity.class);
		startActivity(intent);
	}

	@Override
	protected void initData(Bundle extras) {
		setNaviTile("找回密码");
		// Both password fields use the same PasswordValidator; their equality is checked
		// separately in findBtn.
		editTextValidator = new FormValidator(this)
				.setSubmitView(find_btn)
				.addField(new FieldRule(find_mobile, new MobileRule()))
				.addField(new FieldRule(find_pwd_1, new PasswordValidator()))
				.addField(new FieldRule(find_pwd_2, new PasswordValidator()))
				.addField(new FieldRule(sms_code, new SmsCodeValidator()))
				.watch();
	}

	@Override
	protected void onDestroy() {
		// The code countdown must not go on updating this screen once it is gone.
		if (time != null)
			time.cancel();
		super.onDestroy();
	}
}
