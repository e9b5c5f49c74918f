/*
 * Keeps the indicator dots in step with manual swipes by mapping each newly selected page to an
 * item index. Scroll and scroll-state events are ignored.
 */
package com.sylatec.duoxiyun.custom.banner;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final BannerController banner;
    BannerPageListener(BannerController banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        this.banner.viewPager.setCurrentItem(position);
        // Skips the modulo when there are no items, because it would divide by zero.
        if (this.banner.count != 0) {
            this.banner.selectIndicator(position%this.banner.count);
        }
    }
}
