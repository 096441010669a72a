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
		// Posts to the main looper; if the activity is closed early the task still runs and starts
		// the next screen.
		new Handler().postDelayed(new SplashTimeoutTask(this), splashDelay);
	}

}
