/*
 * Checks that text is an 11-digit mobile number of the accepted shape. When it is not, it shows
 * the e_mobile_hint toast and returns false.
 */
package com.sylatec.duoxiyun.utils.validation.rules;

import android.content.Context;
import android.widget.Toast;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.validation.Validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileRule extends Validator {

	public MobileRule() {
	}

	@Override
	public boolean validate(Context c, String text) {
		// 11 digits starting with 1 and a second digit from 3 to 9: "13800138000" passes,
		// "12800138000" and "1380013800" fail.
		String regex = "^1[3-9]\\d{9}$";

		// Because both ends are anchored, find() tests the whole string and any surrounding space
		// fails, which is why RegisterActivity trims the number before calling.
		Matcher m = Pattern.compile(regex).matcher(text);

		// The toast comes from here, so a direct check such as RegisterActivity.sendSms gets the
		// message without a FormValidator.
		if (!m.find()) {
			Toast.makeText(c, c.getString(R.string.e_mobile_hint),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
