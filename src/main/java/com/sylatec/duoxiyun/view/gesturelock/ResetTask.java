/*
 * Timer job that clears the lock view's gesture state: it unchecks the nodes, empties the
 * selection and trail, sets isTouching and redraws.
 */
package com.sylatec.duoxiyun.view.gesturelock;

import java.util.TimerTask;

class ResetTask extends TimerTask {

    final GestureLockView lockView;

    ResetTask(GestureLockView gestureLockView) {
        this.lockView = gestureLockView;
    }

    @Override
    public void run() {
        lockView.touchX = lockView.touchY = 0;
        for (int i = 0; i < 9; i++) {
            lockView.nodes[i].setChecked(false);
        }
        lockView.selectedIndexes.clear();
        lockView.trailPath.reset();
        lockView.isTouching = true;
        // Uses postInvalidate because a TimerTask runs on the timer's thread, not the UI thread.
        lockView.postInvalidate();
    }
}
