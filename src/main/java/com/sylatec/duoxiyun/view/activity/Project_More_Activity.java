/*
 * Shows a project's details and investment records in two tabs and handles the start of an
 * investment. initData reads the "prjData" object from the "prjObject" map, keeps its code and
 * type, and sets the title and sale-status panel. initPagerData picks the detail fragment by type
 * code. The invest button checks login, the cached user info and the entered amount against the
 * account balance. It then either asks for a refresh of member data, offers a recharge, or
 * requests the expected return. toRecharge and getBindCards continue the recharge path and use the
 * asset object that investBtn stored.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.MyViewPager;
import com.sylatec.duoxiyun.custom.PagerSlidingTabStrip;
import com.sylatec.duoxiyun.custom.dialog.DialogBuilder;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.cache.ScreenUtil;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.adapter.TabPagerAdapter;
import com.sylatec.duoxiyun.view.fragment.XmInvestFragment;
import com.sylatec.duoxiyun.view.fragment.Xm_Bld_Fragment;
import com.sylatec.duoxiyun.view.fragment.Xm_Rzd_Fragment;
import com.sylatec.duoxiyun.view.fragment.Xm_Sfd_Fragment;
import com.sylatec.duoxiyun.view.fragment.Xm_Xxd_Fragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/** 更多资料 */

@ContentView(R.layout.activity_project_more)
public class Project_More_Activity extends BaseActivity implements
		OnPageChangeListener {

	@ViewInject(R.id.tabs)
	private PagerSlidingTabStrip tabs;

	private String prjCode;

	Context mContext;

	Map<String, Object> mMap = new HashMap<String, Object>();
	JSONObject PObject, mObject;
	@ViewInject(R.id.prj_status)
	private TextView prj_status;
	@ViewInject(R.id.prj_end_date)
	private TextView prj_end_date;
	@ViewInject(R.id.linear_prj_status_1)
	private LinearLayout linear_prj_status_1;
	@ViewInject(R.id.linear_prj_status_2)
	private LinearLayout linear_prj_status_2;

	@ViewInject(R.id.pager)
	private MyViewPager pager;

	@ViewInject(R.id.invest_amount)
	EditText invest_amount;
	@ViewInject(R.id.invest_btn)
	private LinearLayout invest_btn;

	@ViewInject(R.id.all_invest)
	private LinearLayout all_invest;

	private String prjType;
	

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The application context is kept for SharedPrefs lookups and for onResume; dialogs are
		// built on the activity itself.
		mContext = getApplicationContext();
		mMap = (Map<String, Object>) getIntent().getExtras().getSerializable(
				"prjObject");
		PObject = (JSONObject) JSON.toJSON(mMap);
		JSONObject prjData = PObject.getJSONObject("prjData");
		prjCode = prjData.getString("prjCode");
		prjType = prjData.getString("prjType");
		setProjectTitle(prjData.getString("prjName"), prjData.getString("prjType"),
				prjData.getString("prjCategory"));
		tabs.setWidth(ScreenUtil.getScreenWidth(getApplicationContext()));
		initPagerData();
		String prjCanInvest = prjData.getString("prjCanInvest");
		// "1" shows the second panel with fixed text and the sale start time, and "2" shows the
		// first panel. Any other value shows the second panel with the server's status name and
		// the collection end date.
		if (prjCanInvest.equals("1")) {
			linear_prj_status_2.setVisibility(View.VISIBLE);
			prj_status.setText("待售");
			prj_end_date.setText(prjData.getString("prjCanInvestTime") + " " + "开售");
		} else if (prjCanInvest.equals("2")) {
			linear_prj_status_1.setVisibility(View.VISIBLE);
		} else {
			linear_prj_status_2.setVisibility(View.VISIBLE);
			prj_status.setText(prjData.getString("prjStatusName"));
			prj_end_date.setText(prjData.getString("prjCollectEndDate") + " " + "结束");
		}
	}

	private void initPagerData() {
		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
		String[] titles = new String[] { "项目信息", "投资记录" };
		// Each type code maps to its own detail fragment, all built from the same map;
		// XmInvestFragment is appended after it, and the titles array holds two labels.
		if(prjType.equals("10")){
			fragmentsList.add(new Xm_Bld_Fragment(mMap));
		}else if(prjType.equals("20")){
			fragmentsList.add(new Xm_Rzd_Fragment(mMap));
		}else if(prjType.equals("30")){
			fragmentsList.add(new Xm_Sfd_Fragment(mMap));
		}else if(prjType.equals("40")){
			fragmentsList.add(new Xm_Xxd_Fragment(mMap));
		}
		fragmentsList.add(new XmInvestFragment(prjCode));
		TabPagerAdapter mAdapter = new TabPagerAdapter(
				getSupportFragmentManager(), fragmentsList, titles);
		pager.setAdapter(mAdapter);
		pager.setScrollble(true);
		// A limit of 4 is larger than the page count, so swiping never destroys a tab's fragment.
		pager.setOffscreenPageLimit(4);

		/** Attach the on-page-change listener */
		tabs.setOnPageChangeListener(this);

		tabs.setViewPager(pager);
		tabs.setBackgroundColor(Color.WHITE);
		tabs.setIndicatorColor(Color.parseColor("#cc2222")); // red
		tabs.setIndicatorHeight(8);
		tabs.setTextSize(40);
		tabs.setUnderlineHeight(1);
		tabs.setUnderlineColor(Color.parseColor("#cccccc"));
	}

	@Event(type = View.OnClickListener.class, value = { R.id.all_invest })
	private void allInvest(View v) {
		// Asks for the member balance for this project; the reply goes to
		// MoreInvestAmountCallback.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("version", "1");
		paramsMap.put("prjCode", prjCode);
		RequestParams param = new RequestParams("https://api.lending.example/member/balance.api");
		MoreInvestAmountCallback mCallback = new MoreInvestAmountCallback(this);
		m_Post(x.app(), paramsMap, param, mCallback);
	}

	@Event(type = View.OnClickListener.class, value = { R.id.invest_btn })
	private void investBtn(View v) {
		// Logged-out users only get a prompt, and no request or amount check happens.
		if (!SharedPrefs.isLoggedIn(mContext)) {
			DialogBuilder build = new DialogBuilder(Project_More_Activity.this);
			build.setTitle("温馨提示");
			build.setMessage("您尚未登录,确定前往登录？");
			build.setPositiveButton("确定", new MoreLoginClickListener(this));
			build.setNegativeButton("取消", new MoreDismissClickListener(this));
			build.create().show();
		} else {
			mObject = SharedPrefs.getUserInfo(mContext);
			// When the stored data is flagged as refreshed or no user info is cached, member data
			// is requested instead, and the entered amount is not checked on this call.
			if (SharedPrefs.isRefreshed(mContext) || mObject == null) {
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("version", "1");
				RequestParams params = new RequestParams("https://api.lending.example/member/center.api");
				MoreInfoCallback mCallback = new MoreInfoCallback(
						Project_More_Activity.this);
				m_Post(x.app(), paramsMap, params, mCallback);
			} else {
				if (mObject != null) {
					// mAdAsset is assigned here, before the balance comparison, so it is set by
					// the time the recharge dialog can appear.
					mAdAsset = mObject.getJSONObject("AdAsset");
					String assetFund = mAdAsset.getString("assetFund");

					String money = invest_amount.getText().toString().trim();
					// Accepts digits with at most one dot and up to two decimals: "100", "100.5"
					// and "100.50" pass, while "1.234", "-5", ".5" and an empty field fail.
					Pattern p = Pattern.compile("^[0-9]+\\.{0,1}[0-9]{0,2}$");
					Matcher m;
					m = p.matcher(money);
					if (!m.find()) {
						ToastUtil.showToast(x.app(), "充值金额必须为数字");
						return;
					}
					BigDecimal money2 = new BigDecimal(money);
					// Thousands separators are removed before parsing, so a balance of "1,200.00"
					// becomes 1200.00.
					BigDecimal assetFund2 = new BigDecimal(
							assetFund.replaceAll(",", ""));
					// An amount equal to the balance passes; an amount of 1500 against 1200.00
					// shows the recharge dialog and stops.
					if (money2.compareTo(assetFund2) > 0) {
						DialogBuilder build = new DialogBuilder(
								Project_More_Activity.this);
						build.setTitle("充值提醒");
						build.setMessage("当前账户余额不足,确定前往充值？");
						build.setPositiveButton("确定", new MoreRechargeClickListener(this));
						build.setNegativeButton("取消", new MoreCancelClickListener(this));
						build.create().show();
						return;
					}
					// The loading dialog is handed to MoreInvestCallback along with the activity.
					LoadingDialog dialog = showDialog("计算预计收益中,请稍后...");

					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("version", "1");
					paramsMap.put("prjCode", prjCode);
					// The amount is read again from the field with the same trim, so it is the
					// text that passed the checks above.
					paramsMap.put("amount", invest_amount.getText().toString()
							.trim());
					RequestParams params = new RequestParams(
							"https://api.lending.example/member/expected.api");
					MoreInvestCallback investCallback = new MoreInvestCallback(
							Project_More_Activity.this, dialog);
					m_Post(x.app(), paramsMap, params, investCallback);
				}

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The all-invest control is shown on every resume while logged in and is never hidden in
		// this class.
		if (SharedPrefs.isLoggedIn(mContext))
			all_invest.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}
	
	/**
	 * toRecharge reads this object, so it must be assigned first; within this class only investBtn
	 * assigns it.
	 */
	JSONObject mAdAsset;

	public void toRecharge() {
		// fastjson's getBooleanValue gives false for a missing key, so an absent flag counts as
		// not done. The real-name check runs before the password check.
		boolean memberCertificate = mAdAsset.getBooleanValue("memberCertificate");
		boolean dealPass = mAdAsset.getBooleanValue("dealPass");
		if (!memberCertificate) {
			startActivity(new Intent(x.app(), StopActivity.class).putExtra(
					"title", "未实名"));
			return;
		}
		if (!dealPass) {
			startActivity(new Intent(x.app(), StopActivity.class).putExtra(
					"title", "未设密"));
			return;
		}
		getBindCards();
	}
	
	/**
	 * Requests recharge info for the member; MoreBindCardsCallback takes the reply.
	 */
	public void getBindCards() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("version", "1");
		RequestParams params = new RequestParams("https://api.lending.example/member/rechargeinfo.api");
		MoreBindCardsCallback bindCardscallback = new MoreBindCardsCallback(Project_More_Activity.this);
		m_Post(x.app(), paramsMap, params, bindCardscallback);
	}

}
