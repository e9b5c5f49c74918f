/*
 * Accepts exactly six ASCII digits, such as "123456"; "12345", "1234567" or any other character
 * fails and shows the SMS code hint toast.
 */
package com.sylatec.duoxiyun.utils.validation.rules;

import android.content.Context;
import android.widget.Toast;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.validation.Validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeValidator extends Validator {

	public SmsCodeValidator() {
	}

	@Override
	public boolean validate(Context c, String text) {
		String regex = "^[0-9]{6}$";
		Matcher m = Pattern.compile(regex).matcher(text);

		if (!m.find()) {
			Toast.makeText(c, c.getString(R.string.e_smscode_hint),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
