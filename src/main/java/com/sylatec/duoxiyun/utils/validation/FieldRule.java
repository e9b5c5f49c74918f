/*
 * Pairs an input field with the validator that checks it; isEmpty counts a missing input the same
 * as empty text, and the form uses it to disable its submit view.
 */
package com.sylatec.duoxiyun.utils.validation;

import android.text.TextUtils;
import android.widget.EditText;

public class FieldRule {
	private EditText input;
	private Validator validator;

	public FieldRule(EditText input, Validator validator) {
		super();
		this.input = input;
		this.validator = validator;
	}

	public EditText getInput() {
		return input;
	}

	public Validator getValidator() {
		return validator;
	}

	public boolean isEmpty() {
		return this.input == null || TextUtils.isEmpty(input.getText());
	}

}
