/*
 * Account management hub. initData reads the cached user info. When there is none, it routes to
 * login or the lock screen. Otherwise it fills in the masked mobile number, the real-name status
 * and the bank card count, and enables or disables the real-name and card rows to match. Click
 * handlers open the sub-pages, passing memberInfo or the masked identity values stored during
 * init. The gesture entry wipes the stored gesture key before opening the set-gesture screen.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.gesturelock.SetGestureLockActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账户管理一级页面
 *
 */
@ContentView(R.layout.activity_manage)
public class ManageActivity extends BaseActivity {
	@ViewInject(R.id.manage_mobile) private TextView manage_mobile;
	@ViewInject(R.id.real_name) private TextView real_name;
	@ViewInject(R.id.manage_card) private RelativeLayout manage_card;
	@ViewInject(R.id.card_num) private TextView card_num;
	@ViewInject(R.id.manage_real) private RelativeLayout manage_real;
	@ViewInject(R.id.us_into) private ImageView us_into;
	/**
	 * memberInfo is the nested object later sent as the "info" extra; fastjson's JSONObject is a
	 * Map, so the receiving pages read it back as a Serializable Map.
	 */
	JSONObject memberInfo,obj;
	/**
	 * Set only when the member is certified; otherwise CardManageActivity receives null for both
	 * extras.
	 */
	private String memberName,memberNo;
	
	@Event(value=R.id.manage_real,
			type=android.view.View.OnClickListener.class)
	private void manageReal(View view){
		startActivity(new Intent(org.xutils.x.app(), MemberActivity_Real.class));
	}
	
	
	@Event(value=R.id.manage_card,
			type=android.view.View.OnClickListener.class)
	private void manageCard(View view){
		startActivity(new Intent(org.xutils.x.app(), CardManageActivity.class)
		.putExtra("memberName", memberName)
		.putExtra("memberNo", memberNo));
	}
	
	@Event(value=R.id.manage_info,
			type=android.view.View.OnClickListener.class)
	private void manageInfo(View view){
		startActivity(new Intent(org.xutils.x.app(), MemberActivity_Info.class)
		.putExtra("info", memberInfo));
	}
	
	@Event(value=R.id.manage_invite,
			type=android.view.View.OnClickListener.class)
	private void manageInvite(View view){
		startActivity(new Intent(org.xutils.x.app(), MemberActivity_Invite.class)
		.putExtra("info", memberInfo));
	}
	
	@Event(value=R.id.set_pattern,
			type=android.view.View.OnClickListener.class)
	private void setPattern(View view){
		// The stored key is overwritten with an empty string before the set-gesture screen opens.
		SharedPrefs.putString(getApplicationContext(), "gesture_key", "");
		startActivity(new Intent(this, SetGestureLockActivity.class));
	}
	
	@Event(value=R.id.update_login,
			type=android.view.View.OnClickListener.class)
	private void updateLogin(View view){
		startActivity(new Intent(org.xutils.x.app(), UpdateLoginActivity.class));
	}
	
	@Event(value=R.id.update_deal,
			type=android.view.View.OnClickListener.class)
	private void updateDeal(View view){
		startActivity(new Intent(org.xutils.x.app(), UpdateDealActivity.class));
	}
	
	@SuppressWarnings("static-access")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("账户管理");
		obj = SharedPrefs.getUserInfo(org.xutils.x.app());
		// Without cached user info none of the fields below can be filled, so the page only routes
		// away.
		if (obj == null) {
			LaunchRouter.launchLoginOrLock(org.xutils.x.app());
		} else {
			memberInfo=obj.getJSONObject("memberInfo");
			JSONObject adAsset=obj.getJSONObject("AdAsset");
			String mobile=adAsset.getString("memberComMobile");
			manage_mobile.setText(TextUtil.maskPhone(mobile));
			// getBooleanValue gives false when the flag is absent, so missing data counts as not
			// certified.
			if(adAsset.getBooleanValue("memberCertificate")){
				memberName=adAsset.getString("memberName");
				// memberNo holds the masked certificate number, and that masked form is also what
				// the card page receives.
				memberNo = TextUtil.maskTail(adAsset.getString("memberCertificateNo"));
				real_name.setVisibility(View.VISIBLE);
				real_name.setText("（" + memberName + "）" + memberNo);
				// A certified member cannot reopen real-name verification; the arrow icon is
				// hidden to match.
				manage_real.setEnabled(false);
				us_into.setVisibility(View.GONE);
			}
			// getIntValue gives 0 when the count is absent, which disables the card row; a count
			// of 2 shows "已绑定2张银行卡".
			int cardCount=obj.getJSONObject("memberInfo").getIntValue("memberCardCount");
			if(cardCount>0){
				card_num.setText("已绑定"+cardCount+"张银行卡");
			}else{
				manage_card.setEnabled(false);
			}
		}			
	}

}
