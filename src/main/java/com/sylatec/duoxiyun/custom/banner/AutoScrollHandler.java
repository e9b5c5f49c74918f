/*
 * Moves the banner's pager one page forward for each message it receives and lights the matching
 * indicator dot; with zero items it does nothing.
 */
package com.sylatec.duoxiyun.custom.banner;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final BannerController banner;

    AutoScrollHandler(BannerController banner) {
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.banner.count != 0) {
            int nextIndex = this.banner.viewPager.getCurrentItem()+1;
            this.banner.viewPager.setCurrentItem(nextIndex);
            this.banner.selectIndicator(nextIndex%this.banner.count);
        }
    }
}
