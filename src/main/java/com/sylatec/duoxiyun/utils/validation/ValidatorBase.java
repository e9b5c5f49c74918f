/*
 * Empty common superclass of Validator; it declares no members.
 */
package com.sylatec.duoxiyun.utils.validation;

public class ValidatorBase {
}
