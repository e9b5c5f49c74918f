/*
 * Robolectric tests for the more tab, and for the home shortcuts that lead to the same screens,
 * run logged out against a fresh stub server. main() opens MainActivity on a tab, Host.tap and
 * Host.next follow each link, and the content is compared with the seeded articles, resource
 * strings and the server base in dxy.api. press() answers dialogs of both kinds the app shows.
 * Host.log() confirms whether a request reached the server.
 */
package com.sylatec.duoxiyun;

import static com.sylatec.duoxiyun.Host.log;
import static com.sylatec.duoxiyun.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.activity.*;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The more tab and the screens it (and the home shortcuts) lead to: articles, activities, help, guide, feedback, about, hotline. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/** The main screen on the given tab (0 home, 3 more). */
	private static MainActivity main(int tab) {
		// The settle after switching tab lets the tab's own requests finish before the test taps
		// anything.
		MainActivity m = Host.open(MainActivity.class, null);
		((FragmentTabHost) m.findViewById(R.id.tabhost)).setCurrentTab(tab);
		Host.settle();
		return m;
	}

	/** Taps a button of the dialog showing last (the app's own dialogs or an AlertDialog). */
	private static void press(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		(d instanceof AlertDialog ? ((AlertDialog) d).getButton(id) : d.findViewById(id)).performClick();
		Host.settle();
	}

	@Test
	public void announcementsPageAndOpenArticles() {
		Host.tap(main(0), R.id.grid_gg);
		Activity cms = Host.next();
		ListView list = cms.findViewById(R.id.refresh_list);
		// The first page holds 10 articles, once the header and footer rows are subtracted.
		assertEquals(10, list.getAdapter().getCount() - 2); // header and footer rows
		// Position 1 is the first article, because position 0 is the header.
		list.performItemClick(null, 1, 0);
		Activity detail = Host.next();
		assertEquals("平台公告第1期：系统维护与服务安排", text(detail, R.id.cms_title));
		assertEquals("平台运营部", text(detail, R.id.cms_author));
		// The expected time is counted from today, so the seeded article dates have to be relative
		// to the day of the run.
		assertEquals(LocalDate.now().minusDays(3) + " 09:00:00", text(detail, R.id.cms_time));
		String html = shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data;
		// The body is loaded through loadDataWithBaseURL, so the check reads the data of that
		// call, including one image src.
		assertTrue(html, html.contains("第1次例行维护") && html.contains("src=\"http://www.p2p.example/image.html?id=cms1\""));
		// the second page from the footer at the end of the list, then its last article
		list.setSelection(list.getCount() - 2);
		Host.settle();
		// The observer is registered before the footer tap, so told[0] stays -1 unless the adapter
		// notifies after the page loads.
		int[] told = Host.told(list);
		Host.tap(cms, R.id.refresh_footer_hint);
		// The second page adds 3 articles to the first 10, and after it the footer hint is hidden.
		assertEquals(13, list.getAdapter().getCount() - 2);
		assertEquals(13, told[0]); // the list was told of the page that came in
		assertEquals(View.GONE, cms.findViewById(R.id.refresh_footer_hint).getVisibility());
		list.performItemClick(null, 13, 0);
		assertEquals("平台公告第13期：系统维护与服务安排", text(Host.next(), R.id.cms_title));
		// media news from the more tab
		Host.tap(main(3), R.id.tv_mtrd);
		list = Host.next().findViewById(R.id.refresh_list);
		// Position 2, after the header, is the second media article.
		list.performItemClick(null, 2, 0);
		Activity news = Host.next();
		assertEquals("媒体报道2：普惠金融服务走进社区", text(news, R.id.cms_title));
		assertEquals("示例财经报", text(news, R.id.cms_author));
	}

	@Test
	public void activitiesPageFromMoreTabAndHome() {
		Host.tap(main(3), R.id.tv_hd);
		Activity web = Host.next();
		assertEquals("活动", text(web, R.id.title));
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		// The page URL is built from the dxy.api base, so it is served by the stub server.
		assertEquals(System.getProperty("dxy.api") + "/page/activity.html", url);
		Host.tap(main(0), R.id.grid_hd);
		assertEquals(url, shadowOf((WebView) Host.next().findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void helpCentreCategoriesExpandAnswers() {
		Host.tap(main(3), R.id.tv_bzzx);
		Activity help = Host.next();
		Host.tap(help, R.id.help_cztx);
		Activity qa = Host.next();
		assertEquals("帮助中心-充值提现", text(qa, R.id.title));
		ListView list = qa.findViewById(R.id.list);
		String[] answers = qa.getResources().getStringArray(R.array.cztx_value_array);
		// This list has no header or footer, so its count equals the number of answers.
		assertEquals(answers.length, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		TextView answer = row.findViewById(R.id.value);
		assertEquals(View.GONE, answer.getVisibility());
		// Clicking the same row again toggles the answer back to GONE.
		list.performItemClick(row, 0, 0);
		assertEquals(View.VISIBLE, answer.getVisibility());
		assertEquals(answers[0], answer.getText().toString());
		list.performItemClick(row, 0, 0);
		assertEquals(View.GONE, answer.getVisibility());
		// 安全保障 straight from the more tab; the home shortcut opens the categories
		Host.tap(main(3), R.id.tv_aqbz);
		assertEquals("帮助中心-安全保障", text(Host.next(), R.id.title));
		Host.tap(main(0), R.id.grid_bzzx);
		assertEquals(HelpActivity_1.class, Host.next().getClass());
	}

	@Test
	public void noviceGuideLeadsToRegistering() {
		Host.tap(main(3), R.id.tv_xsyd);
		Activity novice = Host.next();
		assertEquals("新手引导", text(novice, R.id.title));
		Host.tap(novice, R.id.novice_img_toReg);
		assertEquals(RegisterActivity.class, Host.next().getClass());
		Host.tap(main(0), R.id.grid_xsyd);
		assertEquals(NoviceActivity.class, Host.next().getClass());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		Host.tap(main(3), R.id.tv_yjfk);
		Activity feed = Host.next();
		Host.type(feed, R.id.feed_name, "张三");
		Host.type(feed, R.id.feed_phone, "13900000002");
		Host.type(feed, R.id.feed_info, "希望增加更多项目");
		Host.tap(feed, R.id.feed_btn);
		assertTrue(feed.isFinishing());
		// The server's log line must show the feedback request together with its status and reply
		// message.
		assertTrue(log(), log().contains("/util/feedback.api -> 200 0000 感谢您的反馈"));
	}

	@Test
	public void feedbackRefusesEmptyOrWrongFields() throws Exception {
		Activity feed = Host.open(FeedActivity.class, null);
		// Send stays disabled while the fields are empty.
		assertFalse(feed.findViewById(R.id.feed_btn).isEnabled());
		// A name made only of spaces counts as missing.
		Host.type(feed, R.id.feed_name, "  ");
		Host.type(feed, R.id.feed_phone, "13900000002");
		Host.type(feed, R.id.feed_info, "内容");
		Host.tap(feed, R.id.feed_btn);
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
		Host.type(feed, R.id.feed_name, "张三");
		// Because the number starts with 12, it is rejected, while 139 is accepted above.
		Host.type(feed, R.id.feed_phone, "12900000002");
		Host.tap(feed, R.id.feed_btn);
		assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast());
		assertFalse(feed.isFinishing());
		// Neither refusal sends a request to the server.
		assertFalse(log().contains("feedback.api"));
	}

	@Test
	public void aboutPagesAndUpToDateCheck() {
		MainActivity m = main(3);
		assertEquals("版本号v1.0", text(m, R.id.version));
		Host.tap(m, R.id.tv_gywm);
		Activity about = Host.next();
		assertEquals("版本号v1.0", text(about, R.id.app_version));
		Host.tap(about, R.id.about_jc);
		// The seeded version matches the app's 1.0, so only a toast appears and no AlertDialog
		// offers an update.
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		Host.tap(about, R.id.about_yw);
		Activity business = Host.next();
		assertEquals("业务介绍", text(business, R.id.title));
		assertEquals(View.VISIBLE, business.findViewById(R.id.linear_yw).getVisibility());
		assertEquals(View.GONE, business.findViewById(R.id.linear_lx).getVisibility());
		Host.tap(business, R.id.to_yewu_jinxi);
		Activity product = Host.next();
		assertEquals(View.VISIBLE, product.findViewById(R.id.linear_jx).getVisibility());
		Host.tap(product, R.id.about_to_prjlist);
		assertTrue(product.isFinishing());
		assertEquals(MainActivity.class, Host.next().getClass());
	}

	@Test
	public void aboutUpdateCheckOffersNewerVersion() throws Exception {
		// The seed's versionCode and versionName are raised to 2 and 1.1, so the check finds a
		// newer version.
		Host.start("api_data_v2.json", d -> d.replaceFirst("\"versionCode\": 1", "\"versionCode\": 2")
				.replaceFirst("\"versionName\": \"1.0\"", "\"versionName\": \"1.1\""));
		Activity about = Host.open(AboutActivity_1.class, null);
		Host.tap(about, R.id.about_jc);
		assertEquals("发现新版本 v1.1", ShadowToast.getTextOfLatestToast());
		press(DialogInterface.BUTTON_POSITIVE);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.sylatec.duoxiyun.utils.UpdateService", service.getComponent().getClassName());
		// The download URL passed to UpdateService comes from the server base in dxy.api.
		assertEquals(System.getProperty("dxy.api") + "/download/app.apk", service.getStringExtra("Key_Down_Url"));
	}

	@Test
	public void callCustomerServiceAfterConfirm() {
		MainActivity m = main(3);
		Host.tap(m, R.id.tv_lxkf);
		assertEquals("确定拨打客服热线：400-000-0000？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
		press(R.id.negativeButton);
		// Cancelling starts nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Host.tap(m, R.id.tv_lxkf);
		press(R.id.positiveButton);
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The call works because Host.start grants CALL_PHONE.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
	}
}
