/*
 * Shows one investment project and starts the invest and recharge flows for it. initData reads
 * prjCode from the launching Intent and posts it to the project detail endpoint; setData later
 * fills the views from the JSON held in PObject. The invest button either asks a logged-out user
 * to log in, or checks the typed amount against the cached balance and then requests the expected
 * return or offers a recharge. mAdAsset is taken from the cached user info in investBtn and read
 * again by toRecharge, so that flow depends on the invest click running first. Network replies go
 * to the Project*Callback classes, which get this activity.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.DialogBuilder;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.custom.progress.NumberProgressBar;
import com.sylatec.duoxiyun.custom.timedown.TimeTextView;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_project_detail)
public class Project_Detail_Activity extends BaseActivity {

	@ViewInject(R.id.load_img)
	ImageView load_img;
	private ImageOptions imageOptions;// 异步加载图片参数
	private String prjCode;
	/**
	 * Project detail reply; setData and onClickStatus read it and need it set before they run,
	 * holding "prjData" and "finAppData" objects.
	 */
	JSONObject PObject;
	@ViewInject(R.id.prj_bljg)
	private TextView prj_bljg;
	@ViewInject(R.id.prj_dqrq)
	private TextView prj_dqrq;
	@ViewInject(R.id.prj_end_date)
	private TextView prj_end_date;
	@ViewInject(R.id.prj_fbrq)
	private TextView prj_fbrq;
	@ViewInject(R.id.prj_hkfs)
	private TextView prj_hkfs;
	@ViewInject(R.id.prj_ks)
	private TextView prj_ks;
	@ViewInject(R.id.prj_kt)
	private TextView prj_kt;
	@ViewInject(R.id.prj_nhlv)
	private TextView prj_nhlv;
	@ViewInject(R.id.prj_qt)
	private TextView prj_qt;
	@ViewInject(R.id.prj_qx)
	private TextView prj_qx;
	@ViewInject(R.id.prj_qxfs)
	private TextView prj_qxfs;
	@ViewInject(R.id.prj_qx_unit)
	private TextView prj_qx_unit;
	@ViewInject(R.id.prj_status)
	private TextView prj_status;
	@ViewInject(R.id.prj_tx)
	private TextView prj_tx;
	@ViewInject(R.id.prj_xmgm)
	private TextView prj_xmgm;
	@ViewInject(R.id.progress)
	private NumberProgressBar progress;
	@ViewInject(R.id.linear_prj_status_1)
	private LinearLayout linear_prj_status_1;
	@ViewInject(R.id.linear_prj_status_2)
	private LinearLayout linear_prj_status_2;
	@ViewInject(R.id.new_prj)
	private ImageView new_prj;

	@ViewInject(R.id.linear_tx)
	private LinearLayout linear_tx;
	// 标利
	@ViewInject(R.id.linear_bl)
	private LinearLayout linear_bl;
	@ViewInject(R.id.invest_amount)
	EditText invest_amount;
	@ViewInject(R.id.my_timetext)
	private TimeTextView my_timetext;
	@ViewInject(R.id.prj_more)
	private LinearLayout prj_more;
	/**
	 * mObject is the cached user info from SharedPrefs; mAdAsset is its "AdAsset" part, kept for
	 * toRecharge.
	 */
	JSONObject mObject, mAdAsset;

	@ViewInject(R.id.invest_btn)
	private LinearLayout invest_btn;
	@ViewInject(R.id.detail_linear)
	LinearLayout detail_linear;

	Context mContext;
	@ViewInject(R.id.all_invest)
	private LinearLayout all_invest;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Application context, used only for the SharedPrefs login and user-info lookups.
		mContext = getApplicationContext();

		// 异步加载参数
		imageOptions = new org.xutils.image.ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)// 剧中显示
				.setIgnoreGif(false)
				.build();
		// A GIF from assets is shown while the detail request runs; setIgnoreGif(false) keeps it
		// animated.
		x.image().bind(load_img, "assets://load/loading.gif",
				imageOptions);
		// The launching Intent must carry "prjCode" in its extras; the same code goes into the
		// detail, balance and expected-return requests.
		prjCode = getIntent().getExtras().getString("prjCode");
		getPrjDetail();
	}

	/**
	 * Asks the balance endpoint about this project; the reply is handled by
	 * ProjectInvestAmountCallback.
	 */
	@Event(value = R.id.allInvest, type = View.OnClickListener.class)
	private void allInvest(View evt) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		params.put("prjCode", prjCode);
		m_Post(
				org.xutils.x.app(),
				params,
				new RequestParams(
						"https://api.lending-platform.example/member/balance.api"),
				new ProjectInvestAmountCallback(
						Project_Detail_Activity.this));
	}

	private void getPrjDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		params.put("prjCode", this.prjCode);
		m_Post(
				x.app(),
				params,
				new RequestParams(
						"https://api.lending-platform.example/project/prjDetail.api"),
				new ProjectInfoCallback(Project_Detail_Activity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only ever shows the view; a later logout does not hide it again here.
		if (SharedPrefs.isLoggedIn(mContext)) {
			all_invest.setVisibility(View.VISIBLE);
		}
	}


	@Event(value = R.id.invest_btn, type = View.OnClickListener.class)
	private void investBtn(View evt) {
		// Logged-out users get a confirm dialog; the positive button hands control to
		// ProjectLoginClickListener.
		if (!SharedPrefs.isLoggedIn(mContext)) {
			DialogBuilder dialog = new DialogBuilder(
					Project_Detail_Activity.this);
			dialog.setTitle("温馨提示");
			dialog.setMessage("您尚未登录,确定前往登录？");
			dialog.setPositiveButton("确定",
					new ProjectLoginClickListener(
							Project_Detail_Activity.this));
			dialog.setNegativeButton("取消", new DismissDialogListener(
					Project_Detail_Activity.this));
			dialog.create().show();
		} else {
			mObject = SharedPrefs.getUserInfo(mContext);
			boolean refreshed = SharedPrefs.isRefreshed(mContext);
			// With the refreshed flag set or no cached user info, this click only fetches the
			// member centre; the amount is not checked and nothing is invested in this pass.
			if (refreshed || mObject == null) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("version", "1");
				m_Post(
						x.app(),
						params,
						new RequestParams(
								"https://api.lending-platform.example/member/center.api"),
						new ProjectAssetCallback(
								Project_Detail_Activity.this));
			} else {
				if (mObject != null) {
					// Stored in the field so toRecharge can later read the certification and
					// password flags.
					mAdAsset = mObject.getJSONObject("AdAsset");
					String assetFund = mAdAsset.getString("assetFund");
					String strText = invest_amount
							.getText().toString().trim();
					// Digits, an optional dot, then at most two decimals: "100", "100." and
					// "100.99" match; "", ".5", "-1" and "1.234" fail. With both anchors, find()
					// acts as a whole-string match.
					Pattern pattern = Pattern
							.compile("^[0-9]+\\.{0,1}[0-9]{0,2}$");// 正则表达式
																	// 数字 最多2小数
					Matcher matcher = pattern.matcher(strText);
					if (!matcher.find()) {
						ToastUtil
								.showToast(org.xutils.x.app(), "充值金额必须为数字");
					} else {
						BigDecimal amount = new BigDecimal((strText));
						BigDecimal bAssetAmount = new BigDecimal(
								assetFund.replaceAll(",", ""));
						// compareTo ignores scale, so an amount equal to the balance counts as
						// enough: 100 against "100.00" gives 0 and goes on.
						if (amount.compareTo(bAssetAmount) <= 0) {
							// 余额充足
							LoadingDialog dialog = showDialog("计算预计收益中,请稍后...");
							// 投资 计算预期收益
							Map<String, String> params = new HashMap<String, String>();
							params.put("version", "1");
							params.put("prjCode", prjCode);
							// Sent as typed, so 100.99 is sent as 100.99, as the callback passes it on.
							params.put("amount", amount.toPlainString());
							m_Post(
									org.xutils.x.app(),
									params,
									new RequestParams(
											"https://api.lending-platform.example/member/expected.api"),
									new ProjectInvestCallback(
											Project_Detail_Activity.this, amount,
											dialog));
						} else {
							// 余额不足 前往充值
							DialogBuilder dialog = new DialogBuilder(
									Project_Detail_Activity.this);
							dialog.setTitle("充值提醒");
							dialog.setMessage("当前账户余额不足,确定前往充值？");
							dialog.setPositiveButton("确定",
									new ProjectRechargeClickListener(
											Project_Detail_Activity.this));
							dialog.setNegativeButton("取消",
									new ProjectDismissClickListener(
											Project_Detail_Activity.this));
							dialog.create().show();

						}
					}
				}
			}
		}
	}

	@Event(value = R.id.prj_more, type = View.OnClickListener.class)
	private void onClickStatus(View v) {
		Intent intent = new Intent(org.xutils.x.app(),
				Project_More_Activity.class);
		intent.putExtra("prjObject", PObject);
		startActivity(intent);
	}

	/**
	 * 设置数据
	 */
	final void setData() {
		// Fills every field from the two nested objects; no view is hidden again, so views made
		// visible by an earlier call stay visible.
		JSONObject finAppData = PObject.getJSONObject("finAppData");
		JSONObject prjData = PObject.getJSONObject("prjData");
		setProjectTitle(prjData.getString("prjName"),prjData.getString("prjType"),prjData.getString("prjCategory"));
		// 待售日期状态 key
		String prjCanInvest = prjData.getString("prjCanInvest");
		// "1" means not yet on sale and shows the opening time; "2" shows the other status layout;
		// any other value shows the status name and collection end date.
		if (prjCanInvest.equals("1")) {
			linear_prj_status_2.setVisibility(View.VISIBLE);
			prj_status.setText("待售"); // 状态
			prj_end_date.setText(prjData.getString("prjCanInvestTime") + " 开售");
		} else if (prjCanInvest.equals("2")) {
			linear_prj_status_1.setVisibility(View.VISIBLE);
		} else {
			linear_prj_status_2.setVisibility(View.VISIBLE);
			// 在投 结标日期
			prj_status.setText(prjData.getString("prjStatusName")); // 状态
			prj_end_date.setText(prjData.getString("prjCollectEndDate") + " 结束");
		}
		// new in 项目
		String prjCategory = prjData.getString("prjCategory");
		if (prjCategory.equals("10")) {
			new_prj.setVisibility(View.VISIBLE);
		}
		// 年化利率
		prj_nhlv.setText(prjData.getString("prjInterestRateBasic"));
		// 加息？
		if (prjData.getString("prjInterestRateActive") != null) {
			linear_tx.setVisibility(View.VISIBLE);
			prj_tx.setText(" +"
					+ prjData.getString("prjInterestRateActive")
					+ "%");
		}

		// 期限 期限单位
		if (prjData.getString("prjPeriodMax") != null) {
			prj_qx.setText(prjData.getString("prjPeriod")
					+ "-"
					+ prjData.getString("prjPeriodMax"));
		} else {
			prj_qx.setText(prjData.getString("prjPeriod"));
		}
		prj_qx_unit.setText(prjData.getString("prjPeriodUnitName"));
		prj_qt.setText(prjData.getString("prjAmountInvestLeast")); // 起投

		prj_ks.setText(prjData.getString("prjRepayDateMode"));

		// 起息方式 prjQiXiDateModeName
		prj_qxfs.setText(Html
				.fromHtml(prjData.getString("prjQiXiDateModeName")));

		// 进度 schedule
		int schedule = prjData.getIntValue("schedule");
		progress.setProgress(schedule);

		// 可投 surplusAmount
		prj_kt.setText(prjData.getString("surplusAmount") + " 元");
		// 项目规模 prjAmountPlan
		prj_xmgm.setText(prjData.getString("prjAmountPlan") + "元");

		// 剩余时间surplusTime
		String surplusTime = prjData.getString("surplusTime");
		// "0" skips the countdown; any other value is turned into a duration by
		// TextUtil.parseDuration.
		if (!surplusTime.equals("0")) {
			my_timetext.setTimes(TextUtil
					.parseDuration(surplusTime));
			// Starts the timer only if it is idle, so a second setData call does not start it
			// again.
			if (!my_timetext.isRunning())
				my_timetext.run();
		}

		// 发布日期
		prj_fbrq.setText(prjData.getString("relaseDate"));
		// 到期日期
		prj_dqrq.setText(prjData.getString("prjLatestDate"));

		String prjType = prjData.getString("prjType");
		// Only type "10" fills the extra section, reading the institution from finAppData.detail;
		// types "20" and "30" add nothing.
		if (prjType.equals("10")) {// 标利 数据
			linear_bl.setVisibility(View.VISIBLE);
			JSONObject fundApp = finAppData.getJSONObject("detail");
			// 标利机构 blCompany
			prj_bljg.setText(fundApp.getString("blCompany"));
		} else if (prjType.equals("20")) {

		} else if (prjType.equals("30")) {
		}

		// 还款方式
		prj_hkfs.setText(prjData.getString("prjRepayModeName"));
	}

	/**
	 * Final step of toRecharge: asks for recharge info, handled by ProjectBindCardsCallback.
	 */
	public void getBindCards() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		m_Post(org.xutils.x.app(), params, new RequestParams(
				"https://api.lending-platform.example/member/rechargeinfo.api"),
				new ProjectBindCardsCallback(Project_Detail_Activity.this));
	}

	/**
	 * 充值流程
	 */
	public void toRecharge() {
		// getBooleanValue gives false for a missing key, so absent flags block the flow. Identity
		// is checked before the trade password, and only a user with both reaches getBindCards.
		boolean memberCertificate = mAdAsset.getBooleanValue("memberCertificate");
		boolean dealPass = mAdAsset.getBooleanValue("dealPass");
		if (!memberCertificate) {
			Intent intent = new Intent(org.xutils.x.app(), StopActivity.class);
			intent.putExtra("title", "未实名");
			startActivity(intent);
		} else if (!dealPass) {
			Intent intent = new Intent(org.xutils.x.app(), StopActivity.class);
			intent.putExtra("title", "未设密");
			startActivity(intent);
		} else {
			getBindCards();
		}
	}
}
