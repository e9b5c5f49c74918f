/*
 * Fills a detail screen from a JSON reply's result member. Project fields come first: name,
 * status, planned amount, rate and repayment mode. Investment fields follow: order number, status,
 * time, amount, and the principal and interest still being repaid. The object arrives through the
 * constructor and is kept in the arguments bundle. initData reads it back and writes the values
 * into the injected TextViews.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_detail_mx)
public class Detail_mx_Fragment extends BaseFragment {
    /**
     * Replaced in initData by the value read from the arguments.
     */
    JSONObject mObject;

    /**
     * Used when the system recreates the fragment; initData then still relies on the mObject
     * argument set earlier.
     */
    public Detail_mx_Fragment() {
    }

    public Detail_mx_Fragment(JSONObject object) {
        this.mObject = object;
        // Kept as an argument too, so a fragment the system rebuilds gets the same object.
        Bundle args = new Bundle();
        args.putSerializable("mObject", object);
        setArguments(args);
    }

    @ViewInject(R.id.prj_name)
    private TextView prj_name;
    @ViewInject(R.id.prj_status)
    private TextView prj_status;
    @ViewInject(R.id.prj_guimo)
    private TextView prj_guimo;
    @ViewInject(R.id.prj_nianhua)
    private TextView prj_nianhua;
    @ViewInject(R.id.prj_huankuan)
    private TextView prj_huankuan;

    @ViewInject(R.id.invest_no)
    private TextView invest_no;
    @ViewInject(R.id.invest_status)
    private TextView invest_status;
    @ViewInject(R.id.invest_time)
    private TextView invest_time;
    @ViewInject(R.id.invest_amount)
    private TextView invest_amount;
    @ViewInject(R.id.invest_benjin)
    private TextView invest_benjin;
    @ViewInject(R.id.invest_lixi)
    private TextView invest_lixi;


    @Override
    protected void initData(Bundle savedInstanceState, View view) {

        // getArguments returns null if only the empty constructor ran and no arguments were set,
        // and this line then fails.
        mObject = (JSONObject) getArguments().getSerializable("mObject");
        JSONObject obj = mObject.getJSONObject("result");

        prj_name.setText(obj.getString("prjName"));
        prj_status.setText(obj.getString("prjStatusName"));
        // Amount fields show the raw string with " 元" appended.
        prj_guimo.setText(obj.getString("prjAmountPlan") + " 元");
        // With an active rate present, basic 8 and active 1 show as "8% +1%". Without it, only the
        // basic value shows, with no percent sign.
        if (obj.getString("prjInterestRateActive") != null) {
            prj_nianhua.setText(obj.getString("prjInterestRateBasic") + "% +" + obj.getString("prjInterestRateActive") + "%");

        } else {
            prj_nianhua.setText(obj.getString("prjInterestRateBasic"));
        }
        prj_huankuan.setText(obj.getString("prjRepayModeName"));

        // The order number is shown with the prefix "订单号-".
        invest_no.setText("订单号-" + obj.getString("pfSequnce"));
        invest_status.setText(obj.getString("investStatusName"));
        invest_time.setText(obj.getString("investTime"));
        invest_amount.setText(obj.getString("investAmount") + " 元");
        invest_benjin.setText(obj.getString("repayingPrincipal") + " 元");
        invest_lixi.setText(obj.getString("repayingInterest") + " 元");


    }
}
