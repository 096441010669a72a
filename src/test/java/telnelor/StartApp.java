package telnelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import telnelor.activity.MainActivity;

/**
 * The app's start: runs it in its Robolectric host as a device would, prints the texts on the
 * main screen and writes a PNG of the window to target/. Not part of the test run; started by the
 * README's start command, with -Dtablet=true for the tablet (sw600dp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Boolean.getBoolean reads the system property; unset, or anything but true, gives the
		// phone.
		boolean tablet = Boolean.getBoolean("tablet");
		if (tablet) {
			// Set before launch so the activity inflates the tablet resources.
			RuntimeEnvironment.setQualifiers("sw600dp-w600dp-h960dp");
		}
		// Loads the native graphics on this thread; a first load on an image task's thread aborts the JVM.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		MainActivity main = AppHost.launch();
		View content = main.findViewById(com.handybuzz.bharat.R.id.frameLayout);
		AppHost.waitUntil(() -> loaded(content));
		// Gives images and other late results time to show before the texts and the picture are
		// taken.
		AppHost.idle();
		View window = main.getWindow().getDecorView();
		System.out.println("Screen texts:");
		for (String text : AppHost.texts(window)) {
			System.out.println("  " + text);
		}
		// The window is laid out by now; a zero width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// Relative to the working directory; the target folder must already exist.
		String file = "target/start-" + (tablet ? "tablet" : "phone") + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window picture: " + file);
	}

	/** True once a list or grid on the screen shows rows. */
	private static boolean loaded(View view) {
		// Counts laid-out rows, not adapter items, and does not look inside the list.
		if (view instanceof AdapterView) {
			return ((AdapterView<?>) view).getChildCount() > 0;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (loaded(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}
}
