/*
 * Robolectric tests that drive investing from start to end against the stub API server. The server
 * is restarted before every test, so balances, amounts left and investment records always start
 * from the seeded data. A typical path is Host.login, detail() to open a project, toInvest() to
 * type an amount and reach InvestActivity, then pay(), which first resets the trade password with
 * the SMS code that the server logs. Each screen that a tap starts is built and settled by
 * Host.next(). confirm() checks the app's yes/no dialogs and accepts them.
 */
package com.sylatec.duoxiyun;

import static com.sylatec.duoxiyun.Host.sms;
import static com.sylatec.duoxiyun.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.activity.InvestActivity;
import com.sylatec.duoxiyun.view.activity.LoginActivity;
import com.sylatec.duoxiyun.view.activity.Project_Detail_Activity;
import com.sylatec.duoxiyun.view.activity.Recharge_Other_Activity;
import com.sylatec.duoxiyun.view.activity.SuccActivity;
import com.sylatec.duoxiyun.view.activity.UpdateDealActivity;
import com.sylatec.duoxiyun.view.activity.WebActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Investing: 全投, the amount's checks on the detail and more-info screens, InvestActivity, payment
 * with the trade password, SuccActivity and the invest protocol page.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh server process on a new port and an empty DataCache, so an
		// investment made in one test never shows up in another.
		Host.start();
	}

	@Test
	public void allInvestFillsTheMostThatCanBeInvested() {
		Host.login("13800000001", "abc12345");
		Activity detail = detail("XS2024001"); // 19,000 left, balance 50,000
		// The all-invest row shows here because a member is logged in; notLoggedInLeadsToLogin
		// expects it GONE otherwise.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.all_invest).getVisibility());
		// The detail screen's all-invest button has the id allInvest, while the more-info screen
		// uses all_invest.
		Host.tap(detail, R.id.allInvest);
		// The expected amount is the lower of what is left and the balance: 19,000 against 50,000.
		assertEquals("19000", amount(detail).getText().toString());
		Host.tap(detail, R.id.prj_more);
		Activity more = Host.next();
		assertEquals(View.VISIBLE, more.findViewById(R.id.all_invest).getVisibility());
		Host.tap(more, R.id.all_invest);
		assertEquals("19000", amount(more).getText().toString());
	}

	@Test
	public void investFromDetailThenMemberCenter() throws Exception {
		Host.login("13800000001", "abc12345");
		Activity detail = detail("ZT2024001");
		// This is the amount still open before the investment; it is checked again after paying,
		// at 288,000.00.
		assertEquals("290000.00 元", text(detail, R.id.prj_kt));
		Activity invest = toInvest(detail, "2000");
		assertEquals("保理1号", text(invest, R.id.prj_name));
		assertEquals("6个月", text(invest, R.id.prj_qx));
		assertEquals("11.0", text(invest, R.id.prj_nhlv));
		assertEquals("2000", text(invest, R.id.invest_amount));
		assertEquals("109.98", text(invest, R.id.prj_yjsy)); // 6 × 2000 × 11% / 12
		// This is the balance before paying, and the amount that is charged against it.
		assertEquals("50,000.00", text(invest, R.id.member_zhye));
		Activity succ = pay(invest);
		assertEquals("支付成功", text(succ, R.id.pay_result));
		assertEquals("保理1号", text(succ, R.id.invest_name));
		assertEquals("2000 元", text(succ, R.id.invest_amount));
		Host.tap(succ, R.id.member_center);
		Activity main = Host.next();
		assertEquals(MainActivity.class, main.getClass());
		// Tab 2 is the member centre, and its balance of 48,000.00 is 50,000 less the 2,000 just
		// invested.
		assertEquals(2, ((FragmentTabHost) main.findViewById(R.id.tabhost)).getCurrentTab());
		assertEquals("48,000.00", text(main, R.id.member_zhye));
		// the project as the app shows it afterwards: less left, one more investment record
		detail = detail("ZT2024001");
		assertEquals("288000.00 元", text(detail, R.id.prj_kt));
		Host.tap(detail, R.id.prj_more);
		Activity more = Host.next();
		assertEquals("2", text(more, R.id.invest_total));
		ListView list = (ListView) more.findViewById(R.id.refresh_list);
		// The position passes through the HeaderViewListAdapter, so adding getHeaderViewsCount()
		// selects the first record row rather than the header.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("138****0001", ((TextView) row.findViewById(R.id.member_name)).getText().toString());
		assertEquals("2000.00", ((TextView) row.findViewById(R.id.invest_amount)).getText().toString());
	}

	@Test
	public void investFromMoreThenContinue() throws Exception {
		Host.login("13800000001", "abc12345");
		Host.tap(detail("XS2024001"), R.id.prj_more);
		Activity more = Host.next();
		// The amount has three significant digits after the point removed: 500.5 is accepted
		// because it has at most two decimals, unlike 12.345 in amountChecks.
		Activity invest = toInvest(more, "500.5");
		assertEquals("新手专享1号", text(invest, R.id.prj_name));
		assertEquals("1个月", text(invest, R.id.prj_qx));
		assertEquals("10.0", text(invest, R.id.prj_nhlv));
		assertEquals("500.5", text(invest, R.id.invest_amount));
		assertEquals("4.17", text(invest, R.id.prj_yjsy)); // 500.5 × 10% / 12
		Activity succ = pay(invest);
		assertEquals("支付成功", text(succ, R.id.pay_result));
		assertEquals("500.5 元", text(succ, R.id.invest_amount));
		Host.tap(succ, R.id.continue_invest);
		// continue_invest finishes only the success screen, so the user returns to the more-info
		// screen, which stays open.
		assertTrue(succ.isFinishing());
		assertFalse(more.isFinishing());
	}

	@Test
	public void amountChecks() {
		Host.login("13800000001", "abc12345");
		Activity detail = detail("ZT2024001");
		Host.tap(detail, R.id.invest_btn); // the first tap only loads the member's data
		// The inputs are an empty string, a non-number and a number with three decimals; each one
		// gets the same toast and must start no screen.
		for (String bad : new String[] { "", "abc", "12.345" }) {
			amount(detail).setText(bad);
			Host.tap(detail, R.id.invest_btn);
			assertEquals("充值金额必须为数字", ShadowToast.getTextOfLatestToast());
			assertNull(Host.next());
		}
		Host.tap(detail, R.id.prj_more);
		Activity more = Host.next();
		for (Activity screen : new Activity[] { detail, more }) {
			// 50000.01 is one cent above the 50,000 balance, and both screens send it to the same
			// balance dialog.
			amount(screen).setText("50000.01");
			Host.tap(screen, R.id.invest_btn);
			confirm("当前账户余额不足,确定前往充值？");
			Activity recharge = Host.next();
			assertEquals(Recharge_Other_Activity.class, recharge.getClass());
			// The recharge screen is opened with the extra tag set to 旧卡.
			assertEquals("旧卡", recharge.getIntent().getStringExtra("tag"));
		}
	}

	@Test
	public void notLoggedInLeadsToLogin() {
		// No login happens here, and Host.start has cleared the cache, so both screens treat the
		// user as logged out.
		Activity detail = detail("ZT2024001");
		assertEquals(View.GONE, detail.findViewById(R.id.all_invest).getVisibility());
		Host.tap(detail, R.id.prj_more);
		Activity more = Host.next();
		assertEquals(View.GONE, more.findViewById(R.id.all_invest).getVisibility());
		for (Activity screen : new Activity[] { detail, more }) {
			amount(screen).setText("2000");
			Host.tap(screen, R.id.invest_btn);
			confirm("您尚未登录,确定前往登录？");
			assertEquals(LoginActivity.class, Host.next().getClass());
		}
	}

	@Test
	public void tradePasswordChecks() throws Exception {
		Host.login("13800000001", "abc12345");
		Activity invest = toInvest(detail("ZT2024001"), "2000");
		// The pay button stays disabled while the trade password box is empty.
		assertFalse(invest.findViewById(R.id.invest_btn).isEnabled()); // empty
		Host.type(invest, R.id.deal_pwd, "123456"); // digits only: the app's rule refuses it
		Host.tap(invest, R.id.invest_btn);
		assertEquals(invest.getString(R.string.e_password_hint), ShadowToast.getTextOfLatestToast());
		Host.type(invest, R.id.deal_pwd, "abc999"); // wrong
		Host.tap(invest, R.id.invest_btn);
		assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
		// Neither refusal may start a screen or close InvestActivity.
		assertNull(Host.next());
		assertFalse(invest.isFinishing());
	}

	@Test
	public void protocolPageFromInvest() {
		Host.login("13800000001", "abc12345");
		Activity invest = toInvest(detail("ZT2024001"), "2000");
		Host.tap(invest, R.id.to_agree);
		Activity web = Host.next();
		assertEquals(WebActivity.class, web.getClass());
		assertEquals("债权协议", text(web, R.id.title));
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		// Only the end of the URL is checked, because its base is the server address set in
		// dxy.api, and the port changes on each run.
		assertTrue(url, url.endsWith("/dynamic/protocol/invest.html"));
	}

	/**
	 * Host.open settles the looper, so the project's data has already loaded when the screen is
	 * returned.
	 */
	private static Activity detail(String prjCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Project_Detail_Activity.class)
				.putExtra("prjCode", prjCode);
		return Host.open(Project_Detail_Activity.class, intent);
	}

	/** Types the amount and taps 投资 (the first tap after logging in only loads the member's data). */
	private static Activity toInvest(Activity screen, String amount) {
		amount(screen).setText(amount);
		Host.tap(screen, R.id.invest_btn);
		Host.tap(screen, R.id.invest_btn);
		// If the second tap showed a dialog instead of starting InvestActivity, next() would
		// return null and this check would fail.
		Activity invest = Host.next();
		assertEquals(InvestActivity.class, invest.getClass());
		return invest;
	}

	/**
	 * Pays on InvestActivity with a trade password the member first sets through its 忘记交易密码
	 * link (UpdateDealActivity), as a user would.
	 */
	private static Activity pay(Activity invest) throws Exception {
		Host.tap(invest, R.id.have_deal);
		Activity deal = Host.next();
		assertEquals(UpdateDealActivity.class, deal.getClass());
		// This asks the server for a code; the server writes it to its log, and sms() below reads
		// back the latest code for this mobile and operation.
		Host.tap(deal, R.id.send_btn);
		// The login password must be the one used in Host.login, or the reset is refused.
		Host.type(deal, R.id.login_pwd, "abc12345");
		Host.type(deal, R.id.update_pwd_1, "abc123");
		Host.type(deal, R.id.update_pwd_2, "abc123");
		Host.type(deal, R.id.sms_code, sms("13800000001", "find_dealpassword"));
		Host.tap(deal, R.id.update_btn);
		// A successful reset finishes UpdateDealActivity, which brings the user back to the
		// InvestActivity passed in.
		assertTrue(deal.isFinishing());
		// abc123 holds letters as well as digits, so it passes the rule that refused 123456 in
		// tradePasswordChecks.
		Host.type(invest, R.id.deal_pwd, "abc123");
		Host.tap(invest, R.id.invest_btn);
		Activity succ = Host.next();
		assertEquals(SuccActivity.class, succ.getClass());
		return succ;
	}

	/** Checks the message of the dialog shown (DialogBuilder's) and taps its 确定. */
	private static void confirm(String message) {
		// This relies on the dialog under test being the newest one shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// The settle after the click lets the screen or request started by 确定 run, so that the
		// caller's Host.next() can find it.
		dialog.findViewById(R.id.positiveButton).performClick();
		Host.settle();
	}

	/** The amount box (on the more-info screen the records list rows also hold an invest_amount id). */
	private static EditText amount(Activity screen) {
		// Searching from the parent of the invest button keeps the lookup inside the amount box's
		// own layout, away from the list rows.
		return (EditText) ((View) screen.findViewById(R.id.invest_btn).getParent()).findViewById(R.id.invest_amount);
	}
}
