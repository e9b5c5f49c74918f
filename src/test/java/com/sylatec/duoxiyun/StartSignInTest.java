/*
 * Tests start-up routing (update offer, no-network dialog, guide on first launch, gesture lock at
 * the next start), login checks, the gesture setup rules, password recovery, logout, and the main
 * screen's tabs and double back press to exit. Host.start gives each test fresh data.
 * DataCache.instance is set to null between launches, so the next StartUpActivity reads the stored
 * state as a new process would. lockScreen, draw, tabs, dialogText and tapDialog are the shared
 * steps. tapDialog always settles, so the screen a dialog button leads to is ready for Host.next.
 */
package com.sylatec.duoxiyun;

import static com.sylatec.duoxiyun.Host.log;
import static com.sylatec.duoxiyun.Host.sms;
import static com.sylatec.duoxiyun.Host.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentTabHost;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatec.duoxiyun.cache.DataCache;
import com.sylatec.duoxiyun.utils.UpdateService;
import com.sylatec.duoxiyun.view.GuideActivity;
import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.StartUpActivity;
import com.sylatec.duoxiyun.view.activity.FindPwdActivity;
import com.sylatec.duoxiyun.view.activity.LoginActivity;
import com.sylatec.duoxiyun.view.fragment.Tab_4Fragment;
import com.sylatec.duoxiyun.view.gesturelock.CheckoutGestureLockActivity;
import com.sylatec.duoxiyun.view.gesturelock.SetGestureLockActivity;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs of issue 6 (start-up, signing in, gesture lock, find password, log out, main tabs) and the update check of issue 3. */
@RunWith(RobolectricTestRunner.class)
public class StartSignInTest {

	/**
	 * A member present in the served data, with a balance of 50,000.00.
	 */
	static final String MOBILE = "13800000001", PWD = "abc12345";

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	@Test
	public void newerVersionOfferedAndDownloaded() throws Exception {
		// Serves api_data_v2.json with versionCode raised from 1 to 2, so the version check finds
		// a newer release.
		Host.start("api_data_v2.json", d -> d.replaceFirst("\"versionCode\": 1", "\"versionCode\": 2"));
		Activity start = Host.open(StartUpActivity.class, null);
		assertEquals("是否对当前版本进行升级？", dialogText(R.id.dialog_message));
		tapDialog(R.id.positiveButton);
		assertTrue(start.isFinishing());
		// Accepting the upgrade finishes the start screen and starts UpdateService; its intent is
		// read here and used to build the service by hand.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its sdcard in
		// The service is created and then given one start command (flags 0, start id 1), as the
		// system would.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		// Settles up to 50 times until the log shows the APK download answered, so a slow download
		// does not end the wait early.
		for (int i = 0; i < 50 && !log().contains("/download/app.apk -> 200"); i++)
			Host.settle();
		assertTrue(log().contains("GET /download/app.apk -> 200"));
		// The download ends by starting the installer with the APK MIME type and a file that is
		// not empty.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);

		// 取消 goes on (no gesture stored: the main screen)
		Host.open(StartUpActivity.class, null);
		// With no stored gesture, declining the update goes straight to the main screen.
		tapDialog(R.id.negativeButton);
		assertEquals(MainActivity.class, Host.next().getClass());
	}

	@Test
	public void noNetworkDialog() {
		// Removes the active network, so start-up stops at the dialog before any request.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Activity start = Host.open(StartUpActivity.class, null);
		assertEquals("没有可用的网络", dialogText(R.id.dialog_title));
		tapDialog(R.id.positiveButton);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
		// The version check was never requested while offline.
		assertFalse(log().contains("version.api"));
		assertFalse(start.isFinishing());
		Activity again = Host.open(StartUpActivity.class, null);
		// Declining on a second launch finishes the start screen and opens nothing after it.
		tapDialog(R.id.negativeButton);
		assertTrue(again.isFinishing());
		assertNull(Host.next());
	}

	@Test
	public void guideOnFirstLaunchOnly() {
		Host.open(StartUpActivity.class, null);
		Activity guide = Host.next();
		assertEquals(GuideActivity.class, guide.getClass());
		Host.tap(guide, R.id.start_Button);
		assertEquals(MainActivity.class, Host.next().getClass());
		// The second launch no longer shows the guide.
		Host.open(StartUpActivity.class, null);
		assertEquals(MainActivity.class, Host.next().getClass());
	}

	@Test
	public void loginOpensGestureSetupWithLiveSession() {
		Activity set = Host.login(MOBILE, PWD);
		assertEquals(SetGestureLockActivity.class, set.getClass());
		Host.tap(set, R.id.tiaoguo);
		assertEquals("50,000.00", accountTabBalance(Host.open(MainActivity.class, null)));
	}

	@Test
	public void loginChecks() {
		Activity login = Host.open(LoginActivity.class, null);
		// A ten-digit number and then an all-digit password are each refused locally; the log
		// check after them shows no login request was sent.
		Host.type(login, R.id.user_name, "1380000000");
		Host.type(login, R.id.user_pwd, PWD);
		Host.tap(login, R.id.user_btn);
		assertEquals(login.getString(R.string.e_mobile_hint), ShadowToast.getTextOfLatestToast());
		Host.type(login, R.id.user_name, MOBILE);
		Host.type(login, R.id.user_pwd, "12345678");
		Host.tap(login, R.id.user_btn);
		assertEquals(login.getString(R.string.e_password_hint), ShadowToast.getTextOfLatestToast());
		assertFalse(log().contains("login.api"));
		// A well-formed but wrong password reaches the server and gets its refusal.
		Host.type(login, R.id.user_pwd, "abc99999");
		Host.tap(login, R.id.user_btn);
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(Host.next());

		EditText pwd = login.findViewById(R.id.user_pwd);
		assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
		// see_pwd removes the password masking; user_clear empties both fields.
		Host.tap(login, R.id.see_pwd);
		assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
		Host.tap(login, R.id.user_clear);
		assertEquals("", text(login, R.id.user_name) + text(login, R.id.user_pwd));
	}

	@Test
	public void gestureSetThenUnlocksAtNextStart() throws Exception {
		Activity lock = lockScreen();
		assertEquals("欢迎，138****0001", text(lock, R.id.login_user));
		draw(lock, 0, 1, 2, 5);
		assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
		assertEquals("50,000.00", accountTabBalance((MainActivity) Host.next()));

		// Points the app at a port with no server, so the version check fails, yet start-up still
		// reaches the lock screen.
		System.setProperty("dxy.api", "http://127.0.0.1:1"); // no server: the version check fails
		Host.open(StartUpActivity.class, null);
		assertEquals(CheckoutGestureLockActivity.class, Host.next().getClass());
	}

	@Test
	public void gestureSetChecksAndSkip() throws Exception {
		Activity set = Host.login(MOBILE, PWD);
		// Three nodes are too few; four nodes ask for a repeat, and a different repeat is refused
		// without closing the screen.
		draw(set, 0, 1, 2);
		assertEquals("绘制的个数不能低于4个", text(set, R.id.gest_prompt));
		draw(set, 0, 1, 2, 5);
		assertEquals("请再输入一次", text(set, R.id.gest_prompt));
		draw(set, 0, 1, 2, 4);
		assertEquals("绘制的密码与上次不一致！", text(set, R.id.gest_prompt));
		assertFalse(set.isFinishing());
		Host.tap(set, R.id.tiaoguo);
		assertTrue(set.isFinishing());
		// Clears the cache so the next launch reads stored state afresh; the guide appears because
		// this test has not launched before.
		DataCache.instance = null;
		Host.open(StartUpActivity.class, null);
		Host.tap(Host.next(), R.id.start_Button);
		assertEquals(MainActivity.class, Host.next().getClass()); // no lock after a skip
	}

	@Test
	public void unlockWrongFiveTimesOrForgotLeadsToLogin() throws Exception {
		Activity lock = lockScreen();
		// The first four wrong patterns are counted on screen and open nothing; the fifth shows
		// the toast and opens login.
		for (int i = 1; i <= 4; i++) {
			draw(lock, 0, 1, 2, 4);
			assertEquals("密码错误" + i + "次", text(lock, R.id.textview));
		}
		assertNull(Host.next());
		draw(lock, 0, 1, 2, 4);
		assertEquals("错误次数超过5次，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, Host.next().getClass());

		lock = lockScreen();
		// Forgetting the gesture leads to login and clears the stored gesture, so the next launch
		// skips the lock screen.
		Host.tap(lock, R.id.forgetGest);
		assertEquals(LoginActivity.class, Host.next().getClass());
		DataCache.instance = null;
		Host.open(StartUpActivity.class, null);
		assertEquals(MainActivity.class, Host.next().getClass()); // the lock is gone
	}

	@Test
	public void findPasswordThenNewOneLogsIn() {
		Activity login = Host.open(LoginActivity.class, null);
		Host.tap(login, R.id.to_recover);
		Activity find = Host.next();
		Host.type(find, R.id.find_mobile, MOBILE);
		Host.tap(find, R.id.send_btn);
		Host.type(find, R.id.sms_code, sms(MOBILE, "find_password"));
		Host.type(find, R.id.find_pwd_1, "new12345");
		Host.type(find, R.id.find_pwd_2, "new12345");
		Host.tap(find, R.id.find_btn);
		assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(find.isFinishing());
		Host.login(MOBILE, PWD);
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(SetGestureLockActivity.class, Host.login(MOBILE, "new12345").getClass());
	}

	@Test
	public void findPasswordChecks() {
		Activity find = Host.open(FindPwdActivity.class, null);
		Host.type(find, R.id.find_mobile, "13900000009");
		Host.tap(find, R.id.send_btn);
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		Host.type(find, R.id.find_mobile, MOBILE);
		Host.tap(find, R.id.send_btn);
		String code = sms(MOBILE, "find_password");
		Host.type(find, R.id.find_pwd_1, "new12345");
		Host.type(find, R.id.find_pwd_2, "new12346");
		Host.type(find, R.id.sms_code, code);
		Host.tap(find, R.id.find_btn);
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		Host.type(find, R.id.find_pwd_2, "new12345");
		Host.type(find, R.id.sms_code, code.equals("000000") ? "111111" : "000000");
		Host.tap(find, R.id.find_btn);
		assertEquals("短信验证码错误或已过期", ShadowToast.getTextOfLatestToast());
		assertFalse(find.isFinishing());
	}

	@Test
	public void logoutThenAccountTabAsksLogin() {
		Host.tap(Host.login(MOBILE, PWD), R.id.tiaoguo);
		MainActivity main = Host.open(MainActivity.class, null);
		tabs(main).setCurrentTab(3);
		Host.settle();
		View out = main.findViewById(R.id.login_out);
		assertEquals(View.VISIBLE, out.getVisibility());
		Host.tap(main, R.id.tv_Logout);
		tapDialog(R.id.positiveButton);
		assertEquals(View.GONE, out.getVisibility());
		// After logout, the account tab asks for login again.
		tabs(main).setCurrentTab(2);
		Host.settle();
		assertEquals(LoginActivity.class, Host.next().getClass());
	}

	@Test
	public void mainTabsAndMarkedTabAppliedOnce() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		Host.settle();
		tabs(main).setCurrentTab(3);
		Host.settle();
		// Tab index 3 holds Tab_4Fragment.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs(main).getCurrentTabTag()) instanceof Tab_4Fragment);
		Host.tap(main, R.id.login_in);
		Activity login = Host.next();
		// The main screen is paused as the login screen covers it.
		c.pause();
		login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(login.isFinishing()); // only Back leaves the login screen
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		// Back from login resumes the main screen on tab 0. A later pause and resume keeps tab 3,
		// so the marked tab is applied only once.
		c.resume();
		assertEquals(0, tabs(main).getCurrentTab());
		tabs(main).setCurrentTab(3);
		c.pause().resume();
		assertEquals(3, tabs(main).getCurrentTab());

		// The first Back only warns with a toast.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("双击返回键退出程序", ShadowToast.getTextOfLatestToast());
		// Idling 2100 ms lets the first press lapse, so the next press warns again instead of
		// exiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null); // the first press has lapsed
		assertFalse(main.isFinishing());
		System.setSecurityManager(new SecurityManager() { // turns System.exit into an exception
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// A second Back within the window calls System.exit(0), which the security manager
			// turns into an exception carrying the status.
			main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			throw new AssertionError("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restores the default so later tests can exit normally.
			System.setSecurityManager(null);
		}
		assertTrue(main.isFinishing());
	}


	/** Logs in, sets the gesture 0-1-2-5, then starts the app again (a new process) up to the lock screen. */
	private static Activity lockScreen() throws Exception {
		// Drawing the same pattern twice stores it; clearing the cache and launching again must
		// land on the lock screen, after the guide when it shows.
		Activity set = Host.login(MOBILE, PWD);
		draw(set, 0, 1, 2, 5);
		draw(set, 0, 1, 2, 5);
		assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
		DataCache.instance = null;
		Host.open(StartUpActivity.class, null);
		Activity a = Host.next();
		if (a instanceof GuideActivity) {
			Host.tap(a, R.id.start_Button);
			a = Host.next();
		}
		assertEquals(CheckoutGestureLockActivity.class, a.getClass());
		return a;
	}

	/** Draws a pattern through the 3x3 nodes (0..8) of the screen's gesture view, then waits for its reset. */
	private static void draw(Activity a, int... nodes) throws Exception {
		View v = a.findViewById(R.id.gestureLockView);
		// Node n sits at column n % 3 and row n / 3, at x = cw × (2 × column + 1.5) and y = ch ×
		// (2 × row + 1). Node 5 is column 2, row 1, so x = 5.5 cw and y = 3 ch. The width is
		// divided as an integer before the result becomes a float.
		float cw = v.getWidth() / 7, ch = v.getHeight() / 6;
		long t = SystemClock.uptimeMillis();
		// Sends one event more than there are nodes: DOWN on the first node, MOVE through the
		// rest, and UP repeating the last. For 0, 1, 2, 5 that is DOWN 0, MOVE 1, 2, 5, UP 5, at
		// times t to t + 4.
		for (int i = 0; i <= nodes.length; i++) {
			int n = nodes[Math.min(i, nodes.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, cw * (n % 3 * 2 + 1.5f), ch * (n / 3 * 2 + 1), 0));
		}
		Host.settle(); // the view takes touches again one second after a drawing
	}

	private static String accountTabBalance(MainActivity main) {
		tabs(main).setCurrentTab(2);
		Host.settle();
		// The available balance shown on the account tab (index 2), read after the tab has
		// settled.
		return text(main, R.id.member_zhye);
	}

	private static FragmentTabHost tabs(MainActivity main) {
		return main.findViewById(R.id.tabhost);
	}

	private static String dialogText(int id) {
		// Reads from the dialog shown last, so the dialog being checked must be the latest one.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	private static void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		Host.settle();
	}
}
