package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.a.a.b_2;
import com.a.a.e_2;
import com.sylatec.autolayout.util.AutoLayoutUtil;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

/**
 * One row per repayment term of repayList. Amounts are shown as given, with a " 元" suffix and no
 * formatting.
 */
public class RepayAdapter extends BaseAdapter {

    private Context context;
    private b_2 repayList;

    public RepayAdapter(Context context, b_2 repayList){
        this.context = context;
        this.repayList = repayList;
    }

    @Override
    public int getCount() {
        return repayList.size();
    }

    @Override
    public Object getItem(int position) {
        return repayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RepayHolder repayHolder = null;

        // Views are found once per inflated row and cached in the tag. Recycled rows skip the
        // lookup and sizing.
        if(convertView == null){
            repayHolder = new RepayHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repay, parent, false);
            repayHolder.term = (TextView) convertView.findViewById(R.id.repay_term);
            repayHolder.yingshouTime = (TextView) convertView.findViewById(R.id.repay_yingshou_time);
            repayHolder.shishouTime = (TextView) convertView.findViewById(R.id.repay_shishou_time);
            repayHolder.principal = (TextView) convertView.findViewById(R.id.repay_benjin);
            repayHolder.interest = (TextView) convertView.findViewById(R.id.repay_lixi);
            repayHolder.repayAmount = (TextView) convertView.findViewById(R.id.repay_benxi);
            repayHolder.overdue = (TextView) convertView.findViewById(R.id.repay_yuqi);
            repayHolder.subsidy = (TextView) convertView.findViewById(R.id.repay_tiexi);
            repayHolder.actualAmount = (TextView) convertView.findViewById(R.id.repay_shishou);
            repayHolder.status = (TextView) convertView.findViewById(R.id.repay_status);
            convertView.setTag(repayHolder);
            x.view().inject(repayHolder, convertView);
            AutoLayoutUtil.autoSize(convertView);
        }else{
            repayHolder = (RepayHolder) convertView.getTag();
        }

        e_2 obj = repayList.a(position);

        // Labels are prefixed in place. For example, term 2 shows "期数2".
        repayHolder.term.setText("期数" + obj.i("repTerm"));
        repayHolder.yingshouTime.setText("应收时间" + obj.i("repOriginDate"));

        // A missing actual date is shown as "-".
        if(obj.i("repActualdate") == null)
            repayHolder.shishouTime.setText("-");
        else
            repayHolder.shishouTime.setText(obj.i("repActualdate"));

        repayHolder.principal.setText(obj.i("repPrincipalPlan") + " 元");
        repayHolder.interest.setText(obj.i("repInterestPlan") + " 元");
        repayHolder.repayAmount.setText(obj.i("repAmountPlan") + " 元");
        // overDue fills only the first half of the pattern. For example, 3 gives "3天/-天".
        repayHolder.overdue.setText(obj.i("overDue") + "天/-天");
        repayHolder.subsidy.setText(obj.i("repSubsidyPlan") + " 元");

        // A missing paid amount shows "- 元". Without this check the concatenation would print
        // "null 元".
        if(obj.i("repAmount") == null)
            repayHolder.actualAmount.setText("- 元");
        else
            repayHolder.actualAmount.setText(obj.i("repAmount") + " 元");

        repayHolder.status.setText(obj.i("repStatus"));

        return convertView;
    }

}
