package telnelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.handybuzz.bharat.R;

/* Loading screen for the application; opens the home screen after a short delay.
 */
public class SplashActivity extends Activity {

	/** The splash delay. */
	private static int splashDelay = 1000;

	private final Handler handler = new Handler();
	private SplashTimeoutTask timeoutTask;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android .os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashlayout);
		// Posts to the main looper; onDestroy removes it if the activity is closed early.
		timeoutTask = new SplashTimeoutTask(this);
		handler.postDelayed(timeoutTask, splashDelay);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(timeoutTask);
		super.onDestroy();
	}

}
