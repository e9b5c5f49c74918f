/*
 * Abstract check that the rule classes implement over a Context and the field's text.
 */
package com.sylatec.duoxiyun.utils.validation;

import android.content.Context;

public abstract class Validator extends ValidatorBase {

	public abstract boolean validate(Context c, String text);

}
