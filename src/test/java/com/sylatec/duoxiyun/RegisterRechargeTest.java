/*
 * Covers a new member's whole path, from first launch through the guide, registration, login,
 * skipping the gesture, real-name and trade-password setup, to a recharge with a new card and one
 * with the card it bound, plus the cases where registration and recharge are refused. Host.start
 * serves fresh data before each test. follow and back keep MainActivity under a controller, so the
 * test can bring it to the front again after a screen on top finishes, and its balance can be read
 * as it is refreshed. pick hands a picker's result back to the screen that opened it.
 */
package com.sylatec.duoxiyun;

import static com.sylatec.duoxiyun.Host.sms;
import static com.sylatec.duoxiyun.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.sylatec.duoxiyun.view.GuideActivity;
import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.StartUpActivity;
import com.sylatec.duoxiyun.view.activity.LoginActivity;
import com.sylatec.duoxiyun.view.activity.MemberActivity_Real;
import com.sylatec.duoxiyun.view.activity.Recharge_Other_Activity;
import com.sylatec.duoxiyun.view.activity.RegisterActivity;
import com.sylatec.duoxiyun.view.activity.StopActivity;
import com.sylatec.duoxiyun.view.activity.UpdateDealActivity;
import com.sylatec.duoxiyun.view.gesturelock.SetGestureLockActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: register, then recharge with a new card and with the bound card (RegisterActivity, Recharge_Other_Activity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterRechargeTest {

	/**
	 * A number with no account in the served data: registration succeeds for it, and logging in
	 * with it fails when registration was refused.
	 */
	static final String MOBILE = "13700000009";

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	@Test
	public void newUserRegistersLogsInRechargesNewCardThenBoundCard() throws Exception {
		Host.open(StartUpActivity.class, null);
		Activity guide = Host.next();
		assertEquals(GuideActivity.class, guide.getClass());
		Host.tap(guide, R.id.start_Button);
		// Keeps MainActivity's controller so back can later take it through its lifecycle as the
		// screens above close.
		ActivityController<MainActivity> main = follow(MainActivity.class);
		Activity m = main.get();
		((FragmentTabHost) m.findViewById(R.id.tabhost)).setCurrentTab(2);
		Host.settle();
		Activity login = Host.next();
		assertEquals(LoginActivity.class, login.getClass());
		Host.tap(login, R.id.to_register);
		Activity reg = Host.next();
		assertEquals(RegisterActivity.class, reg.getClass());
		Host.type(reg, R.id.reg_mobile, MOBILE);
		Host.tap(reg, R.id.send_btn);
		// The code is asked of Host after send_btn is tapped, with "register" as its purpose, so
		// it is the one sent for this request.
		Host.type(reg, R.id.sms_code, sms(MOBILE, "register"));
		Host.type(reg, R.id.reg_pwd, "new12345");
		Host.tap(reg, R.id.reg_btn);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(reg.isFinishing());

		Host.type(login, R.id.user_name, MOBILE);
		Host.type(login, R.id.user_pwd, "new12345");
		Host.tap(login, R.id.user_btn);
		Activity gesture = Host.next();
		assertEquals(SetGestureLockActivity.class, gesture.getClass());
		Host.tap(gesture, R.id.tiaoguo);
		// The gesture screen was skipped; the main screen comes back and shows the new member's
		// empty balance.
		back(main);
		assertEquals("0.00", text(m, R.id.member_kyzj));

		// a new member is first sent to the real-name and trade-password screens
		Activity real = stopThenGo(m, "您尚未实名认证,请先进行实名认证", MemberActivity_Real.class);
		Host.type(real, R.id.real_name, "张三");
		Host.type(real, R.id.real_card, "11010519491231002X");
		Host.tap(real, R.id.real_btn);
		back(main);
		Activity deal = stopThenGo(m, "您尚未设置交易密码,请先进行交易密码设置", UpdateDealActivity.class);
		Host.tap(deal, R.id.send_btn);
		Host.type(deal, R.id.login_pwd, "new12345");
		Host.type(deal, R.id.update_pwd_1, "deal1234");
		Host.type(deal, R.id.update_pwd_2, "deal1234");
		Host.type(deal, R.id.sms_code, sms(MOBILE, "find_dealpassword"));
		Host.tap(deal, R.id.update_btn);
		back(main);

		Host.tap(m, R.id.mobile_cz);
		Activity rc = Host.next();
		assertEquals(Recharge_Other_Activity.class, rc.getClass());
		GridView banks = rc.findViewById(R.id.bank_list);
		// Builds row 2 afresh and clicks it with position and id 2, as a tap on that bank would.
		banks.performItemClick(banks.getAdapter().getView(2, null, banks), 2, 2); // 中国银行
		Host.type(rc, R.id.card_num, "6217000000004321");
		recharge(rc, "1000");
		back(main);
		// The account tab shows the balance with grouping, e.g. 1000 as "1,000.00".
		assertEquals("1,000.00", text(m, R.id.member_kyzj));

		Host.tap(m, R.id.mobile_cz);
		rc = Host.next();
		// After the first recharge the card is bound, so the screen shows its last four digits
		// instead of asking for a bank again.
		assertEquals("4321", text(rc, R.id.card_no));
		recharge(rc, "250.50");
		back(main);
		assertEquals("1,250.50", text(m, R.id.member_kyzj));
		Host.tap(m, R.id.mobile_zjgl);
		// The fund flows screen shows the sum without grouping: 1000 + 250.50 = 1250.50.
		assertEquals("1250.50", text(Host.next(), R.id.my_czqs)); // the fund flows
	}

	@Test
	public void registerRefusesWithoutAgreementWrongCodeOrTakenMobile() throws Exception {
		Activity reg = Host.open(RegisterActivity.class, null);
		Host.type(reg, R.id.reg_mobile, "13800000001");
		Host.tap(reg, R.id.send_btn);
		// A number that is already registered is refused when the code is requested.
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		Host.type(reg, R.id.reg_mobile, MOBILE);
		Host.tap(reg, R.id.send_btn);
		Host.type(reg, R.id.reg_pwd, "new12345");
		Host.type(reg, R.id.sms_code, sms(MOBILE, "register"));
		((CheckBox) reg.findViewById(R.id.reg_agree)).setChecked(false);
		Host.tap(reg, R.id.reg_btn);
		assertEquals(reg.getString(R.string.e_agreeimg_hint), ShadowToast.getTextOfLatestToast());
		((CheckBox) reg.findViewById(R.id.reg_agree)).setChecked(true);
		// Picks a code that cannot match: 111111 when the real one is 000000, otherwise 000000.
		Host.type(reg, R.id.sms_code, "000000".equals(sms(MOBILE, "register")) ? "111111" : "000000");
		Host.tap(reg, R.id.reg_btn);
		assertEquals("短信验证码错误或已过期", ShadowToast.getTextOfLatestToast());
		assertFalse(reg.isFinishing());
		// Registration never went through, so this login must fail.
		Host.login(MOBILE, "new12345");
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeRefusesNoCardNumberZeroAmountAndWrongCode() throws Exception {
		// Login leads to the gesture screen; skipping it leaves the session in place for the main
		// screen built next.
		Host.tap(Host.login("13800000001", "abc12345"), R.id.tiaoguo);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Activity m = main.get();
		((FragmentTabHost) m.findViewById(R.id.tabhost)).setCurrentTab(2);
		Host.settle();
		Host.tap(m, R.id.mobile_cz);
		Activity rc = Host.next();
		Host.tap(rc, R.id.sel_bank); // the bound cards, then "add a bank"
		Activity sel = Host.next();
		Host.tap(sel, R.id.add_bank);
		// Position 1 of the picker's list, counting the header; the result goes back to the
		// recharge screen.
		pick(sel, R.id.refresh_list, 1, rc);
		assertEquals("新卡", text(rc, R.id.card_no));
		Host.type(rc, R.id.amount, "100");
		Host.tap(rc, R.id.send_btn);
		Host.type(rc, R.id.sms_code, sms("13800000001", "recharge"));
		Host.tap(rc, R.id.recharge_btn);
		// The code and amount are filled, but a new card without a number is refused first.
		assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
		Host.type(rc, R.id.card_num, "6217000000004321");
		Host.type(rc, R.id.amount, "0");
		Host.tap(rc, R.id.recharge_btn);
		assertEquals("充值金额必须大于零", ShadowToast.getTextOfLatestToast());
		Host.type(rc, R.id.amount, "100");
		Host.type(rc, R.id.sms_code, "000000".equals(sms("13800000001", "recharge")) ? "111111" : "000000");
		Host.tap(rc, R.id.recharge_btn);
		assertEquals("短信验证码错误或已过期", ShadowToast.getTextOfLatestToast());
		assertFalse(rc.isFinishing());
		back(main);
		// Every refusal left the served balance of 50,000.00 untouched.
		assertEquals("50,000.00", text(m, R.id.member_kyzj));
	}

	/** Taps recharge on the account tab: the stop page with this message, whose button opens the given screen. */
	private static Activity stopThenGo(Activity m, String message, Class<?> target) {
		// A member without real-name or trade-password setup gets the stop page instead of the
		// recharge screen.
		Host.tap(m, R.id.mobile_cz);
		Activity stop = Host.next();
		assertEquals(StopActivity.class, stop.getClass());
		assertEquals(message, text(stop, R.id.stop_msg));
		Host.tap(stop, R.id.to_activity);
		Activity a = Host.next();
		assertEquals(target, a.getClass());
		return a;
	}

	/** Types the amount and the SMS code sent for it on the recharge screen and submits. */
	static void recharge(Activity rc, String amount) throws Exception {
		Host.type(rc, R.id.amount, amount);
		Host.tap(rc, R.id.send_btn);
		Host.type(rc, R.id.sms_code, sms(MOBILE, "recharge"));
		Host.tap(rc, R.id.recharge_btn);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertTrue(rc.isFinishing());
	}

	/** Taps the row at this list position (header counted); a picker's answer goes back to its caller. */
	static void pick(Activity a, int id, int position, Activity caller) {
		ListView l = a.findViewById(id);
		// Clicks a freshly built row view, with the position also used as its id.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
		Host.settle();
		// Delivers the picker's result code and result intent to the caller, as a finished screen
		// would; it is skipped when there is no caller.
		if (caller != null)
			shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		Host.settle();
	}

	/** Starts the activity the app asked for (of this class), keeping its controller. */
	static <T extends Activity> ActivityController<T> follow(Class<T> c) {
		// Takes the intent the app started last, so the built activity sees the same extras and
		// data.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
		Host.settle();
		return a;
	}

	/** The screens on top were closed: this one comes back to the front. */
	static void back(ActivityController<?> c) {
		// Takes the screen from paused through stopped back to resumed, so its resume code runs
		// again and refreshes what it shows.
		c.pause().stop().restart().start().resume();
		Host.settle();
	}
}
