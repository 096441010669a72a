/*
 * Click handler for the location button, built like the info handler. On tablets it adds
 * ContactMapFragment over the hidden HomeFragment2.instance; on phones it adds ContactFragment
 * over the hidden HomeFragment.current. Both fragments are built with no-argument constructors,
 * unlike the info and favourites fragments, which take the activity.
 */
package telnelor.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.handybuzz.bharat.R;

import telnelor.detail.ContactMapFragment;
import telnelor.detail.HomeFragment2;
import telnelor.fragments.ContactFragment;
import telnelor.fragments.HomeFragment;

class LocationClickListener implements View.OnClickListener {
	final MainActivity activity;

	LocationClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getResources().getBoolean(R.bool.is_tab)) {
			// Nothing happens if a ContactMapFragment is already the latest fragment in
			// frameLayout, so repeated taps do not stack copies.
			if (!(activity.getSupportFragmentManager().findFragmentById(
					R.id.frameLayout) instanceof ContactMapFragment)) {
				ContactMapFragment contact = new ContactMapFragment();
				FragmentManager fragmentManager = activity
						.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(0, R.anim.move);
				fragmentTransaction.hide(HomeFragment2.instance);
				fragmentTransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.add(R.id.frameLayout, contact);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();

			}
		} else {
			if (!(activity.getSupportFragmentManager().findFragmentById(
					R.id.frameLayout) instanceof ContactFragment)) {
				ContactFragment contact = new ContactFragment();
				FragmentManager fragmentManager = activity
						.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(0, R.anim.move);
				fragmentTransaction.hide(HomeFragment.current);
				fragmentTransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.add(R.id.frameLayout, contact);
				// addToBackStack records both the add and the hide, so Back removes the contact
				// screen and reveals HomeFragment.current again.
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		}
	}
}
