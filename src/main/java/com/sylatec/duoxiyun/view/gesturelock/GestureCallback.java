/*
 * Callback reporting each finished pattern: whether it matched, and its value.
 */
package com.sylatec.duoxiyun.view.gesturelock;

public interface GestureCallback {
    public void onComplete(boolean isEqual, String value);
}
