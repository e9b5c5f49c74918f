/*
 * Caches the Tab_1Adapter header views: the banner ViewPager with its indicator strip, and the
 * layouts for cards and each shortcut tile such as help, novice, recharge and withdraw.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

class Tab1Holder {
    final Tab_1Adapter adapter;
    ViewPager viewPager;
    LinearLayout cardLayout;
    LinearLayout indicatorLayout;
    LinearLayout helpLayout;
    LinearLayout noviceLayout;
    LinearLayout noticeLayout;
    LinearLayout withdrawLayout;
    LinearLayout activityLayout;
    LinearLayout rechargeLayout;
    LinearLayout bankCardLayout;
    LinearLayout fundLayout;

    Tab1Holder(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }
}
