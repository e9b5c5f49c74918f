/*
 * Rejects text that is empty or blank after trim, showing the full name hint toast; any other text
 * passes, so " Li " is accepted.
 */
package com.sylatec.duoxiyun.utils.validation.rules;

import android.content.Context;
import android.widget.Toast;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.validation.Validator;

public class FullNameValidator extends Validator {

	public FullNameValidator() {
	}

	@Override
	public boolean validate(Context c, String text) {
		if (text.trim().length() <= 0) {
			Toast.makeText(c, c.getString(R.string.e_fullname_hint),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
