/*
 * Click handler for the info button. It shows an info screen over the home screen:
 * telnelor.detail.InfoFragment on tablets and telnelor.fragments.InfoFragment on phones. Two
 * classes share the simple name, so the tablet branch uses the fully qualified name. The new
 * fragment is added and the home fragment is hidden in the same back-stack transaction.
 */
package telnelor.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.handybuzz.bharat.R;

import telnelor.detail.HomeFragment2;
import telnelor.fragments.HomeFragment;
import telnelor.fragments.InfoFragment;

class InfoClickListener implements View.OnClickListener {
	final MainActivity activity;

	InfoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getResources().getBoolean(R.bool.is_tab)) {
			// Skipped when the matching info fragment is already the one most recently added to
			// frameLayout, which stops repeated clicks from stacking copies.
			if (!(activity.getSupportFragmentManager().findFragmentById(
					R.id.frameLayout) instanceof telnelor.detail.InfoFragment)) {
				telnelor.detail.InfoFragment info = new telnelor.detail.InfoFragment(
						activity);
				FragmentManager fragmentManager = activity
						.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(0, R.anim.move);
				// Reads the static HomeFragment2.instance at click time; because the hide is part
				// of a back-stack transaction, popping it shows the home fragment again.
				fragmentTransaction.hide(HomeFragment2.instance);
				fragmentTransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.add(R.id.frameLayout, info);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		} else {
			if (!(activity.getSupportFragmentManager().findFragmentById(
					R.id.frameLayout) instanceof InfoFragment)) {
				InfoFragment info = new InfoFragment(
						activity);
				FragmentManager fragmentManager = activity
						.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(0, R.anim.move);
				fragmentTransaction.hide(HomeFragment.current);
				fragmentTransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.add(R.id.frameLayout, info);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		}
	}
}
