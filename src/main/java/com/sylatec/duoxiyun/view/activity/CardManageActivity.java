/*
 * Lists the member's bound bank cards and shows one card's details in place of the list. initData
 * reads the member name and number from the intent and posts to the bound-cards endpoint, with the
 * results handled by CardListCallback. Tapping a row hides the list, fills the detail views from
 * that card's JSON and stores it in object. The unbind button then posts that card's bindCardId,
 * so a card must be chosen before unbinding.
 */
package com.sylatec.duoxiyun.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.view.adapter.CardAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 银行卡管理
 * 
 */
@ContentView(R.layout.activity_card_manage)
public class CardManageActivity extends BaseActivity implements RefreshListener {

	@ViewInject(R.id.refresh_list)
	RefreshList refresh_list;
	@ViewInject(R.id.card_info)
	private LinearLayout card_info;
	@ViewInject(R.id.member_name)
	private TextView member_name;
	@ViewInject(R.id.member_no)
	private TextView member_no;
	@ViewInject(R.id.member_phone)
	private TextView member_phone;
	@ViewInject(R.id.card_source)
	private TextView card_source;
	@ViewInject(R.id.card_no)
	private TextView card_no;
	@ViewInject(R.id.card_limit)
	private TextView card_limit;
	@ViewInject(R.id.unbind_card)
	private Button unbind_card;

	/**
	 * The card last tapped; unBindCard reads its bindCardId, so it stays null until a row is
	 * chosen.
	 */
	JSONObject object;
	CardAdapter cardAdapter;
	/**
	 * Taken from the intent extras once in initData and shown for every card, since the card JSON
	 * is not read for them.
	 */
	private String memberName, memberNo;

	@Event(value = R.id.refresh_list, type = AdapterView.OnItemClickListener.class)
	private void onSeeCardDetail(AdapterView<?> parent, View view, int position,
			long id) {
		refresh_list.setVisibility(View.GONE);
		card_info.setVisibility(View.VISIBLE);
		// The adapter index is the list position minus one, so tapping position 1 reads adapter
		// item 0.
		object = (JSONObject) cardAdapter.getItem(position - 1);
		member_name.setText(memberName);
		member_no.setText(memberNo);
		member_phone.setText(object.getString("accHolderPhone"));
		card_source.setText(object.getString("bankName"));
		card_no.setText(object.getString("cardNo"));
		// The amount is wrapped in a red font tag and followed by the currency unit, and
		// Html.fromHtml turns it into styled text.
		card_limit.setText(Html.fromHtml("<font color=\"#cc2222\">"
				+ object.getString("withDrawLimit") + " </font>元"));
		// A canUnBind of "0" disables the button; any other value enables the look of the button
		// by setting its text and a red background.
		if (object.getString("canUnBind").equals("0")) {
			unbind_card.setEnabled(false);
		} else {
			unbind_card.setText("解 绑");
			unbind_card.setBackgroundColor(Color.parseColor("#cc2222"));
		}
	}

	@Event(value = R.id.unbind_card, type = View.OnClickListener.class)
	private void unBindCard(View view) {
		LoadingDialog dialog = showDialog("正在为您解绑,请稍后...");
		RequestParams rParams = new RequestParams(
				"https://api.p2p.example/member/unbindcard.api");
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", "1");
		// The cardId value comes from the card chosen in onSeeCardDetail.
		map.put("cardId", object.getString("bindCardId"));
		m_Post(x.app(), map, rParams, new CardManageCallback(this, dialog));
	}

	@Override
	protected void initData(Bundle extras) {
		setNaviTile("银行卡管理");
		memberName = getIntent().getStringExtra("memberName");
		memberNo = getIntent().getStringExtra("memberNo");
		// The list is loaded once here; the refresh and load-more callbacks below do nothing.
		getBindCards();
	}

	private void getBindCards() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", "1");
		RequestParams params = new RequestParams(
				"https://api.p2p.example/member/bindcards.api");
		m_Post(x.app(), map, params, new CardListCallback(this));
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

}
