/*
 * Entry activity that makes sure the device has a GCM registration id before opening MainActivity.
 * onCreate checks Play Services, then reads the stored id, which counts as missing when it was
 * saved under another app version code. With an id it starts MainActivity at once; without one it
 * hands off to RegisterTask, which registers, posts the id to the backend and stores it through
 * this class. The static registrationId and appContext are shared with RegisterTask, and
 * appContext must be set in onCreate before the device id is read.
 */
package telnelor.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import telnelor.activity.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MyGcmRegister extends Activity {

	GoogleCloudMessaging gcm;
	/**
	 * Set either from storage in onCreate or by RegisterTask after a fresh registration.
	 */
	public static String registrationId;
	String senderId = "YOUR_GCM_SENDER_ID";
	public static Context appContext;
	AtomicInteger requestCount = new AtomicInteger();

	public static String getRegistrationId() {
		return registrationId;
	}

	/**
	 * Returns an empty string, never null, when no id is stored or the stored version code differs
	 * from the installed one; an id saved under version 3 is discarded after updating to version
	 * 4, which forces a new registration.
	 */
	private String loadRegistrationId(Context context) {
		SharedPreferences prefs = getGcmPreferences(context);
		String storedId = prefs.getString("registration_id", "");
		if (storedId.isEmpty()) {
			Log.i("GCMDemo", "Registration not found.");
			return "";
		}

		// Integer.MIN_VALUE marks a missing version, so an id without a stored version is treated
		// as stale.
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i("GCMDemo", "App version changed.");
			return "";
		}
		return storedId;
	}

	/**
	 * Saves the id together with the current version code, the pair that loadRegistrationId
	 * checks.
	 */
	final void storeRegistrationId(Context context, String regId) {
		SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i("GCMDemo", "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", regId);
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}

	private SharedPreferences getGcmPreferences(Context context) {
		return getSharedPreferences(MyGcmRegister.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	private boolean checkPlayServices() {
		// A code of 0 is success; any other code makes this return false.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != 0) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// The user can resolve the problem in the dialog; the activity stays open, but
				// onCreate neither registers nor starts MainActivity.
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
			} else {
				Log.i("GCMDemo", "This device is not supported.");
				// The activity closes when the device cannot run Play Services at all.
				finish();
			}
			return false;
		}
		return true;
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is looked up, so a failure here is treated as unrecoverable.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private void registerInBackground() {

		// Registration runs off the UI thread; the task starts MainActivity when it finishes.
		new RegisterTask(this).execute();
	}

	// Send RegID to backend so that messages can be sent to the device; a failure is passed on, so
	// the id is not stored and the next start sends it again
	final void sendRegistrationToServer() throws IOException {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"https://www.catalog-service.example/catalogwebservice/register.php");

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

			nameValuePairs.add(new BasicNameValuePair("device_token_id",
					registrationId));
			nameValuePairs
					.add(new BasicNameValuePair("device_id", getTelephonyDeviceId()));
			nameValuePairs.add(new BasicNameValuePair("device_type", "android"));
			nameValuePairs.add(new BasicNameValuePair("customerid", "63"));

			// The four pairs are sent as a URL-encoded form body.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse httpResponse = httpclient.execute(httppost);
			InputStreamReader inputStreamReader = new InputStreamReader(
					httpResponse.getEntity().getContent());
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String bufferedStrChunk = null;
			// The reply is only logged, line by line, at both error and info level; its content
			// does not change the outcome.
			while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
				Log.e("HttpResponse", bufferedStrChunk);
				Log.i("GCM response", bufferedStrChunk);
			}
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Runs on success and failure alike, releasing the client's connections.
			httpclient.getConnectionManager().shutdown();
		}
	}

	private static String getTelephonyDeviceId() {
		TelephonyManager telephonyManager = ((TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE));
		// Relies on appContext, which onCreate assigns.
		return telephonyManager.getDeviceId();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(this);
			registrationId = loadRegistrationId(appContext);
			if (registrationId.isEmpty()) {
				// If GCM Id is empty then register using GCM
				registerInBackground();

			}

			else {
				startActivity(new Intent(this, MainActivity.class));

			}
		}

		else {
			Log.i("GCMDemo", "No valid Google Play Services APK found.");
		}
	}

}
