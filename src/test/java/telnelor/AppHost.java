package telnelor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import telnelor.activity.MainActivity;
import telnelor.activity.SplashActivity;
import telnelor.notification.MyGcmRegister;

/**
 * Does the host's part for the app under Robolectric: starts the web-service stand-in, grants the
 * manifest's permissions, mounts external storage, fires the launcher intent and runs the main
 * looper while background work finishes.
 */
public final class AppHost {
	private static Process server;
	private static ActivityController<MainActivity> mainController;

	private AppHost() {
	}

	/** Starts stubs/webservice.py once per JVM unless port 80 already answers. */
	public static synchronized void startWebService() throws Exception {
		// A second call in the same JVM returns at once, and so does any call while something
		// answers on port 80; then no process and no shutdown hook are made.
		if (server != null || portOpen()) {
			return;
		}
		server = new ProcessBuilder("python3", "stubs/webservice.py").inheritIO().start();
		// Kills the python process when the JVM exits, as nothing else stops it.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Polls every 50 ms for up to 10 seconds before failing.
		long end = System.currentTimeMillis() + 10000;
		while (!portOpen() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue("web service stand-in did not start", portOpen());
	}

	private static boolean portOpen() {
		// A successful connect is all that counts; the socket closes straight away.
		try (Socket s = new Socket("127.0.0.1", 80)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** What an install and a device give the app before its start. */
	public static void prepareDevice() throws Exception {
		startWebService();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Fires the launcher intent and follows the splash and registration steps to MainActivity. */
	public static MainActivity launch() throws Exception {
		prepareDevice();
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		Intent next = waitForStart(splash);
		MyGcmRegister register = Robolectric.buildActivity(MyGcmRegister.class, next).setup().get();
		// Kept for recreate(); calling recreate() before launch() throws a NullPointerException.
		mainController = Robolectric.buildActivity(MainActivity.class, waitForStart(register)).setup();
		idle();
		return mainController.get();
	}

	/** The system recreates the launched MainActivity, as after a process restore, from its saved state. */
	public static MainActivity recreate() {
		MainActivity main = mainController.recreate().get();
		idle();
		return main;
	}

	/** Runs the main looper until the activity starts another one, and returns its intent. */
	public static Intent waitForStart(Activity activity) {
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the first non-null one is kept
		// in the array.
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Runs the main looper and background work until the condition holds, at most 20 seconds. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// idleFor moves the looper clock on 10 ms and runs what falls due; the real sleep
			// below gives background threads time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked before each deadline check, so it gets a last try.
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending background tasks finish and the main looper deliver their results. */
	public static void idle() {
		// A fixed 300 ms with no condition; work that takes longer goes on after the return.
		long end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as offline to the app.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/** The texts of the shown views under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// isShown is false when this view or any parent is hidden, so the whole subtree is
		// skipped; empty texts are left out as well.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	public static File externalFile(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}
}
