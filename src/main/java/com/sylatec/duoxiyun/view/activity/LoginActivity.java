/*
 * Logs a member in by mobile number and password. initData sets up a validator over both fields
 * with the login button as its submit view. toLogin posts only when validation passes, stores the
 * trimmed inputs in mobile and password, and passes a loading dialog to LoginCallback for the
 * response. Other handlers open registration or password recovery, toggle password visibility,
 * clear both fields or close the page; the back key also resets the saved tab position.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.validation.FieldRule;
import com.sylatec.duoxiyun.utils.validation.FormValidator;
import com.sylatec.duoxiyun.utils.validation.rules.MobileRule;
import com.sylatec.duoxiyun.utils.validation.rules.PasswordValidator;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录页面
 *
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
	@ViewInject(R.id.user_name) private EditText user_name;
	@ViewInject(R.id.user_pwd) private EditText user_pwd;
	@ViewInject(R.id.user_btn) private Button user_btn;
	@ViewInject(R.id.see_pwd) private ImageView see_pwd;
	private FormValidator editTextValidator;
	/**
	 * Tracks whether the password is shown as plain text; it starts false, matching the masked
	 * default.
	 */
	private boolean seePwd=false;
	String mobile,password;
	
	
	@Event(value=R.id.to_register,
			type=android.view.View.OnClickListener.class)
	private void toRegister(View view){
		startActivity(new Intent(this, RegisterActivity.class));
	}
	
	@Event(value=R.id.see_pwd,
			type=android.view.View.OnClickListener.class)
	private void seePwd(View view){	
		// Each tap flips the flag and swaps both the text transformation and the eye icon, so the
		// flag, the text and the icon stay in step.
		if(seePwd){
			seePwd=false;
			user_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			see_pwd.setBackgroundResource(R.drawable.login_gone);
		}else{
			seePwd=true;
			// HideReturnsTransformationMethod displays the password characters as typed.
			user_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			see_pwd.setBackgroundResource(R.drawable.login_so);
		}
	}
	
	@Event(value=R.id.to_recover,
			type=android.view.View.OnClickListener.class)
	private void toRecover(View view){
		startActivity(new Intent(this,FindPwdActivity.class));
	}
	
	
	
	@Event(value=R.id.user_btn,
			type=android.view.View.OnClickListener.class)
	private void toLogin(View view){
		if(editTextValidator.validate()){
			LoadingDialog dialog=showDialog("登录中,请稍后...");
			Map<String, String> mPrams = new HashMap<String, String>();
			mPrams.put("version", "1");
			//获取数据
			mobile = user_name.getText().toString().trim();
			// Kept in fields as well as posted, so they stay on the activity after the request is
			// sent.
			password = user_pwd.getText().toString().trim();
			mPrams.put("mobile", mobile);
			mPrams.put("password", password);
			RequestParams params = new RequestParams("https://api.finplat.example/home/login.api");
			m_Post(org.xutils.x.app(), mPrams, params,new LoginCallback(this,dialog));
		}
	}
	
	@Event(value=R.id.back_img,
			type=android.view.View.OnClickListener.class)
	private void backImg(View view){
		finish();
	}
	
	@Event(value=R.id.user_clear,
			type=android.view.View.OnClickListener.class)
	private void clearUser(View view){
		// Clears the password as well as the user name.
		user_name.setText("");
		user_pwd.setText("");
	}
	
	

	
	@Override
	protected void initData(Bundle savedInstanceState) {
		editTextValidator = new FormValidator(this)
		.setSubmitView(user_btn)
		.addField(new FieldRule(user_name, new MobileRule()))
		.addField(new FieldRule(user_pwd, new PasswordValidator()))
		.watch();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键重置选中的标签页并关闭登录页
        if(keyCode==KeyEvent.KEYCODE_BACK){
        	// Saves tab position "0" before finishing, and the key is still passed on to
        	// super.onKeyDown afterwards.
        	SharedPrefs.markTabPosition(org.xutils.x.app(), "0");
			finish();
        }

		return super.onKeyDown(keyCode, event);
	}
	

}
