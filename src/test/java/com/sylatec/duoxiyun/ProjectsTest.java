/*
 * Drives the home tab, the two project lists, the project detail, its more-info screens and the
 * investment records through the real screens, with Robolectric and native graphics, against the
 * data that Host.start serves before each test. Each test opens a screen, acts on it through
 * Host.tap, picks up the screen that follows with Host.next and checks the shown text against the
 * served values. The private helpers share no state. rows and more both treat the first and last
 * adapter positions as non-data ends, so their counts agree: rows gives count minus two, which is
 * what more expects the list to have been told.
 */
package com.sylatec.duoxiyun;

import static com.sylatec.duoxiyun.Host.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.sylatec.duoxiyun.custom.drawer.VerticalDrawerLayout;
import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.activity.*;

import java.time.*;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Home tab, project lists, project detail, more info and its screens, investment records (issue 7). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectsTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test; investmentRecordsShowTotalAndPage calls Host.start a second time
		// to serve altered data.
		Host.start();
	}

	@Test
	public void homeTabShowsBannersShortcutsAndFeaturedProjects() {
		Host.login("13800000001", "abc12345");
		MainActivity main = Host.open(MainActivity.class, null);
		ViewPager pager = main.findViewById(R.id.actv_ViewPage);
		// Three children here must still be three after the rebind and after the pull below, so
		// rebuilding the home rows adds no copies.
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.actv_preference)).getChildCount());
		assertEquals(160, ((ImageView) pager.getChildAt(0)).getDrawable().getIntrinsicWidth()); // the server's picture
		tapBanner(pager, 0);
		Activity web = Host.next();
		assertEquals(WebActivity.class, web.getClass());
		assertTrue(web.getIntent().getStringExtra("url").endsWith("/page/activity.html"));

		ViewGroup cards = main.findViewById(R.id.prj_linear);
		String[] featured = { "新手专享1号", "保理1号", "租赁5号", "收费权9号" };
		ListView home = main.findViewById(R.id.refresh_list);
		home.getAdapter().getView(1, home.getChildAt(1), home); // bound again, as on a new layout pass: nothing doubles
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.actv_preference)).getChildCount());
		assertEquals(4, cards.getChildCount());
		for (int i = 0; i < 4; i++)
			assertEquals(featured[i], ((TextView) cards.getChildAt(i).findViewById(R.id.prj_name)).getText().toString());
		cards.getChildAt(2).performClick();
		assertEquals("租赁5号", text(Host.next(), R.id.prj_title));

		// ids and screens are parallel arrays: the shortcut at index i must open the screen class
		// at the same index, and all eight open while logged in.
		int[] ids = { R.id.grid_cz, R.id.grid_tx, R.id.grid_zjgl, R.id.grid_yhk, R.id.grid_gg, R.id.grid_hd, R.id.grid_bzzx,
				R.id.grid_xsyd };
		Class<?>[] screens = { Recharge_Other_Activity.class, WithdrawalsActivity.class, MobileActivity_Zjgl.class,
				CardManageActivity.class, CmsActivity.class, WebActivity.class, HelpActivity_1.class, NoviceActivity.class };
		for (int i = 0; i < ids.length; i++) {
			Host.tap(main, ids[i]);
			assertEquals(screens[i], Host.next().getClass());
		}

		// Keeps the current row view so the pull can be shown to have rebuilt it rather than kept
		// it.
		ListView list = main.findViewById(R.id.refresh_list);
		View row = list.getChildAt(1);
		pull(list);
		assertTrue(row != list.getChildAt(1)); // rebuilt from a new answer
		assertEquals(4, ((ViewGroup) main.findViewById(R.id.prj_linear)).getChildCount());
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.actv_preference)).getChildCount());
	}

	@Test
	public void homeShortcutsAskForLoginAndBannerWithoutLinkOpensNothing() {
		MainActivity main = Host.open(MainActivity.class, null);
		// Without a login, the first four shortcuts each lead to the login screen instead of their
		// own screen.
		for (int id : new int[] { R.id.grid_cz, R.id.grid_tx, R.id.grid_zjgl, R.id.grid_yhk }) {
			Host.tap(main, id);
			assertEquals(LoginActivity.class, Host.next().getClass());
		}
		tapBanner(main.findViewById(R.id.actv_ViewPage), 1); // its link is "#"
		assertNull(Host.next());
	}

	@Test
	public void projectListsPageUntilServerHasNoMoreAndOpenDetail() {
		MainActivity main = Host.open(MainActivity.class, null);
		TabHost tabs = main.findViewById(R.id.tabhost);
		tabs.setCurrentTab(1);
		// Settling lets the list tab's child fragments create their views, which projectList
		// reads.
		Host.settle();
		ListView novice = projectList(main, tabs, 0);
		ListView direct = projectList(main, tabs, 1);
		assertEquals(10, rows(novice).size());
		assertEquals("新手专享10号", rows(novice).get(9));
		// the row of a project with a bonus rate, reused for one without, shows none
		assertEquals(View.GONE, Host.reuse(novice, 0, 1).findViewById(R.id.linear_tx).getVisibility());
		// The first more call loads a page of two (12 rows in all); a page shorter than ten hides
		// the footer, so the second call returns false.
		assertTrue(more(novice));
		assertEquals(Arrays.asList("新手专享11号", "新手专享12号"), rows(novice).subList(10, 12));
		assertFalse(more(novice)); // a short page is the last

		// The direct list pages as 10, then 8 more (18), then stops.
		assertEquals(10, rows(direct).size());
		assertTrue(more(direct));
		assertEquals(18, rows(direct).size());
		assertFalse(more(direct));

		// With position 0 at the top, child index equals adapter position, so child 2 is the
		// second project, rows index 1.
		direct.setSelection(0);
		Host.settle();
		direct.getChildAt(2).performClick();
		assertEquals(rows(direct).get(1), text(Host.next(), R.id.prj_title));
	}

	@Test
	public void projectListsReloadAfterDetailAndTabSwitch() {
		// Built here instead of through Host so the test can drive pause, stop, restart and resume
		// by hand.
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		Host.settle();
		TabHost tabs = app.get().findViewById(R.id.tabhost);
		tabs.setCurrentTab(1);
		Host.settle();
		List<List<String>> first = new ArrayList<>();
		for (int p = 0; p < 2; p++) {
			ListView list = projectList(app.get(), tabs, p);
			first.add(rows(list));
			assertTrue(more(list));
			list.setSelection(0);
			Host.settle();
			list.getChildAt(3).performClick();
			assertNotNull(Host.next());
			// Counts requests by splitting the log: a log holding "/project/list" twice splits
			// into 3 parts, so a larger count afterwards means at least one new request.
			int asked = Host.log().split("/project/list").length;
			app.pause().stop().restart().resume(); // back from the detail
			Host.settle();
			assertTrue(Host.log().split("/project/list").length > asked);
			// After returning from the detail, the list shows only the first page again, not the
			// pages loaded before.
			assertEquals(first.get(p), rows(list)); // the first page anew
			pull(list);
			assertEquals(first.get(p), rows(list));
			assertTrue(more(list));
			list.setSelection(0);
			Host.settle();
			list.getChildAt(1).performClick();
			assertEquals(rows(list).get(0), text(Host.next(), R.id.prj_title));
		}
		// Leaving the tab and coming back must reload each list to its first page exactly once, so
		// the rows match the ones first seen.
		tabs.setCurrentTab(0);
		Host.settle();
		tabs.setCurrentTab(1);
		Host.settle();
		for (int p = 0; p < 2; p++)
			assertEquals(first.get(p), rows(projectList(app.get(), tabs, p))); // each once, from the first
	}

	/**
	 * Finds the current tab's fragment by its tag, then the child fragment at index page. A view
	 * that is not created yet makes this throw.
	 */
	private static ListView projectList(MainActivity main, TabHost tabs, int page) {
		return main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getChildFragmentManager()
				.getFragments().get(page).getView().findViewById(R.id.refresh_list);
	}

	@Test
	public void projectDetailShowsServerValuesCountsDownAndOpensMore() {
		MainActivity main = Host.open(MainActivity.class, null);
		((ViewGroup) main.findViewById(R.id.prj_linear)).getChildAt(1).performClick();
		Activity d = Host.next();
		// shown and ids are parallel arrays. The two dates are relative to today (published four
		// days ago, due six months and fourteen days ahead), matching the served project.
		String[] shown = { "保理1号", "11.0", "6-12", "个月", "1000.00", "290000.00 元", "500000.00元", "按月付息，到期还本", "满标次日计息",
				"T+1 起息", LocalDate.now().minusDays(4).toString(), LocalDate.now().plusDays(14).plusMonths(6).toString(),
				"示例商业保理有限公司" };
		int[] ids = { R.id.prj_title, R.id.prj_nhlv, R.id.prj_qx, R.id.prj_qx_unit, R.id.prj_qt, R.id.prj_kt, R.id.prj_xmgm,
				R.id.prj_hkfs, R.id.prj_ks, R.id.prj_qxfs, R.id.prj_fbrq, R.id.prj_dqrq, R.id.prj_bljg };
		for (int i = 0; i < ids.length; i++)
			assertEquals(shown[i], text(d, ids[i]));
		assertTrue(d.findViewById(R.id.prj_bljg).isShown());
		assertTrue(d.findViewById(R.id.my_timetext).isShown());
		// The countdown is read back into seconds and compared with the time until 20:00 thirteen
		// days from today, within 60 seconds; at exactly 20:00 today the expected value is 13 ×
		// 86400 = 1,123,200.
		long left = seconds(text(d, R.id.my_timetext));
		long expected = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(13).atTime(20, 0)).getSeconds();
		assertTrue(left + " vs " + expected, Math.abs(left - expected) < 60);
		// Settling lets the countdown tick, so a second reading must be lower than the first.
		Host.settle();
		assertTrue(seconds(text(d, R.id.my_timetext)) < left);

		Host.tap(d, R.id.prj_more);
		Activity more = Host.next();
		assertEquals(Project_More_Activity.class, more.getClass());
		assertEquals("保理1号", text(more, R.id.prj_title));
		assertEquals("示例商业保理有限公司", text(more, R.id.text_blgs));
	}

	@Test
	public void projectDetailWithoutSaleTimeLeftShowsNoCountdown() {
		Activity d = detail("ZT2024017"); // pre-sale
		assertEquals("待售", text(d, R.id.prj_status));
		assertTrue(text(d, R.id.prj_end_date).endsWith(" 开售"));
		assertFalse(d.findViewById(R.id.linear_prj_status_1).isShown());
		d = detail("ZT2024002"); // sold out
		assertEquals("已售罄", text(d, R.id.prj_status));
		assertEquals(LocalDate.now().minusDays(10) + " 结束", text(d, R.id.prj_end_date));
		assertEquals("", text(d, R.id.my_timetext));
	}

	@Test
	public void moreInfoByProjectTypeOpensTextsRepaymentRiskAndPictures() {
		// One row per project type. A null text row means the type shows none, null sources skip
		// the source checks, and a null risk screen means tapping that row opens nothing.
		String[][] cases = { // code, a text row, its title, its text, first repayment source, risk screen
				{ "ZT2024001", "relative_blgsjs", "保理公司介绍", "示例商业保理有限公司", "债务人到期付款", "Project_Fx1_Activity" },
				{ "ZT2024005", "relative_xmms", "项目描述", "第005号设备售后回租项目。", "承租人经营收入", "Project_Fx2_Activity" },
				{ "ZT2024009", null, null, null, null, null },
				{ "ZT2024013", "relative_jkfjs", "借款方介绍", "借款人经营零售门店五年。", "经营收入", "Project_Fx3_Activity" } };
		for (String[] c : cases) {
			Activity d = detail(c[0]);
			Host.tap(d, R.id.prj_more);
			// The controller, not the activity, is taken so the screen can be recreated.
			ActivityController<? extends Activity> shown = Host.nextController();
			String total = text(shown.get(), R.id.invest_total);
			shown.recreate(); // rebuilt by the system, as after a rotation: its pages come back with their data
			Host.settle();
			Activity more = shown.get();
			assertEquals(total, text(more, R.id.invest_total));
			if (c[1] != null) {
				Activity desc = tapRow(more, c[1]);
				assertEquals(c[2], text(desc, R.id.title));
				assertEquals(c[3], text(desc, R.id.prj_desc));
			} else {
				assertFalse(more.findViewById(R.id.relative_blgsjs).isShown()); // type 30 shows no text rows
			}
			ListView sources = tapRow(more, "relative_kly").findViewById(R.id.refresh_list);
			if (c[4] != null) {
				// Three repayment sources plus the two end positions that rows also skips.
				assertEquals(3 + 2, sources.getAdapter().getCount());
				assertEquals(c[4], ((TextView) sources.getChildAt(1).findViewById(R.id.hkly_txt)).getText().toString());
				assertEquals(View.VISIBLE, Host.reuse(sources, 2, 0).findViewById(R.id.linear_1).getVisibility()); // the last row's view reused
			}
			Activity risk = tapRow(more, "relative_fxcs");
			assertEquals(c[5], risk == null ? null : risk.getClass().getSimpleName());

			Activity pics = tapRow(more, "relative_tpzl");
			ViewGroup grid = pics.findViewById(R.id.list);
			// Three pictures; the third must carry the served image, 160 pixels wide, not a
			// placeholder.
			assertEquals(3, grid.getChildCount());
			assertEquals(160, ((ImageView) grid.getChildAt(2).findViewById(R.id.imageView)).getDrawable().getIntrinsicWidth());
			VerticalDrawerLayout drawer = pics.findViewById(R.id.mDrawerLayout);
			// The arrow toggles the drawer. frames lets the animation finish before the check, and
			// an open drawer leaves the arrow turned 180 degrees.
			Host.tap(pics, R.id.mArrow);
			frames(pics);
			assertTrue(drawer.isDrawerOpen());
			assertEquals(180f, pics.findViewById(R.id.mArrow).getRotation(), 0.1f);
			Host.tap(pics, R.id.mArrow);
			frames(pics);
			assertFalse(drawer.isDrawerOpen());
		}
	}

	@Test
	public void investmentRecordsShowTotalAndPage() throws Exception {
		// Builds twelve investments in project ZT2024005 with amounts 101 to 112 (100 + i). They
		// replace the empty "investments": [] array in projects_data.json; if that exact text is
		// absent, nothing is replaced.
		StringBuilder seed = new StringBuilder("\"investments\": [");
		for (int i = 1; i <= 12; i++)
			seed.append(i > 1 ? "," : "").append("{\"investId\": \"I90").append(i).append("\", \"prjCode\": \"ZT2024005\", ")
					.append("\"amount\": \"").append(100 + i).append("\", \"day\": -1}");
		Host.start("projects_data.json", d -> d.replaceFirst("\"investments\": \\[\\]", seed + "]"));

		Activity d = detail("ZT2024005");
		Host.tap(d, R.id.prj_more);
		Activity more = Host.next();
		ViewGroup strip = (ViewGroup) ((ViewGroup) more.findViewById(R.id.tabs)).getChildAt(0);
		strip.getChildAt(1).performClick(); // 投资记录
		Host.settle();
		// A total of 14 with 12 seeded means the served data already holds two investments in this
		// project.
		assertEquals("14", text(more, R.id.invest_total));
		ListView list = more.findViewById(R.id.refresh_list);
		assertEquals(10, rows(list).size());
		// The first row carries 112.00, the amount of the twelfth seed, and the last row is a
		// served entry of 1000.00, so the list puts the seeds ahead of those entries.
		assertEquals("139****0005 112.00", rows(list).get(0));
		assertTrue(more(list));
		assertEquals(14, rows(list).size());
		assertEquals("139****0001 1000.00", rows(list).get(13));
		assertFalse(more(list));
	}

	/** Shows banner k of the three (as a swipe does) and taps the page. */
	private static void tapBanner(ViewPager pager, int k) {
		// Moves to banner k inside the next group of three: item - item % 3 is the start of the
		// current group, +3 goes one group on. From item 7 with k = 1 it moves to 7 - 1 + 3 + 1 =
		// 10, and 10 % 3 = 1.
		int item = pager.getCurrentItem();
		pager.setCurrentItem(item - item % 3 + 3 + k, false);
		pager.getChildAt(0).performClick(); // every page answers with the banner now selected
		Host.settle();
	}

	private static Activity detail(String prjCode) {
		return Host.open(Project_Detail_Activity.class, new Intent().putExtra("prjCode", prjCode));
	}

	private static Activity tapRow(Activity more, String name) {
		// Resolves the row's view id from its resource name, since the cases give the names as
		// strings.
		Host.tap(more, more.getResources().getIdentifier(name, "id", more.getPackageName()));
		return Host.next();
	}

	/** The rows the list holds: project names, or investor and amount. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		// Skips adapter position 0 and the last position; only the positions in between are data
		// maps.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			Map<?, ?> o = (Map<?, ?>) list.getAdapter().getItem(i);
			// Project maps carry prjName; investment maps give memberName and investAmount joined
			// by a space.
			out.add(o.containsKey("prjName") ? (String) o.get("prjName") : o.get("memberName") + " " + o.get("investAmount"));
		}
		return out;
	}

	/** Scrolls to the end and taps 查看更多 when it shows; false when it does not. */
	private static boolean more(ListView list) {
		// Selecting the last position brings the footer on screen; settling lays it out before it
		// is looked up.
		list.setSelection(list.getAdapter().getCount() - 1);
		Host.settle();
		View footer = list.findViewById(R.id.refresh_footer_hint);
		if (footer == null || !footer.isShown())
			return false;
		// The told array is taken before the click and read after it. told[0] must equal the data
		// row count, e.g. 12 after the novice list's second page (14 positions minus 2).
		int[] told = Host.told(list);
		footer.performClick();
		Host.settle();
		assertEquals(list.getAdapter().getCount() - 2, told[0]); // the list was told of the page that came in
		return true;
	}

	/** Pulls the list down from its top and lets go. */
	private static void pull(ListView list) {
		// One finger goes down at y = 20, moves in 20-pixel steps from 40 to 400 and lifts at 400,
		// all with the same time, so the list sees a long downward drag from its top.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 40; y <= 400; y += 20)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
		Host.settle();
	}

	/** Draws the screen frame by frame while animations run. */
	private static void frames(Activity a) {
		// Sixty draws with 16 ms idled after each advance about 960 ms of animation, long enough
		// for the drawer and arrow to settle.
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 60; i++) {
			a.getWindow().getDecorView().draw(new Canvas(b));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** "d天h小时m分钟s秒" in seconds. */
	private static long seconds(String t) {
		// Splitting on runs of non-digits leaves the four numbers. "13天5小时2分钟9秒" gives ((13 × 24 +
		// 5) × 60 + 2) × 60 + 9 = 1,141,329. A text that starts with a non-digit leaves an empty
		// first part, and parseLong throws.
		String[] p = t.split("[^0-9]+");
		return ((Long.parseLong(p[0]) * 24 + Long.parseLong(p[1])) * 60 + Long.parseLong(p[2])) * 60 + Long.parseLong(p[3]);
	}
}
