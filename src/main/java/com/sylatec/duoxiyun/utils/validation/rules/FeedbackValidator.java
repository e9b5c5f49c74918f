/*
 * Rejects text that is empty or blank after trim, showing the feedback hint toast; any other text
 * passes, so "  hi " is accepted.
 */
package com.sylatec.duoxiyun.utils.validation.rules;

import android.content.Context;
import android.widget.Toast;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.validation.Validator;

public class FeedbackValidator extends Validator {

	public FeedbackValidator() {
	}

	@Override
	public boolean validate(Context c, String text) {
		if (text.trim().length() <= 0) {
			Toast.makeText(c, c.getString(R.string.e_feedback_hint),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
