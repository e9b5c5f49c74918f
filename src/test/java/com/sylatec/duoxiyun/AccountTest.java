/*
 * Robolectric tests that drive MainActivity's account tab and the screens it opens, using Host
 * helpers to type, tap, fetch the next started screen and let pending work settle. Host.start
 * prepares the data the screens load before each test. Each test then logs in through account(),
 * which opens tab 2, lands on LoginActivity, signs in and taps tiaoguo on the following screen.
 * Tests check shown text, the latest toast and list row counts. back() takes the place of
 * returning to the main screen by pausing and resuming it.
 */
package com.sylatec.duoxiyun;

import static com.sylatec.duoxiyun.Host.sms;
import static com.sylatec.duoxiyun.Host.text;
import static com.sylatec.duoxiyun.Host.next;
import static com.sylatec.duoxiyun.Host.settle;
import static com.sylatec.duoxiyun.Host.tap;
import static com.sylatec.duoxiyun.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.activity.*;
import com.sylatec.duoxiyun.view.fragment.*;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the account tab, fund management, claims, account management and its screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Set by account() and used by back(), so back() only works after account() has run in the
	 * same test.
	 */
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		// Runs before every test; a test that needs different data calls Host.start again with a
		// file and an edit.
		Host.start();
	}

	/** Main screen, account tab: not logged in, it sends the user to log in; back on it, the tab loads. */
	private Activity account(String mobile) {
		// setup() takes MainActivity through create, start and resume, so the tab host exists
		// before the tab is changed.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		((FragmentTabHost) main.get().findViewById(R.id.tabhost)).setCurrentTab(2);
		// settle() lets the tab's work run, and that work is what starts the login screen that
		// next() returns.
		settle();
		Activity login = next();
		assertEquals(LoginActivity.class, login.getClass());
		type(login, R.id.user_name, mobile);
		type(login, R.id.user_pwd, "abc12345");
		tap(login, R.id.user_btn);
		tap(next(), R.id.tiaoguo);
		// Login and the skipped screen have finished, so back() reloads the tab in its logged-in
		// state.
		return back();
	}

	/** Back on the main screen after a screen the app started has finished. */
	private Activity back() {
		// A pause followed by a resume is what reloads the tab; the first test relies on this to
		// see the new available balance.
		main.pause().resume();
		settle();
		return main.get();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The list shown by the fragment of this class; rows() counts its rows without header and footer. */
	private static ListView list(Activity a, Class<?> c) {
		// Only the activity's fragment list is searched; if no fragment is an instance of c, an
		// AssertionError names the missing class.
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
			if (c.isInstance(f))
				return (ListView) f.getView().findViewById(R.id.refresh_list);
		throw new AssertionError("no " + c.getSimpleName());
	}

	private static int rows(ListView l) {
		// The adapter count includes a header and a footer, so 12 entries give 10 rows; a list
		// with no adapter counts as 0.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - 2;
	}

	@Test
	public void accountTabShowsAssetsOpensBannerAndReloadsAfterMoneyMoved() {
		Activity tab = account("13800000001");
		// Member 13800000001 is expected to hold 50,000.00, all of it available; accumulated
		// earnings only need the shape digits, point, two digits.
		assertEquals("50,000.00", text(tab, R.id.member_zhye));
		assertEquals("50,000.00", text(tab, R.id.member_kyzj));
		assertTrue(text(tab, R.id.member_ljsy).matches("\\d+\\.\\d\\d"));

		ViewPager banner = (ViewPager) tab.findViewById(R.id.actv_ViewPage);
		// The banner may have moved on before the click, so the expected page follows the current
		// item's parity: item 3 gives 3 % 2 = 1, the invite page.
		String shown = new String[] { "/page/activity.html", "/page/invite.html" }[banner.getCurrentItem() % 2];
		banner.getChildAt(0).performClick();
		Activity web = next();
		assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith(shown));

		tap(tab, R.id.mobile_tx);
		Activity withdraw = next();
		type(withdraw, R.id.amount, "100");
		type(withdraw, R.id.deal_pwd, "abc123");
		tap(withdraw, R.id.withdraw_btn);
		// A successful withdrawal finishes the screen; after back() the tab shows 100 less
		// available, 50,000.00 becoming 49,900.00.
		assertTrue(withdraw.isFinishing());
		back();
		assertEquals("49,900.00", text(tab, R.id.member_kyzj));
	}

	@Test
	public void fundManagementShowsTotalsFlowsWithPagingAndMovesMoney() {
		tap(account("13800000001"), R.id.mobile_zjgl);
		Activity zjgl = next();
		// Fund-management totals are expected without the thousands separator that the tab uses.
		assertEquals("120000.00", text(zjgl, R.id.my_czqs));
		assertEquals("8000.00", text(zjgl, R.id.my_txqs));
		ListView all = list(zjgl, Invest_zj_Fragment.class);
		assertEquals(10, rows(all));
		assertEquals(3, rows(list(zjgl, Invest_cz_Fragment.class)));
		assertEquals(2, rows(list(zjgl, Invest_tx_Fragment.class)));
		// Host.told returns an array whose first slot receives the row count the list is notified
		// with when data comes in.
		int[] told = Host.told(all);
		// The footer click fetches the next page: one more flow makes 11 rows, and the footer
		// hides because nothing is left to load.
		all.findViewById(R.id.refresh_footer_hint).performClick();
		settle();
		assertEquals(11, rows(all));
		assertEquals(11, told[0]); // the list was told of the page that came in
		assertFalse(all.findViewById(R.id.refresh_footer_hint).isShown());

		tap(zjgl, R.id.linear_chongzhi);
		assertEquals(Recharge_Other_Activity.class, next().getClass());
		tap(zjgl, R.id.linear_tixian);
		assertEquals(WithdrawalsActivity.class, next().getClass());
	}

	@Test
	public void claimsShowStatisticsListsAndInvestmentDetail() {
		tap(account("13800000001"), R.id.mobile_cgzq);
		Activity cgzq = next();
		assertEquals("6", text(cgzq, R.id.my_ljbs));
		assertEquals("59000.00", text(cgzq, R.id.my_ljqs));
		assertEquals("3个", text(cgzq, R.id.my_hkbs));
		assertEquals(1, rows(list(cgzq, Claim_rm_Fragment.class)));
		assertEquals(1, rows(list(cgzq, Claim_sq_Fragment.class)));
		assertEquals(1, rows(list(cgzq, Claim_wc_Fragment.class)));
		ListView hk = list(cgzq, Claim_hk_Fragment.class);
		assertEquals(3, rows(hk));
		// Position 2 is the second data row, since position 0 is the header.
		hk.performItemClick(hk.getAdapter().getView(2, null, hk), 2, 2); // the second row
		settle();
		// nextController gives the controller of the screen just started, which is needed to
		// recreate it.
		ActivityController<? extends Activity> shown = Host.nextController();
		shown.recreate(); // rebuilt by the system, as after a rotation: its pages come back with their data
		settle();
		Activity detail = shown.get();
		assertEquals("收费权11号", text(detail, R.id.prj_name));
		assertEquals("8000.00 元", text(detail, R.id.invest_amount));
		// Six repayment terms are still listed after the rebuild, so the page fragments kept their
		// data.
		assertEquals(6, rows(list(detail, Detail_bx_Fragment.class)));
		tap(detail, R.id.to_agree);
		Activity agreement = next();
		assertEquals("订单协议", text(agreement, R.id.title));
		assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/I1004.html"));
	}

	@Test
	public void rechargeAndFinishedClaimListsShowTheirNextPage() throws Exception {
		// Ten recharge flows with day -1 to -10 and ten investments I8101 to I8110 are generated
		// to push both lists past one page.
		StringBuilder flows = new StringBuilder(), investments = new StringBuilder();
		for (int i = 1; i <= 10; i++) {
			flows.append("{\"flowType\": \"充值\", \"amount\": \"100.00\", \"fee\": \"0.00\", \"day\": -").append(i).append("}, ");
			investments.append("{\"investId\": \"I8").append(100 + i).append("\", \"prjCode\": \"ZT2024004\", \"amount\": \"100\", \"day\": -400}, ");
		}
		// The edit rewrites the JSON text: replaceFirst inserts each generated batch just after
		// the opening bracket of its array, ahead of the file's own items.
		Host.start("paging_data.json", d -> d.replaceFirst("\"flows\": \\[", "\"flows\": [" + flows)
				.replaceFirst("\"investments\": \\[", "\"investments\": [" + investments));
		Activity tab = account("13800000001");
		// Each case is the row to tap, the fragment whose list pages, and the total after one more
		// page. Recharges go from 3 to 13 and finished claims from 1 to 11, with 10 rows on the
		// first page either way.
		Object[][] cases = { { R.id.mobile_zjgl, Invest_cz_Fragment.class, 13 }, { R.id.mobile_cgzq, Claim_wc_Fragment.class, 11 } };
		for (Object[] c : cases) {
			tap(tab, (Integer) c[0]);
			ListView l = list(next(), (Class<?>) c[1]);
			assertEquals(10, rows(l));
			int[] told = Host.told(l);
			l.findViewById(R.id.refresh_footer_hint).performClick();
			settle();
			// c[2] is an Integer, so the int row count is boxed and compared as an object.
			assertEquals(c[2], rows(l));
			assertEquals(c[2], told[0]); // the list was told of the page that came in
		}
	}

	@Test
	public void accountManagementShowsMemberAndOpensEachRow() {
		tap(account("13800000001"), R.id.mobile_manage);
		Activity manage = next();
		// Mobile and identity number are both expected masked, and the card count appears in the
		// text.
		assertEquals("138****0001", text(manage, R.id.manage_mobile));
		assertEquals("（王小明）110****011", text(manage, R.id.real_name));
		assertEquals("已绑定2张银行卡", text(manage, R.id.card_num));
		// Expected disabled for this member, while member 13900000005 can open the real-name
		// screen from the same row.
		assertFalse(manage.findViewById(R.id.manage_real).isEnabled());
		// rows and screens are parallel arrays: the row at index i must open the screen at the
		// same index.
		int[] rows = { R.id.manage_card, R.id.set_pattern, R.id.update_login, R.id.update_deal };
		Class<?>[] screens = { CardManageActivity.class, com.sylatec.duoxiyun.view.gesturelock.SetGestureLockActivity.class,
				UpdateLoginActivity.class, UpdateDealActivity.class };
		for (int i = 0; i < rows.length; i++) {
			tap(manage, rows[i]);
			assertEquals(screens[i], next().getClass());
		}
	}

	@Test
	public void personalInfoAndInvitingFriends() throws Exception {
		tap(account("13800000001"), R.id.mobile_manage);
		Activity manage = next();
		tap(manage, R.id.manage_info);
		Activity info = next();
		assertEquals("13800000001", text(info, R.id.info_mobile));
		// The expected registration time is computed as 420 days before today at 09:00:00, so it
		// holds on whatever day the test runs.
		assertEquals(java.time.LocalDate.now().minusDays(420) + " 09:00:00", text(info, R.id.info_time));

		tap(manage, R.id.manage_invite);
		Activity invite = next();
		assertEquals("DX8001", text(invite, R.id.info_invite_code));
		String url = text(invite, R.id.info_invite_url);
		assertTrue(url.endsWith("/page/invite.html?code=DX8001"));
		// The bitmap is read from the ImageView's BitmapDrawable and its ARGB pixels are decoded
		// with ZXing.
		Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) invite
				.findViewById(R.id.info_invite_img)).getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The code must carry the shown URL plus &from=qrcode, not the bare URL.
		assertEquals(url + "&from=qrcode", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
		ListView invitees = (ListView) invite.findViewById(R.id.refresh_list);
		// First page of 5 invitees, then 2 more after the footer click, for 7.
		assertEquals(5, rows(invitees));
		int[] told = Host.told(invitees);
		invitees.findViewById(R.id.refresh_footer_hint).performClick();
		settle();
		assertEquals(7, rows(invitees));
		assertEquals(7, told[0]); // the list was told of the page that came in
		// the row of an invitee who has not invested, reused for one who has, shows the time again
		int none = -1, some = -1;
		// getItem(i + 1) skips the header; the loop keeps the last row whose firstInvestTime is
		// "-" and the last row whose value is anything else.
		for (int i = 0; i < 7; i++)
			if ("-".equals(((Map<?, ?>) invitees.getAdapter().getItem(i + 1)).get("firstInvestTime")))
				none = i;
			else
				some = i;
		// Host.reuse is expected to bind row some into the view first built for row none; the
		// invest-time view must be visible again.
		assertEquals(View.VISIBLE, Host.reuse(invitees, none, some).findViewById(R.id.invite_invest_time).getVisibility());
	}

	@Test
	public void realNameAndTradePasswordOpenTheGatesBeforeMoneyMoves() throws Exception {
		// Member 13900000005 is expected to lack real name, trade password and card, and each
		// withdrawal attempt is stopped by the next gate in that order.
		Activity tab = account("13900000005");
		tap(tab, R.id.mobile_tx);
		assertEquals("您尚未实名认证,请先进行实名认证", text(next(), R.id.stop_msg));
		tap(tab, R.id.mobile_manage);
		tap(next(), R.id.manage_real);
		Activity real = next();
		type(real, R.id.real_name, "李四");
		// An 18-character number ending in lowercase x passes IdCardRule; the manage screen later
		// shows it masked with X.
		type(real, R.id.real_card, "11010119900307001x");
		tap(real, R.id.real_btn);
		assertEquals("实名认证成功", toast());
		assertTrue(real.isFinishing());
		back();

		tap(tab, R.id.mobile_tx);
		Activity stop = next();
		assertEquals("您尚未设置交易密码,请先进行交易密码设置", text(stop, R.id.stop_msg));
		tap(stop, R.id.to_activity);
		Activity deal = next();
		type(deal, R.id.login_pwd, "abc12345");
		type(deal, R.id.update_pwd_1, "deal1234");
		type(deal, R.id.update_pwd_2, "deal1234");
		tap(deal, R.id.send_btn);
		// sms returns the code sent to this mobile for operation find_dealpassword, after send_btn
		// requested it.
		type(deal, R.id.sms_code, sms("13900000005", "find_dealpassword"));
		tap(deal, R.id.update_btn);
		assertEquals("交易密码设置成功", toast());
		back();

		tap(tab, R.id.mobile_tx);
		// With real name and trade password in place, the only gate left is a bound card.
		assertEquals("您尚未绑定银行卡,请先进行充值绑卡", text(next(), R.id.stop_msg));
		tap(tab, R.id.mobile_manage);
		assertEquals("（李四）110****01X", text(next(), R.id.real_name));
	}

	@Test
	public void loginPasswordChangeLetsOnlyTheNewPasswordLogIn() throws Exception {
		tap(account("13800000001"), R.id.mobile_manage);
		tap(next(), R.id.update_login);
		Activity login = next();
		assertEquals("138****0001", text(login, R.id.member_mobile));
		type(login, R.id.login_pwd, "abc12345");
		type(login, R.id.update_pwd_1, "new12345");
		type(login, R.id.update_pwd_2, "new12345");
		tap(login, R.id.send_btn);
		type(login, R.id.sms_code, sms("13800000001", "find_password"));
		tap(login, R.id.update_btn);
		assertEquals("登录密码修改成功", toast());
		assertTrue(login.isFinishing());
		// Host.login returns null for a refused login, and the refusal leaves the error toast.
		assertEquals(null, Host.login("13800000001", "abc12345"));
		assertEquals("手机号或密码错误", toast());
		assertTrue(Host.login("13800000001", "new12345") != null);
	}

	@Test
	public void realNameAndPasswordScreensRefuseMistakes() {
		tap(account("13900000005"), R.id.mobile_manage);
		Activity manage = next();
		// With no card bound, the card row is disabled.
		assertFalse(manage.findViewById(R.id.manage_card).isEnabled()); // no card bound yet
		tap(manage, R.id.manage_real);
		Activity real = next();
		type(real, R.id.real_card, "110101199003070011");
		// The button stays disabled while the name is empty, even though the card field has a
		// value.
		assertFalse(real.findViewById(R.id.real_btn).isEnabled()); // no name
		type(real, R.id.real_name, "李四");
		type(real, R.id.real_card, "1101011990");
		// The 10-digit number fails IdCardRule, which shows its toast, and the screen stays open.
		tap(real, R.id.real_btn);
		assertEquals(real.getString(R.string.e_idcard_hint), toast());
		assertFalse(real.isFinishing());

		tap(manage, R.id.update_deal);
		Activity deal = next();
		// In each try both new passwords match and one input is wrong, first the login password,
		// then the code, and the toast names the failed check.
		String[][] tries = { { "wrong123", "123456", "登录密码错误" }, { "abc12345", "123456", "短信验证码错误或已过期" } };
		for (String[] t : tries) {
			type(deal, R.id.login_pwd, t[0]);
			type(deal, R.id.update_pwd_1, "deal1234");
			type(deal, R.id.update_pwd_2, "deal1234");
			type(deal, R.id.sms_code, t[1]);
			tap(deal, R.id.update_btn);
			assertEquals(t[2], toast());
		}
		// Only the confirmation changes; login password and code stay from the last try, so the
		// mismatch is the error reported.
		type(deal, R.id.update_pwd_2, "deal1235");
		tap(deal, R.id.update_btn);
		assertEquals("两次输入密码不一致", toast());
		assertFalse(deal.isFinishing());

		tap(manage, R.id.update_login);
		Activity login = next();
		// The first try has a wrong old password; the second uses a new password of 12345678,
		// which is expected to bring the e_password_hint toast.
		String[][] more = { { "wrong123", "new12345", "原登录密码错误" }, { "abc12345", "12345678", login.getString(R.string.e_password_hint) } };
		for (String[] t : more) {
			type(login, R.id.login_pwd, t[0]);
			type(login, R.id.update_pwd_1, t[1]);
			type(login, R.id.update_pwd_2, t[1]);
			type(login, R.id.sms_code, "123456");
			tap(login, R.id.update_btn);
			assertEquals(t[2], toast());
		}
		// With the old password right and the confirmation off by one digit, the mismatch toast
		// appears and the screen stays open.
		type(login, R.id.login_pwd, "abc12345");
		type(login, R.id.update_pwd_1, "new12345");
		type(login, R.id.update_pwd_2, "new12346");
		tap(login, R.id.update_btn);
		assertEquals("两次输入密码不一致", toast());
		assertFalse(login.isFinishing());
	}
}
