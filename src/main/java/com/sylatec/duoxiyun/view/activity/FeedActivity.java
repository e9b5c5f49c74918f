/*
 * Collects a feedback message with a name and a phone number and posts them to the feedback
 * endpoint. initData builds a FormValidator over the three fields, tied to the submit button and
 * set to watch them, and submitFeed sends only when validate returns true. The loading dialog goes
 * to FeedCallback together with this activity.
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
import com.sylatec.duoxiyun.utils.validation.rules.FeedbackValidator;
import com.sylatec.duoxiyun.utils.validation.rules.FullNameValidator;
import com.sylatec.duoxiyun.utils.validation.rules.MobileRule;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_feed)
public class FeedActivity extends BaseActivity{
	
	@ViewInject(R.id.feed_name)
	private EditText feed_name;
	@ViewInject(R.id.feed_phone)
	private EditText feed_phone;
	@ViewInject(R.id.feed_info)
	private EditText feed_info;
	@ViewInject(R.id.feed_btn)
	private Button feed_btn;

	/**
	 * Built in initData, so submitFeed relies on initData having run first.
	 */
	private FormValidator editTextValidator;
	
	@Event(value = R.id.feed_btn, type = View.OnClickListener.class)
	private void submitFeed(View v) {
		// When validation fails nothing is sent and no dialog is shown.
		if (editTextValidator.validate()) {
			LoadingDialog dialog = showDialog("反馈信息提交中,请稍后...");
			// Values are trimmed, so leading or trailing spaces are never sent.
			String info = feed_info.getText().toString().trim();
			String name = feed_name.getText().toString().trim();
			String phone = feed_phone.getText().toString().trim();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("version", "1");
			paramsMap.put("name", name);
			paramsMap.put("phone", phone);
			paramsMap.put("feedinfo", info);
			RequestParams rParams = new RequestParams(
					"https://api.p2p.example/util/feedback.api");
			m_Post(x.app(), paramsMap, rParams, new FeedCallback(this, dialog));
		}
	}

	@Override
	protected void initData(Bundle extras) {
		setNaviTile("意见反馈");
		// Each field gets its own rule, and setSubmitView links the button to the validator's
		// watch.
		editTextValidator = new FormValidator(this).setSubmitView(feed_btn)
				.addField(new FieldRule(feed_info, new FeedbackValidator()))
				.addField(new FieldRule(feed_name, new FullNameValidator()))
				.addField(new FieldRule(feed_phone, new MobileRule())).watch();
	}
}
