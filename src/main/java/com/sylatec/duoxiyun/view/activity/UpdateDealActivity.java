/*
 * Changes the user's trading password. sendSms asks the SMS endpoint to send a code to the stored
 * mobile number. updateBtn posts the login password, the new password and the code. Both requests
 * go through m_Post with a callback that gets this activity and its loading dialog. initData must
 * run first, since it loads mobile and builds the validator that updateBtn uses. time and send_btn
 * are package-private, so code in the same package can reach them; here time is only read, in
 * onDestroy.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.utils.validation.FieldRule;
import com.sylatec.duoxiyun.utils.validation.FormValidator;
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
 * 修改交易密码
 * 
 */
@ContentView(R.layout.activity_update_deal)
public class UpdateDealActivity extends BaseActivity {

	@ViewInject(R.id.member_mobile)
	private TextView member_mobile;
	@ViewInject(R.id.login_pwd)
	private EditText login_pwd;
	@ViewInject(R.id.update_pwd_1)
	private EditText update_pwd_1;
	@ViewInject(R.id.update_pwd_2)
	private EditText update_pwd_2;
	@ViewInject(R.id.sms_code)
	private EditText sms_code;
	@ViewInject(R.id.send_btn)
	Button send_btn;
	@ViewInject(R.id.update_btn)
	private Button update_btn;
	
	private String mobile;
	private FormValidator editTextValidator;
	
	/**
	 * Stays null unless set from outside this class; onDestroy allows for that.
	 */
	UpdateDealCountDownTimer time;
	
	/**
     * 交易密码修改发送验证码
     */
	@Event(value = { R.id.send_btn }, type = View.OnClickListener.class)
	private void sendSms(View v) {
		// The dialog is handed to the callback together with this activity.
		LoadingDialog loadingDialog = showDialog("验证码发送中,请稍后...");
		
		Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        // mobile is the unmasked number loaded in initData.
        params.put("mobile", mobile);
        params.put("operation", "find_dealpassword"); // 找回登录密码：find_password 交易密码修改：find_dealpassword
        RequestParams reqParams = new RequestParams("https://api.app-server.example/home/sms.api");
        m_Post(x.app(), params, reqParams, new UpdateDealSendCodeCallback(this,loadingDialog));
	}
	
	/**
     * 交易密码修改
     */
	@Event(value = { R.id.update_btn }, type = View.OnClickListener.class)
	private void updateBtn(View v) {
		// Nothing is sent unless all four fields pass and update_pwd_2 repeats update_pwd_1. It is
		// checked with the same rule but is not sent.
		if (editTextValidator.validate()) {
			// Both entries are trimmed before comparing, so "abc123 " and "abc123" count as the
			// same.
			if (!update_pwd_1.getText().toString().trim().equals(update_pwd_2.getText().toString().trim())) {
				ToastUtil.showToast(x.app(), "两次输入密码不一致");
				return;
			}
			LoadingDialog loadingDialog = showDialog("交易密码修改中,请稍后...");
			
			Map<String, String> params = new HashMap<String, String>();
	        params.put("version", "1");
	        params.put("mobile", mobile);
	        // The current login password is sent with the new trading password.
	        params.put("loginPassword", login_pwd.getText().toString().trim());
	        params.put("dealPassword", update_pwd_1.getText().toString().trim());
	        params.put("smsCode", sms_code.getText().toString().trim());
	        
	        RequestParams reqParams = new RequestParams("https://api.app-server.example/member/setdealpwd.api");
	        m_Post(x.app(), params, reqParams, new UpdateDealSubmitCallback(this,loadingDialog));
		}
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("修改交易密码");
		// The number comes from the stored user info, key "memberComMobile" inside "AdAsset"; only
		// a masked form is put on screen.
		mobile = SharedPrefs.getUserInfo(x.app()).getJSONObject("AdAsset").getString("memberComMobile");
		member_mobile.setText(TextUtil.maskPhone(mobile));
		
		// Three password fields share one rule and the code field has its own; update_btn is the
		// submit view given to the validator.
		editTextValidator = new FormValidator(this)
	        .setSubmitView(update_btn)
	        .addField(new FieldRule(login_pwd, new PasswordValidator()))
	        .addField(new FieldRule(update_pwd_1, new PasswordValidator()))
	        .addField(new FieldRule(update_pwd_2, new PasswordValidator()))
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
