package telnelor.activity;

import android.content.Intent;

import telnelor.notification.MyGcmRegister;

/**
 * Opens MyGcmRegister and finishes the splash so Back does not return to it.
 */
class SplashTimeoutTask implements Runnable {
	final SplashActivity activity;

	SplashTimeoutTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent mainIntent = new Intent(activity, MyGcmRegister.class);
		activity.startActivity(mainIntent);
		activity.finish();
	}
}
