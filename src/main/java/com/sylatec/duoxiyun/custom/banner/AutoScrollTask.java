/*
 * Timer job that only posts an empty message to the banner's handler, so the page change runs on
 * the handler's thread, not on the scheduler's thread.
 */
package com.sylatec.duoxiyun.custom.banner;

class AutoScrollTask implements Runnable {
    final BannerController banner;

    AutoScrollTask(BannerController banner) {
        this.banner = banner;
    }

    @Override
    public synchronized void run() {
        synchronized (this.banner.viewPager) {
            this.banner.handler.obtainMessage().sendToTarget();
        }
    }
}
