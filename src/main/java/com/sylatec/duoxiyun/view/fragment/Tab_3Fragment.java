/*
 * Shows the member account page: balances, an optional banner and buttons for recharge, withdrawal
 * and other member screens. Each onResume checks login state. When the refreshed flag is set it
 * requests member center data through Tab3LoadCallback; otherwise it reads the cached user info
 * into mObject and calls showBanner. Recharge and withdrawal first check certification and trade
 * password in the cached "AdAsset" object and only then request recharge info. With no cached
 * info, member center data is requested first through BindCardCheckCallback.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.banner.BannerController;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.RequestUtil;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.activity.ManageActivity;
import com.sylatec.duoxiyun.view.activity.MobileActivity_Cgzq;
import com.sylatec.duoxiyun.view.activity.MobileActivity_Zjgl;
import com.sylatec.duoxiyun.view.activity.StopActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 我的
 */
@ContentView(R.layout.fragment_tab_3)
public class Tab_3Fragment extends BaseFragment {

	/**
	 * Set in initData and used later by onResume and the recharge path, so those depend on
	 * initData having run first.
	 */
	Context mContext;
	@ViewInject(R.id.m_banner)
	private RelativeLayout m_banner;
	@ViewInject(R.id.actv_ViewPage)
	private ViewPager actv_ViewPage;
	@ViewInject(R.id.actv_preference)
	private LinearLayout actv_preference;
	BannerController actvScoll = null;
	/**
	 * Image addresses for the banner, rebuilt from scratch each time showBanner finds banner
	 * entries.
	 */
	private List<String> actvImgId = new ArrayList<String>();
	@ViewInject(R.id.my_scroll)
	private ScrollView my_scroll;
	@ViewInject(R.id.member_zhye)
	private TextView member_zhye;
	@ViewInject(R.id.member_kyzj)
	private TextView member_kyzj;
	@ViewInject(R.id.member_ljsy)
	private TextView member_ljsy;

	@Override
	protected void initData(Bundle savedInstanceState, View fragment_view) {
		mContext = this.getContext();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume rather than once, so coming back after logging in or out routes
		// the page again.
		if (SharedPrefs.isLoggedIn(x.app())) {
			// When the flag is set, fresh data is fetched from the server; otherwise the cached
			// user info is shown without a request.
			if (SharedPrefs.isRefreshed(x.app())) {
				getUserInfo();
			} else {
				mObject = SharedPrefs.getUserInfo(mContext);
				if (mObject == null) {
					LaunchRouter.launchLoginOrLock(x.app());// 用户信息为空去登录
				} else {
					showBanner();
				}
			}
		} else {
			LaunchRouter.launchLoginOrLock(x.app());// 去登录
		}
	}

	/**
	 * Member center JSON read by showBanner, which reads an "AdAsset" object and a "memberBanner"
	 * array from it without checking for null.
	 */
	JSONObject mObject;

	private void getUserInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		RequestParams r_params = new RequestParams("https://api.platform.example/member/center.api");
		Tab3LoadCallback tab3LoadCallback = new Tab3LoadCallback(this);
		m_Post(x.app(), params, r_params, tab3LoadCallback);
	}

	/**
	 * Makes the scroll view visible first, then fills the three balance fields from AdAsset and
	 * builds the banner only when entries exist.
	 */
	final void showBanner() {
		my_scroll.setVisibility(View.VISIBLE);
		JSONObject jsonObject = mObject.getJSONObject("AdAsset");
		member_zhye.setText(jsonObject.getString("assetFund"));
		member_kyzj.setText(jsonObject.getString("assetAvailableBalance"));
		member_ljsy.setText(jsonObject.getString("assetInterestInTotal"));

		JSONArray bannerJson = mObject.getJSONArray("memberBanner");
		// An empty banner array leaves the banner area's visibility, the earlier image list and
		// the controller untouched.
		if (bannerJson.size() > 0) {
			actvImgId.clear();
			m_banner.setVisibility(View.VISIBLE);
			for (int i = 0; i < bannerJson.size(); i++) {
				JSONObject banObject = bannerJson.getJSONObject(i);
				// Each address is a fixed prefix plus the entry's imageSrc value; two entries give
				// two addresses, in array order.
				actvImgId.add("https://m.platform.example/image.html?id="
						+ banObject.getString("imageSrc"));
			}
			actvScoll = new BannerController(actv_ViewPage, actv_preference,
					getContext());
			actvScoll.setData(actvImgId);
			// The click listener gets the same bannerJson that built the images, so a clicked
			// item's index matches its entry.
			actvScoll.setOnItemClickListener(new BannerClickListener(this, bannerJson));
		}
	}

	@Event(type = View.OnClickListener.class, value = { R.id.mobile_cz,
			R.id.mobile_tx, R.id.mobile_zjgl, R.id.mobile_cgzq,
			R.id.mobile_manage })
	private void mobileAction(View view) {
		// Recharge and withdrawal share one path, told apart only by the title string; the other
		// three buttons open their screens directly.
		switch (view.getId()) {
		case R.id.mobile_cz:
			JumpToRechargeOrWithdrawals("充值");
			break;
		case R.id.mobile_tx:
			JumpToRechargeOrWithdrawals("提现");
			break;
		case R.id.mobile_zjgl:
			startActivity(new Intent(x.app(), MobileActivity_Zjgl.class));
			break;
		case R.id.mobile_cgzq:
			startActivity(new Intent(x.app(), MobileActivity_Cgzq.class));
			break;
		case R.id.mobile_manage:
			startActivity(new Intent(x.app(), ManageActivity.class));
			break;
		}
	}

	/** 未实名或未设置交易密码时跳转提示页，否则查询充值/提现信息 */
	public void JumpToRechargeOrWithdrawals(String title) {
		// Checks run in order: login first, then the cached user info. A missing certificate is
		// checked before a missing trade password, so a member lacking both sees "未实名".
		if (!SharedPrefs.isLoggedIn(mContext)) {
			LaunchRouter.launchLoginOrLock(mContext);
		} else {
			JSONObject userInfo = SharedPrefs.getUserInfo(mContext);
			if (userInfo != null) {
				JSONObject jsonObject = userInfo.getJSONObject("AdAsset");
				boolean memberCertificate = jsonObject.getBooleanValue("memberCertificate");
				boolean dealPass = jsonObject.getBooleanValue("dealPass");
				if (!memberCertificate) {
					mContext.startActivity(new Intent(x.app(),StopActivity.class).putExtra("title", "未实名"));
				} else if (!dealPass) {
					mContext.startActivity(new Intent(x.app(),StopActivity.class).putExtra("title", "未设密"));
				} else {
					getBindCards(title);
				}
			} else if (userInfo == null) {
				// With no cached info the member center is fetched, and BindCardCheckCallback
				// receives the title. This path posts through RequestUtil.postRequest instead of
				// m_Post.
				Map<String, String> params = new HashMap<String, String>();
				params.put("version", "1");
				RequestParams mParams = new RequestParams("https://api.platform.example/member/center.api");
				BindCardCheckCallback merberCallback = new BindCardCheckCallback(Tab_3Fragment.this, title);
				RequestUtil.postRequest(x.app(), params, mParams, merberCallback);
			}
		}
	}

	/** 充值/提现 */
	public void getBindCards(String title) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		// Recharge and withdrawal use the same endpoint; only the title carried by
		// WithdrawOrRechargeCallback tells them apart.
		RequestParams r_params = new RequestParams("https://api.platform.example/member/rechargeinfo.api");
		WithdrawOrRechargeCallback recharge_OWithdrawCallback = new WithdrawOrRechargeCallback(Tab_3Fragment.this, title);
		m_Post(x.app(), params, r_params, recharge_OWithdrawCallback);
	}
}
