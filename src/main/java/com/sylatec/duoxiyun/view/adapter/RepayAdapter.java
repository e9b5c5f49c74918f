/*
 * Adapts a JSON array of repayment installments to rows of item_repay. For a new view, getView
 * inflates the layout and keeps its ten TextViews in a RepayHolder tag; for a recycled view it
 * reuses that tag. It then writes each field of the installment, adding a label prefix or a unit
 * suffix. Values appear as the server sends them, and only the actual date and the actual amount
 * show a dash when missing.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.autolayout.util.AutoLayoutUtil;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

public class RepayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; there is one row per element.
     */
    private JSONArray repayList;

    public RepayAdapter(Context context, JSONArray repayList){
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RepayHolder repayHolder = null;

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
            // xUtils injection runs after the manual lookups, on the same holder.
            x.view().inject(repayHolder, convertView);
            AutoLayoutUtil.autoSize(convertView);
        }else{
            repayHolder = (RepayHolder) convertView.getTag();
        }

        JSONObject obj = repayList.getJSONObject(position);

        // The label and value are joined with no separator, so repTerm 3 shows "期数3".
        repayHolder.term.setText("期数" + obj.getString("repTerm"));
        repayHolder.yingshouTime.setText("应收时间" + obj.getString("repOriginDate"));

        // The dash appears only when repActualdate is missing or null; an empty string still shows
        // as empty.
        if(obj.getString("repActualdate") == null)
            repayHolder.shishouTime.setText("-");
        else
            repayHolder.shishouTime.setText(obj.getString("repActualdate"));

        // Amounts pass through unformatted with " 元" appended, so "1000.00" shows "1000.00 元".
        repayHolder.principal.setText(obj.getString("repPrincipalPlan") + " 元");
        repayHolder.interest.setText(obj.getString("repInterestPlan") + " 元");
        repayHolder.repayAmount.setText(obj.getString("repAmountPlan") + " 元");
        // overDue 2 shows "2天/-天"; the part after the slash is fixed text.
        repayHolder.overdue.setText(obj.getString("overDue") + "天/-天");
        repayHolder.subsidy.setText(obj.getString("repSubsidyPlan") + " 元");

        // Same dash rule as the actual date, but the unit is kept: a missing repAmount shows "-
        // 元".
        if(obj.getString("repAmount") == null)
            repayHolder.actualAmount.setText("- 元");
        else
            repayHolder.actualAmount.setText(obj.getString("repAmount") + " 元");

        // repStatus is shown as sent, with no mapping to a name.
        repayHolder.status.setText(obj.getString("repStatus"));

        return convertView;
    }

}
