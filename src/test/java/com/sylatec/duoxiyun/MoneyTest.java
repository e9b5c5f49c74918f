/*
 * Robolectric tests for the checks made before money moves, recharge, withdrawal and bank cards,
 * each against a freshly started stub server. mainAs() logs a seeded member in, or stays logged
 * out, then builds MainActivity on a chosen tab and keeps it in the fields main and m. Later
 * screens are started from m, and after a recharge or withdrawal the tests pass main to
 * RegisterRechargeTest.back and then read the balance that m shows. The seeded member 13800000001
 * has 50,000.00 and two cards, ending 1234 and 5678.
 */
package com.sylatec.duoxiyun;

import static com.sylatec.duoxiyun.RegisterRechargeTest.back;
import static com.sylatec.duoxiyun.RegisterRechargeTest.pick;
import static com.sylatec.duoxiyun.Host.sms;
import static com.sylatec.duoxiyun.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;

import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.activity.CardManageActivity;
import com.sylatec.duoxiyun.view.activity.LoginActivity;
import com.sylatec.duoxiyun.view.activity.PromptActivity;
import com.sylatec.duoxiyun.view.activity.Project_Detail_Activity;
import com.sylatec.duoxiyun.view.activity.Recharge_Other_Activity;
import com.sylatec.duoxiyun.view.activity.WithdrawalsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the checks before money moves, recharge from each entry point, withdraw, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

	/**
	 * This controller is kept so it can be handed to RegisterRechargeTest.back after other screens
	 * have run.
	 */
	ActivityController<MainActivity> main;
	Activity m;

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/** Logs in (skipping the gesture) and opens the main screen on this tab. */
	private void mainAs(String mobile, int tab) {
		// A null mobile leaves the user logged out; otherwise tiaoguo is tapped on the screen that
		// follows login, to skip it.
		if (mobile != null)
			Host.tap(Host.login(mobile, "abc12345"), R.id.tiaoguo);
		// MainActivity is built directly rather than through Host.open, so only the settle after
		// the tab switch lets its requests finish.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		m = main.get();
		((FragmentTabHost) m.findViewById(R.id.tabhost)).setCurrentTab(tab);
		Host.settle();
	}

	/**
	 * The search starts inside the given panel because ids such as card_no also appear in the list
	 * rows.
	 */
	private static String inPanel(Activity a, int panel, int id) {
		return ((android.widget.TextView) a.findViewById(panel).findViewById(id)).getText().toString();
	}

	@Test
	public void gatesLeadToLoginRealNameHomeAndNewCard() throws Exception {
		mainAs(null, 0);
		Host.tap(m, R.id.grid_tx);
		assertEquals(LoginActivity.class, Host.next().getClass());

		mainAs("13900000005", 0); // not real-named, 10,000.00
		Project_Detail_Activity d = Host.open(Project_Detail_Activity.class, new Intent().putExtra("prjCode", "ZT2024001"));
		// 20,000 is above this member's 10,000.00 balance, which leads to the insufficient-balance
		// dialog; the recharge that follows is stopped because the member is not real-named.
		Host.type(d, R.id.invest_amount, "20000");
		Host.tap(d, R.id.invest_btn);
		Host.tap(d, R.id.invest_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick(); // 余额不足, 前往充值
		Activity stop = Host.next();
		assertEquals("您尚未实名认证,请先进行实名认证", text(stop, R.id.stop_msg));
		Host.tap(stop, R.id.to_home);
		Activity home = Host.next();
		assertEquals(MainActivity.class, home.getClass());
		// to_home opens the main screen on tab 0, the home tab.
		assertEquals(0, ((FragmentTabHost) home.findViewById(R.id.tabhost)).getCurrentTab());

		mainAs("13900000001", 2); // one card, C2001, that can be unbound
		Host.tap(m, R.id.mobile_manage);
		Host.tap(Host.next(), R.id.manage_card);
		Activity cards = Host.next();
		pick(cards, R.id.refresh_list, 1, null);
		// Unbinding the only card leaves the member with none, so the withdrawal tapped next is
		// stopped, and its stop screen leads to a recharge that offers a new card.
		Host.tap(cards, R.id.unbind_card);
		Host.tap(m, R.id.mobile_zjgl);
		Host.tap(Host.next(), R.id.linear_tixian);
		stop = Host.next();
		assertEquals("您尚未绑定银行卡,请先进行充值绑卡", text(stop, R.id.stop_msg));
		Host.tap(stop, R.id.to_activity);
		Activity rc = Host.next();
		assertEquals(Recharge_Other_Activity.class, rc.getClass());
		assertEquals(View.VISIBLE, rc.findViewById(R.id.new_card).getVisibility());
	}

	@Test
	public void rechargeFromEachEntryPointOpensOnTheFirstBoundCard() throws Exception {
		mainAs("13800000001", 0);
		// Recharge is opened from the home grid, the member tab, funds management and the
		// insufficient-balance dialog, and each one must start on the card ending 1234.
		Host.tap(m, R.id.grid_cz);
		assertEquals("1234", text(Host.next(), R.id.card_no));
		((FragmentTabHost) m.findViewById(R.id.tabhost)).setCurrentTab(2);
		Host.settle();
		Host.tap(m, R.id.mobile_cz);
		assertEquals("1234", text(Host.next(), R.id.card_no));
		Host.tap(m, R.id.mobile_zjgl);
		Host.tap(Host.next(), R.id.linear_chongzhi);
		assertEquals("1234", text(Host.next(), R.id.card_no));
		Project_Detail_Activity d = Host.open(Project_Detail_Activity.class, new Intent().putExtra("prjCode", "ZT2024001"));
		Host.type(d, R.id.invest_amount, "60000");
		// 60,000 is above the 50,000 balance, so this tap shows the insufficient-balance dialog
		// whose 确定 opens recharge.
		Host.tap(d, R.id.invest_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		Host.settle();
		Activity rc = Host.next();
		assertEquals("1234", text(rc, R.id.card_no));

		Host.tap(rc, R.id.sel_bank); // pick the other card, CMB 5678
		pick(Host.next(), R.id.refresh_list, 2, rc);
		assertEquals("5678", text(rc, R.id.card_no));
		Host.type(rc, R.id.amount, "300");
		// The server logs the code it sends for the recharge operation, and Host.sms reads it
		// back.
		Host.tap(rc, R.id.send_btn);
		Host.type(rc, R.id.sms_code, sms("13800000001", "recharge"));
		Host.tap(rc, R.id.recharge_btn);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		back(main);
		// The expected balance is 50,000 plus the 300 recharged, as shown after back(main)
		// refreshes the screen.
		assertEquals("50,300.00", text(m, R.id.member_kyzj));
	}

	@Test
	public void withdrawToAPickedCardAfterTheRules() throws Exception {
		mainAs("13800000001", 2);
		Host.tap(m, R.id.mobile_tx);
		Activity w = Host.next();
		assertEquals(WithdrawalsActivity.class, w.getClass());
		// Withdrawal starts on the last bound card, whereas recharge starts on the first.
		assertEquals("5678", text(w, R.id.card_no)); // the last bound card
		Host.tap(w, R.id.to_agree);
		Activity rules = Host.next();
		assertEquals(PromptActivity.class, rules.getClass());
		ListView l = rules.findViewById(R.id.refresh_list);
		// The count minus 2 leaves out the header and footer rows, leaving four rule rows.
		assertEquals(4, l.getAdapter().getCount() - 2);
		Host.tap(w, R.id.sel_bank);
		Activity sel = Host.next();
		// The card picker opened from withdrawal offers no add-bank button.
		assertEquals(View.GONE, sel.findViewById(R.id.add_bank).getVisibility());
		pick(sel, R.id.refresh_list, 1, w);
		assertEquals("1234", text(w, R.id.card_no));
		Host.type(w, R.id.amount, "100");
		// abc123 is accepted here without the reset that InvestTest.pay performs, so it is this
		// member's seeded trade password.
		Host.type(w, R.id.deal_pwd, "abc123");
		Host.tap(w, R.id.withdraw_btn);
		assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
		assertTrue(w.isFinishing());
		back(main);
		// The expected balance is 50,000 less the 100 withdrawn.
		assertEquals("49,900.00", text(m, R.id.member_kyzj));
		Host.tap(m, R.id.mobile_zjgl);
		assertEquals("8100.00", text(Host.next(), R.id.my_txqs)); // 8,000.00 before
	}

	@Test
	public void withdrawRefusesSmallOrTooLargeAmountsAndWrongTradePassword() throws Exception {
		mainAs("13800000001", 2);
		Host.tap(m, R.id.mobile_tx);
		Activity w = Host.next();
		// Each case holds an amount, a trade password and the expected toast: 9.99 is below ten,
		// 50000.01 is above the balance, 654321 is the wrong password, and abc is not a number.
		String[][] cases = { { "9.99", "abc123", "提现金额至少为十元钱" }, { "50000.01", "abc123", "提现金额超过可用余额" },
				{ "100", "654321", "交易密码错误" }, { "abc", "abc123", "充值金额必须为数字" } };
		for (String[] c : cases) {
			Host.type(w, R.id.amount, c[0]);
			Host.type(w, R.id.deal_pwd, c[1]);
			Host.tap(w, R.id.withdraw_btn);
			// The amount is passed as the assertion message, so a failure shows which case broke.
			assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(w.isFinishing());
		back(main);
		// The balance is unchanged, since every case was refused.
		assertEquals("50,000.00", text(m, R.id.member_kyzj));
	}

	@Test
	public void bankCardsListPanelAndUnbind() throws Exception {
		mainAs("13800000001", 0);
		Host.tap(m, R.id.grid_yhk);
		Activity cards = Host.next();
		assertEquals(CardManageActivity.class, cards.getClass());
		// The count minus 2 leaves out the header and footer rows, leaving two cards.
		assertEquals(2, ((ListView) cards.findViewById(R.id.refresh_list)).getAdapter().getCount() - 2);
		pick(cards, R.id.refresh_list, 1, null);
		assertEquals("中国工商银行", text(cards, R.id.card_source));
		assertEquals("王小明", text(cards, R.id.member_name));
		assertFalse(cards.findViewById(R.id.unbind_card).isEnabled()); // the safe card stays
		// The card list is reopened from the home grid to get a fresh screen for the second card.
		Host.tap(m, R.id.grid_yhk);
		cards = Host.next();
		pick(cards, R.id.refresh_list, 2, null);
		assertEquals("6225 **** **** 5678", inPanel(cards, R.id.card_info, R.id.card_no));
		Host.tap(cards, R.id.unbind_card);
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
		// A successful unbind closes the card screen; reopening it then shows one card.
		assertTrue(cards.isFinishing());
		Host.tap(m, R.id.grid_yhk);
		assertEquals(1, ((ListView) Host.next().findViewById(R.id.refresh_list)).getAdapter().getCount() - 2);
	}

	@Test
	public void cardOfABankWithoutIconShowsItsNumberAndLimits() throws Exception {
		// The seed is edited to add a PSBC bank entry with limits and to move the first card,
		// ending 1234, from ICBC to PSBC; the result is written to target/cards_data.json.
		Host.start("cards_data.json", d -> d.replaceFirst("\"banks\": \\[", "\"banks\": [{\"bank\": \"PSBC\", \"bankName\": \"中国邮政储蓄银行\", "
				+ "\"bankLimit\": \"5\", \"dayLimit\": \"10\", \"flowLimit\": \"5\"},")
				.replaceFirst("\"bank\": \"ICBC\", \"cardNo\"", "\"bank\": \"PSBC\", \"cardNo\"")); // the app has no PSBC icon
		mainAs("13800000001", 0);
		Host.tap(m, R.id.grid_yhk); // the bank cards list
		// Child 1 is the first card row, below the header row.
		View row = ((ListView) Host.next().findViewById(R.id.refresh_list)).getChildAt(1);
		assertEquals("1234", ((android.widget.TextView) row.findViewById(R.id.card_no)).getText().toString());
		Host.tap(m, R.id.grid_cz); // the recharge card picker
		Activity rc = Host.next();
		Host.tap(rc, R.id.sel_bank);
		row = ((ListView) Host.next().findViewById(R.id.refresh_list)).getChildAt(1);
		assertEquals("1234", ((android.widget.TextView) row.findViewById(R.id.card_no)).getText().toString());
		// dayLimit 10 and bankLimit 5 from the edited seed are shown as the daily limit of 10万元
		// and the per-payment limit of 5万元.
		assertEquals("单日10万元,单笔5万元", ((android.widget.TextView) row.findViewById(R.id.card_limit)).getText().toString());
	}
}
