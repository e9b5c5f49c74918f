/*
 * A RadioButton that adds nothing of its own; both constructors pass straight to RadioButton, so
 * it behaves like one.
 */
package com.sylatec.duoxiyun.custom.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Bottom navigation button of New_MainActivity.
 */
public class MyRadioButton extends RadioButton {

	public MyRadioButton(Context context) {
		super(context);
	}

	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
