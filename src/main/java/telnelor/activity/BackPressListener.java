/*
 * Click handler for the on-screen back button; it pops the fragment back stack the same way
 * MainActivity.onBackPressed does, but never finishes the activity.
 */
package telnelor.activity;

import android.view.View;

class BackPressListener implements View.OnClickListener {
	final MainActivity activity;

	BackPressListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getSupportFragmentManager().getBackStackEntryCount() == 3) {
			activity.backButton.setVisibility(View.GONE);
		}
		if (activity.getSupportFragmentManager().getBackStackEntryCount() > 2) {

			activity.getSupportFragmentManager().popBackStack();
		}
	}
}
