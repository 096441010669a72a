/*
 * Checks the app's push-message path under Robolectric. It covers registration on first start,
 * which stores a token and posts one registration line. It also covers the receivers that turn a
 * message broadcast into a toast and a notification, storing a registration id, and the settings
 * that switch messages off. Messages are simulated by broadcasting the receive and registration
 * intents to the app's own package. Assertions read shared preferences, shadow toasts, the
 * notification manager and stubs/out/register.jsonl.
 */
package telnelor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.handybuzz.bharat.R;

import telnelor.AppHost;
import telnelor.activity.MainActivity;
import telnelor.fragments.PreferencesFragment;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
	/**
	 * Application context whose preferences and system services are the ones the app itself uses.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstStartRegistersAndLaterStartSkipsIt() throws Exception {
		// A unique device id lets registrations() pick only this run's line from the shared file.
		String deviceId = "dev-" + System.nanoTime();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		MainActivity main = AppHost.launch();
		assertNotNull(main);
		SharedPreferences gcm = context.getSharedPreferences("MyGcmRegister", Context.MODE_PRIVATE);
		String token = gcm.getString("registration_id", "");
		assertTrue(token, token.startsWith("com.handybuzz.bharat:"));
		assertEquals(1, gcm.getInt("appVersion", 0));
		List<String> posted = registrations(deviceId);
		assertEquals(1, posted.size());
		assertTrue(posted.get(0).contains("\"device_token_id\": \"" + token + "\""));
		assertTrue(posted.get(0).contains("\"device_type\": \"android\", \"customerid\": \"63\", \"via\": \"https\""));

		// A second start of the registering activity finds the stored token, forwards to
		// MainActivity and posts no new registration.
		MyGcmRegister again = Robolectric.buildActivity(MyGcmRegister.class).create().get();
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		AppHost.idle();
		assertEquals(token, gcm.getString("registration_id", ""));
		assertEquals(1, registrations(deviceId).size());
	}

	@Test
	public void messageShowsToastAndNotificationAndRegistrationIdIsStored() throws Exception {
		AppHost.launch();
		receive("Sale starts today");
		assertEquals("Sale starts today", ShadowToast.getTextOfLatestToast());
		Notification n = onlyNotification();
		assertEquals(R.drawable.app_icon, n.icon);
		assertEquals("Sale starts today", n.tickerText.toString());
		assertEquals(context.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
		assertEquals("Sale starts today", shadowOf(n).getContentText().toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		// FLAG_AUTO_CANCEL makes a tap on the notification dismiss it.
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

		broadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-42"));
		// A registration broadcast carrying an id stores it under registrationKey.
		assertEquals("reg-42", c2dmPrefs().getString("registrationKey", null));
	}

	@Test
	public void registrationErrorOnlyLogs() throws Exception {
		AppHost.launch();
		broadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		assertNull(c2dmPrefs().getString("registrationKey", null));
		// An error extra stores nothing and is only logged under the c2dm tag.
		assertTrue(ShadowLog.getLogsForTag("c2dm").stream().anyMatch(l -> "SERVICE_NOT_AVAILABLE".equals(l.msg)));
	}

	@Test
	public void preferencesCheckboxTurnsMessagesOffAndOn() throws Exception {
		MainActivity main = AppHost.launch();
		main.findViewById(R.id.imageViewmainmenupress).performClick();
		main.findViewById(R.id.preferences).performClick();
		AppHost.idle();
		PreferencesFragment prefs = (PreferencesFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
		CheckBox cb1 = (CheckBox) prefs.getView().findViewById(R.id.cb1);
		assertTrue(cb1.isShown());

		// The first click on cb1 turns messages off, so neither a toast nor a notification
		// appears; the second click turns them on again.
		cb1.performClick();
		receive("Off now");
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0, notifications().getActiveNotifications().length);

		cb1.performClick();
		receive("On again");
		assertEquals("On again", ShadowToast.getTextOfLatestToast());
		assertEquals("On again", shadowOf(onlyNotification()).getContentText().toString());
	}

	@Test
	public void messageWhileSettingOffShowsNothing() throws Exception {
		// Writing false to toggle_button before launch disables messages just as the checkbox
		// does.
		context.getSharedPreferences("PrefsStore", Context.MODE_PRIVATE).edit().putBoolean("toggle_button", false).commit();
		AppHost.launch();
		receive("Not shown");
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(0, notifications().getActiveNotifications().length);
	}

	private void receive(String message) {
		broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message));
	}

	private void broadcast(Intent intent) {
		// setPackage limits the broadcast to the app's own receivers; idle runs them before the
		// asserts.
		context.sendBroadcast(intent.setPackage(context.getPackageName()));
		AppHost.idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private Notification onlyNotification() {
		List<Notification> all = shadowOf(notifications()).getAllNotifications();
		assertEquals(1, all.size());
		return all.get(0);
	}

	private SharedPreferences c2dmPrefs() {
		return context.getSharedPreferences("c2dmPref", Context.MODE_PRIVATE);
	}

	private static List<String> registrations(String deviceId) throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("stubs/out/register.jsonl"));
		// Keeps only lines for this device id, since other tests append to the same file.
		lines.removeIf(l -> !l.contains("\"device_id\": \"" + deviceId + "\""));
		return lines;
	}
}
