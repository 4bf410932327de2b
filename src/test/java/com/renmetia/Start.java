package com.renmetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: the manifest's launcher activity, as Android
 * starts it. Prints the title and each row, and writes the screen to target/start.png. Not part of
 * the tests; run it with: mvn -B -ntp test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher is found through the manifest's intent filters, not named here. Changing
		// the launcher in the manifest changes what starts.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
		intent.setClassName(launcher.packageName, launcher.name);
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), intent)
				.setup().get();

		// The list loads on a background thread, as on a device.
		ListView list = activity.findViewById(android.R.id.list);
		// Polls for up to 1000 × 10 ms, which is 10 s. If the adapter is still null after that,
		// the loop over the rows throws NullPointerException.
		for (int wait = 0; list.getAdapter() == null && wait < 1000; wait++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println(activity.getTitle());
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// This trims the leading space that shownText puts before each text.
			System.out.println(shownText(rows.getView(i, null, list)).trim());
		}

		View screen = activity.getWindow().getDecorView();
		// Needs the decor view laid out, because a zero width or height makes createBitmap throw.
		// Real drawing depends on the NATIVE graphics mode.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, which under Maven is the module root.
		try (OutputStream png = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	private static String shownText(View view) {
		// Hidden views and everything inside them add no text.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return " " + ((TextView) view).getText();
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(shownText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
