package com.sylatec.duoxiyun;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatec.duoxiyun.cache.DataCache;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test host: starts stubs/api_server.py on a free port (fresh state each time), points the app at it
 * with the dxy.api setting, and drives the main looper while the app's requests run.
 */
public final class Host {

	private static Process server;

	/** Starts a fresh API server and grants the permissions the manifest asks for. */
	public static void start() throws Exception {
		start("stubs/api_data.json");
	}

	/** Starts a fresh API server seeded from the given data file, as for a new app process. */
	public static void start(String data) throws Exception {
		DataCache.instance = null; // a new process: nothing cached in memory
		if (server != null)
			server.destroy();
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = new ProcessBuilder("python3", "stubs/api_server.py", String.valueOf(port), data)
				.redirectErrorStream(true).redirectOutput(new File("target/api_server.log")).start();
		for (int i = 0; ; i++) {
			try (Socket ignored = new Socket("127.0.0.1", port)) {
				break;
			} catch (Exception e) {
				if (i > 100)
					throw e;
				Thread.sleep(50);
			}
		}
		System.setProperty("dxy.api", "http://127.0.0.1:" + port);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
	}

	/** Starts a fresh API server seeded from stubs/api_data.json as changed by edit, kept as target/name. */
	public static void start(String name, UnaryOperator<String> edit) throws Exception {
		String data = new String(Files.readAllBytes(Paths.get("stubs/api_data.json")), StandardCharsets.UTF_8);
		Files.write(Paths.get("target", name), edit.apply(data).getBytes(StandardCharsets.UTF_8));
		start("target/" + name);
	}

	/** Runs the main looper (and its delayed tasks) while background requests finish. */
	public static void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Starts the activity the app last asked for, as the system would, or null. */
	public static Activity next() {
		ActivityController<? extends Activity> c = nextController();
		return c == null ? null : c.get();
	}

	/** Like next(), but keeps the controller, e.g. to recreate the screen as the system does. */
	public static ActivityController<? extends Activity> nextController() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null)
			return null;
		try {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> a = Robolectric.buildActivity(c, intent).setup();
			settle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The row count the list's adapter last told its observers of, in [0], from now on. */
	public static int[] told(ListView list) {
		ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		int[] count = { -1 };
		a.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				count[0] = a.getCount();
			}
		});
		return count;
	}

	/** Binds row to into the view of row from, as the list does when it reuses a row's view. */
	public static View reuse(ListView list, int from, int to) {
		ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		return a.getView(to, a.getView(from, null, list), list);
	}

	/** Starts an activity of the app as the system would and lets its first requests finish. */
	public static <T extends Activity> T open(Class<T> c, Intent intent) {
		T a = Robolectric.buildActivity(c, intent).setup().get();
		settle();
		return a;
	}

	/** Types text into the EditText with this id. */
	public static void type(Activity a, int id, String text) {
		((android.widget.EditText) a.findViewById(id)).setText(text);
	}

	/** Logs in through LoginActivity as the user does; returns the screen that follows (the gesture set-up). */
	public static Activity login(String mobile, String password) {
		Activity login = open(com.sylatec.duoxiyun.view.activity.LoginActivity.class, null);
		type(login, R.id.user_name, mobile);
		type(login, R.id.user_pwd, password);
		tap(login, R.id.user_btn);
		return next();
	}

	/** Taps the view with this id, then lets what it started finish. */
	public static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		if (v == null)
			throw new AssertionError("no view " + Integer.toHexString(id) + " in " + a.getClass().getSimpleName());
		v.performClick();
		settle();
	}

	/** The text of the TextView with this id. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** What the API server has printed so far. */
	public static String log() {
		try {
			return new String(Files.readAllBytes(Paths.get("target/api_server.log")), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The last SMS code the server "sent" to this mobile for this operation. */
	public static String sms(String mobile, String operation) {
		Matcher m = Pattern.compile("SMS mobile=" + mobile + " operation=" + operation + " code=(\\d+)").matcher(log());
		String code = null;
		while (m.find())
			code = m.group(1);
		assertNotNull("no SMS to " + mobile, code);
		return code;
	}
}
