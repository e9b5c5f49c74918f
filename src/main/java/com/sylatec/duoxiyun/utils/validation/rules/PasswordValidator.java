/*
 * Checks the password against one pattern and shows the password hint toast when it does not
 * match.
 */
package com.sylatec.duoxiyun.utils.validation.rules;

import android.content.Context;
import android.widget.Toast;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.validation.Validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordValidator extends Validator {

	public PasswordValidator() {
	}

	@Override
	public boolean validate(Context c, String text) {
		// The text must be 6 to 18 word characters or listed symbols, and not all digits, all
		// letters or all symbols: "abc123" passes, while "123456" and "abcdef" fail.
		String regex = "(?!^(\\d+|[A-Za-z]+|[~!@#$%\\^&,\\-_.*?']+)$)^[\\w~!@#$%\\^&,\\-_.*?]{6,18}$";

		Matcher m = Pattern.compile(regex).matcher(text);

		if (!m.find()) {
			Toast.makeText(c, c.getString(R.string.e_password_hint),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
