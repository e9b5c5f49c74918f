/*
 * Withdraw tile handler: it calls the adapter's verifyAndRecharge with the literal 提现, the value
 * WithdrawRechargeCallback checks for its withdraw branch.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.view.View;

class WithdrawClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;

    WithdrawClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.verifyAndRecharge("提现");
    }
}
