/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.sylatec.duoxiyun;

public final class ResourceHolder {
}
