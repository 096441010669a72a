/*
 * A sliding-menu activity whose header buttons swap fragments in the R.id.frameLayout container.
 * onCreate picks a home fragment by the is_tab resource, locking phones to portrait, then wires
 * each header button to its listener class and calls AppSetup.init. The listeners and
 * onBackPressed share the fragment back stack, whose entry count decides when the back button
 * hides and when the activity closes. activityInstance and menuOffsetRes are static fields set in
 * onCreate.
 */
package telnelor.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.handybuzz.bharat.R;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import telnelor.detail.HomeFragment2;
import telnelor.fragments.HomeFragment;
import telnelor.model.AppSetup;

public class MainActivity extends SlidingFragmentActivity {
	/**
	 * Package-visible so BackPressListener can hide it; it stays null until onCreate runs.
	 */
	ImageView backButton;
	public static MainActivity activityInstance;

	public void showHomeFragment() {
		HomeFragment homeFragment = new HomeFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.setCustomAnimations(0, R.anim.move);
		Bundle bundle = new Bundle();
		// Intent extras are copied into the fragment's arguments; a missing added_item_id becomes
		// 1 and a missing added_item_category becomes null.
		bundle.putInt("added_item_id", getIntent().getIntExtra("added_item_id", 1));
		bundle.putString("added_item_category", getIntent().getStringExtra("added_item_category"));
		homeFragment.setArguments(bundle);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.add(R.id.frameLayout, homeFragment);
		// This first home entry is on the back stack too, so it counts toward the thresholds in
		// onBackPressed.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	public void showHomeFragment2() {
		HomeFragment2 homeFragment2 = new HomeFragment2();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.setCustomAnimations(0, R.anim.move);
		Bundle bundle = new Bundle();
		bundle.putInt("added_item_id", getIntent().getIntExtra("added_item_id", 1));
		bundle.putString("added_item_category", getIntent().getStringExtra("added_item_category"));
		homeFragment2.setArguments(bundle);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.add(R.id.frameLayout, homeFragment2);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();

	}

	@Override
	public void onBackPressed() {
		// Only entries above the first two are popped; at two entries the activity closes.
		if (getSupportFragmentManager().getBackStackEntryCount() == 3) {
			backButton.setVisibility(View.GONE);
		}
		if (getSupportFragmentManager().getBackStackEntryCount() > 2) {

			getSupportFragmentManager().popBackStack();
		}
		// popBackStack is asynchronous, so the count read just after it is unchanged. At 3 entries
		// the back button hides and one pop is queued; only a press at exactly 2 entries finishes
		// the activity.
		if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
			finish();
		}
	
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-sets the static offset resource before AppSetup.refresh runs.
		MainActivity.menuOffsetRes = R.dimen.slidingmenu_offset;
		AppSetup.refresh();
	}

	public static int menuOffsetRes;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(R.style.Theme_Sherlock);
		setContentView(R.layout.activity_main);
		getSupportActionBar().hide();
		MainActivity.menuOffsetRes = R.dimen.slidingmenu_offset;
		activityInstance = this;
		// Phones get a fixed portrait orientation and HomeFragment; tablets keep any orientation
		// and get HomeFragment2.
		if (!getResources().getBoolean(R.bool.is_tab)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			showHomeFragment();
		} else {

			showHomeFragment2();

		}

		// Views are looked up only after setContentView, and each listener receives this activity
		// to reach its fragment manager.
		ImageView menuButton = (ImageView) findViewById(R.id.imageViewmainmenupress);
		menuButton.setOnClickListener(new ToggleMenuListener(this));

		backButton = (ImageView) findViewById(R.id.backpress);
		ImageView locationButton = (ImageView) findViewById(R.id.location);
		ImageView infoButton = (ImageView) findViewById(R.id.info);
		ImageView favouriteButton = (ImageView) findViewById(R.id.favroite);

		locationButton.setOnClickListener(new LocationClickListener(this));
		infoButton.setOnClickListener(new InfoClickListener(this));
		favouriteButton.setOnClickListener(new FavoriteClickListener(this));

		backButton.setOnClickListener(new BackPressListener(this));
		// AppSetup.init runs last, after the home fragment transaction is committed and the
		// buttons are wired.
		AppSetup.init(this);
	}
}
