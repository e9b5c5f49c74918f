package com.sylatec.duoxiyun;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sylatec.duoxiyun.view.DxyApplication;
import com.sylatec.duoxiyun.view.GuideActivity;
import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.StartUpActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's Application, then the launcher StartUpActivity, following the route the
 * app takes until it settles. Each screen shown is printed and saved as target/screen-N-Name.png.
 * On the guide (first launch) its start button is pressed, as the user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

	@Test
	public void launcherRoutesThroughGuideToMain() throws Exception {
		Host.start();
		assertEquals(DxyApplication.class, RuntimeEnvironment.getApplication().getClass());
		Activity shown = Host.open(StartUpActivity.class, null);
		int n = 0;
		while (true) {
			shot(shown, n++);
			Activity next = Host.next();
			if (next == null && shown instanceof GuideActivity) {
				Host.tap(shown, R.id.start_Button);
				next = Host.next();
			}
			if (next == null)
				break;
			shown = next;
		}
		assertEquals(MainActivity.class, shown.getClass());
		// dark status bar icons, the content kept below the bar
		assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, shown.getWindow().getDecorView().getSystemUiVisibility());
	}

	static void shot(Activity a, int n) throws Exception {
		View v = a.getWindow().getDecorView();
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		String file = "target/screen-" + n + "-" + a.getClass().getSimpleName() + ".png";
		try (FileOutputStream o = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("SHOWN: " + a.getClass().getName() + " -> " + file);
	}
}
