/*
 * Shows how a payment ended, using the "result", "amount" and "prjName" extras. On success it
 * fills in the project name and amount and shows the success buttons. On failure it hides the
 * investment block, swaps in the fail icon and shows the fail buttons. One button just closes the
 * screen; the other stores tab "2" and opens MainActivity.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.MainActivity;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付结果
 * 
 */
@ContentView(R.layout.activity_succ)
public class SuccActivity extends BaseActivity {

	@ViewInject(R.id.result_img)
	private ImageView result_img;
	@ViewInject(R.id.pay_result)
	private TextView pay_result;
	
	@ViewInject(R.id.invest_success)
	private LinearLayout invest_success;
	
	@ViewInject(R.id.invest_name)
	private TextView invest_name;
	@ViewInject(R.id.invest_amount)
	private TextView invest_amount;
	
	@ViewInject(R.id.success_btn)
	private LinearLayout success_btn;
	@ViewInject(R.id.fail_btn)
	private LinearLayout fail_btn;
	
	private String amount,prjName;
	private boolean result;
	
	/**
     * 继续赚钱
     */
	@Event(value = { R.id.continue_invest }, type = View.OnClickListener.class)
	private void investBtn(View v) {
		// Closing returns to whatever screen started this one.
		finish();
	}
	
	/**
     * 会员中心
     */
	@Event(value = { R.id.member_center }, type = View.OnClickListener.class)
	private void memberBtn(View v) {
		SharedPrefs.markTabPosition(x.app(), "2");
		startActivity(new Intent(x.app(), MainActivity.class));
		// Finishing keeps this result page from staying under MainActivity.
		finish();
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("支付");
		
		// A missing "result" extra counts as a failed payment.
		result = getIntent().getBooleanExtra("result", false);
		
		amount = getIntent().getStringExtra("amount");
		prjName = getIntent().getStringExtra("prjName");
		
		// Only one of success_btn and fail_btn is made visible here; the other keeps its layout
		// visibility.
		if (result) {
			invest_success.setVisibility(View.VISIBLE);
			
			pay_result.setText("支付成功");
			invest_name.setText(prjName);
			// The amount is shown as passed, with the yuan unit added, e.g. "100" becomes "100 元".
			invest_amount.setText(amount + " 元");
			
			success_btn.setVisibility(View.VISIBLE);
		} else {
			invest_success.setVisibility(View.GONE);
			
			// The image changes only on failure; on success the layout's image stays.
			result_img.setBackgroundResource(R.drawable.icon_fail);
			pay_result.setText("支付失败");
			
			fail_btn.setVisibility(View.VISIBLE);
			
		}
		
	}
}
