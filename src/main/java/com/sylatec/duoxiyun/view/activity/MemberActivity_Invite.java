/*
 * Shows the member's invite code, the invite link and a 500x500 QR code built from the receive
 * URL, then lists invited members in pages of five. getList posts the current start offset and
 * passes a refresh flag to MemberInviteCallback. onRefresh restarts at offset 0 with an emptied
 * list, and onLoadMore advances the offset. objects is the single array the adapter shows; addList
 * binds an adapter over it and registers this activity for refresh and load-more events.
 */
package com.sylatec.duoxiyun.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.utils.QrCodeUtil;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.adapter.InviteAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 邀请信息页面
 *
 */
@ContentView(R.layout.activity_member_invite)
public class MemberActivity_Invite extends BaseActivity implements RefreshListener{
	@ViewInject(R.id.info_invite_code) private TextView info_invite_code;
	@ViewInject(R.id.info_invite_url) private TextView info_invite_url;
	@ViewInject(R.id.refresh_list) RefreshList refresh_list;
	InviteAdapter adapter;
	@ViewInject(R.id.info_invite_img) private ImageView info_invite_img;
	Map<String, Object> mMap = new HashMap<String, Object>();
	/**
	 * Offset of the next page; it moves in steps of 5 to match the limit sent, giving 0, 5, 10.
	 */
	int start = 0;
	/**
	 * Shared with every InviteAdapter created here, so clearing it empties what the list shows.
	 */
	JSONArray objects = new JSONArray();

	private void onLoad() {
		refresh_list.stopRefresh();
		refresh_list.stopLoadMore();
		refresh_list.setRefreshTime(TextUtil.currentTime());
	}

	private void getList(boolean isRefresh) {
		Map<String, String> mPrams = new HashMap<String, String>();
		mPrams.put("version", "1");
		mPrams.put("start", start + "");
		mPrams.put("limit", "5");
		RequestParams params = new RequestParams("https://api.finplat.example/member/inviteList.api");
		m_Post(org.xutils.x.app(), mPrams, params, new MemberInviteCallback(this,isRefresh));
	}

	public void addList() {
		adapter = new InviteAdapter(org.xutils.x.app(), objects);
		refresh_list.setAdapter(adapter);
		refresh_list.setRefreshListener(this);
	}
	
	@SuppressWarnings("static-access")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("邀请信息");
		mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("info");
		JSONObject info = (JSONObject) JSON.toJSON(mMap);
		info_invite_code.setText(info.getString("memberInviteCode"));
		info_invite_url.setText(info.getString("memberInviteUrl"));	
		Bitmap bitmap = QrCodeUtil.createQrCode(info.getString("memberInviteReciveUrl"),500,500);
		// When createQrCode returns null, the image view is left unset.
		if (bitmap != null) {
			info_invite_img.setImageBitmap(bitmap);
		}
		getList(true);
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request so that the next page is asked for, from 0 to 5 after the
		// first page.
		start += 5;
		getList(false);
		adapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onRefresh() {
		// Clearing the list and resetting the offset before the request makes the reload start
		// from the first page with no old rows.
		objects.clear();
		start = 0;
		getList(true);
		adapter = new InviteAdapter(org.xutils.x.app(), objects);
		refresh_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		onLoad();
	}

}
