/*
 * Plain holder for one row's ten TextViews, from term to status, plus the RepayAdapter given to
 * its constructor; it has no logic of its own.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.TextView;

/**
 * Row view for RepayAdapter; one repayment term.
 */
class RepayHolder {
    final RepayAdapter adapter;
    TextView term;
    TextView yingshouTime;
    TextView shishouTime;
    TextView principal;
    TextView interest;
    TextView repayAmount;
    TextView overdue;
    TextView subsidy;
    TextView actualAmount;
    TextView status;

    RepayHolder(RepayAdapter adapter) {
        this.adapter = adapter;
    }
}
