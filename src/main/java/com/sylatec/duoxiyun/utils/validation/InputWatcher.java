package com.sylatec.duoxiyun.utils.validation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit view's state after every edit of a watched field.
 */
class InputWatcher implements TextWatcher {

	final FormValidator formValidator;

	InputWatcher(FormValidator formValidator) {
		this.formValidator = formValidator;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		formValidator.updateSubmitState();
	}
}
