/*
 * Recharge tile handler: it calls the adapter's verifyAndRecharge with the literal 充值, the value
 * WithdrawRechargeCallback checks for its recharge branch.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.view.View;

class Tab1RechargeClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;

    Tab1RechargeClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.verifyAndRecharge("充值");
    }
}
