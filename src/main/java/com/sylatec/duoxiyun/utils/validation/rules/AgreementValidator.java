/*
 * Passes only when the text is exactly "true"; any other text, including empty, shows the
 * agreement hint toast and returns false.
 */
package com.sylatec.duoxiyun.utils.validation.rules;

import android.content.Context;
import android.widget.Toast;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.validation.Validator;

public class AgreementValidator extends Validator {

	public AgreementValidator() {
	}

	@Override
	public boolean validate(Context c, String text) {
		if (!text.equals("true")) {
			Toast.makeText(c, c.getString(R.string.e_agreeimg_hint),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
