/*
 * Receives C2DM broadcasts. A registration result is logged and, on success, saved to private
 * preferences and a static field. An incoming message is shown as a toast and a status-bar
 * notification that opens MainActivity, but only while the toggle_button flag in PrefsStore is
 * true.
 */
package telnelor.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.Calendar;

import telnelor.activity.MainActivity;
import telnelor.data.PrefsStore;

public class MyGdmReceiver extends BroadcastReceiver {

	private Context context;

	PrefsStore prefsStore;

	private static String prefsName = "c2dmPref";
	private static String registrationKey = "registrationKey";
	static String registrationId = null;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Kept so handleMessage can pass it on; it is the same context handed to this call.
		this.context = context;

		// Built anew on each broadcast, so a change to toggle_button applies to the next message.
		prefsStore = new PrefsStore(context);

		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			handleRegistration(context, intent);
		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			// When toggle_button is false the message is dropped without any notice.
			if (prefsStore.getBoolean("toggle_button")) {
				handleMessage(context, intent);
			}
		}
	}

	private void handleMessage(Context context, Intent intent) {
		if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {

			String message = intent.getStringExtra("message");

			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

			showNotification(this.context, message);
		}
	}

	private static void showNotification(Context context, String message) {

		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.app_icon,
				message, when);

		String title = context.getString(R.string.app_name);

		Intent notificationIntent = new Intent(context, MainActivity.class);

		// If MainActivity is already in the task, the activities above it are cleared and the
		// existing instance receives the intent instead of a new one starting.
		notificationIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, title, message, intent);
		// The notification is dismissed when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Play default notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Vibrate, using the current time in milliseconds as the notification id, so that each
		// message keeps its own notification
		Calendar calendar = Calendar.getInstance();
		// The cast keeps only the low 32 bits of the milliseconds, so the id can be negative;
		// messages a millisecond apart still get distinct ids.
		int value = (int) calendar.getTimeInMillis();

		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notificationManager.notify(value, notification);

	}

	private void handleRegistration(Context context, Intent intent) {
		String registration = intent.getStringExtra("registration_id");

		// An error extra takes precedence over any registration id in the same intent.
		if (intent.getStringExtra("error") != null) {
			Log.d("c2dm", "registration failed");

			String error = intent.getStringExtra("error");

			// Each known error code is only logged; an unknown code gets just the failure line
			// above.
			if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				Log.d("c2dm", error);
			} else if ("ACCOUNT_MISSING".equals(error)) {
				Log.d("c2dm", error);
			} else if ("AUTHENTICATION_FAILED".equals(error)) {
				Log.d("c2dm", error);
			} else if ("TOO_MANY_REGISTRATIONS".equals(error)) {
				Log.d("c2dm", error);
			} else if ("INVALID_SENDER".equals(error)) {
				Log.d("c2dm", error);
			} else if ("PHONE_REGISTRATION_ERROR".equals(error)) {
				Log.d("c2dm", error);
			}

		} else if (intent.getStringExtra("unregistered") != null) {
			Log.d("c2dm", "unregistered");
		} else if (registration != null) {
			Log.d("c2dm", registration);
			// The id goes to the c2dmPref file under registrationKey, apart from the preferences
			// MyGcmRegister uses.
			SharedPreferences preferences = context.getSharedPreferences(
					prefsName, Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(registrationKey, registration);
			editor.commit();

			registrationId = registration;

		}

	}

}
