/*
 * Checks that text has the shape of an identity number. On a mismatch it shows the e_idcard_hint
 * toast on the given Context and returns false, so callers only need the boolean.
 */
package com.sylatec.duoxiyun.utils.validation.rules;

import android.content.Context;
import android.widget.Toast;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.validation.Validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardRule extends Validator {

	public IdCardRule() {
	}

	@Override
	public boolean validate(Context c, String text) {
		// 15 digits, or 17 digits followed by a digit or X (either case).
		String regex = "^(\\d{15}|\\d{17}[\\dXx])$";

		// The pattern is compiled again on every call. The ^ and $ anchors make find() accept only
		// a full match, so the 10-digit "1101011990" fails while "11010119900307001x" (17 digits
		// and x) passes.
		Matcher m = Pattern.compile(regex).matcher(text);

		if (!m.find()) {
			Toast.makeText(c, c.getString(R.string.e_idcard_hint),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
