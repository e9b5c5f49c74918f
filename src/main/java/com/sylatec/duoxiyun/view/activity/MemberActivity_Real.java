/*
 * Submits real-name verification. initData builds a validator that checks the name field with
 * FullNameValidator and the ID card field with IdCardRule, with the submit button as its submit
 * view. A tap posts the trimmed name and card number only when both fields pass, and shows a
 * loading dialog that goes to MemberRealCallback along with the response.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.utils.validation.FieldRule;
import com.sylatec.duoxiyun.utils.validation.FormValidator;
import com.sylatec.duoxiyun.utils.validation.rules.FullNameValidator;
import com.sylatec.duoxiyun.utils.validation.rules.IdCardRule;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 实名认证页面
 *
 */
@ContentView(R.layout.activity_member_real)
public class MemberActivity_Real extends BaseActivity{
	@ViewInject(R.id.real_name) private EditText real_name;
	@ViewInject(R.id.real_card) private EditText real_card;
	@ViewInject(R.id.real_btn) private Button real_btn;
	private FormValidator editTextValidator;
	
	
	@Event(value=R.id.real_btn,
			type=android.view.View.OnClickListener.class)
	private void realBtn(View view){
		if(editTextValidator.validate()){
			LoadingDialog dialog=showDialog("实名认证中，请稍候...");
			Map<String, String> mPrams = new HashMap<String, String>();
			mPrams.put("version", "1");
			mPrams.put("userName",real_name.getText().toString().trim());
			mPrams.put("userCard", real_card.getText().toString().trim());
			RequestParams params = new RequestParams("https://api.finplat.example/member/realname.api");
			// Unlike the other pages, this post uses the activity as its context rather than the
			// application context.
			m_Post(this, mPrams, params,new MemberRealCallback(this,dialog));
		}	
	}
	
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("实名认证");
		editTextValidator = new FormValidator(this)
		.setSubmitView(real_btn)
		.addField(new FieldRule(real_name, new FullNameValidator()))
		.addField(new FieldRule(real_card, new IdCardRule()))
		.watch();
	}


}
