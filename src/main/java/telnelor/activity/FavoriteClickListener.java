/*
 * Click handler for the favourites button. It pushes a favourites screen into the main container:
 * CategoryListFragment on tablets and FavouriteFragment on phones. Each click adds the fragment on
 * top of whatever is showing and records a back-stack entry, so back navigation removes it again.
 */
package telnelor.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.handybuzz.bharat.R;

import telnelor.detail.CategoryListFragment;
import telnelor.fragments.FavouriteFragment;

class FavoriteClickListener implements View.OnClickListener {
	final MainActivity activity;

	FavoriteClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getResources().getBoolean(R.bool.is_tab)) {
			// findFragmentById returns the fragment most recently added to frameLayout, so a
			// second click while favourites is on top does nothing instead of stacking a
			// duplicate.
			if (!(activity.getSupportFragmentManager().findFragmentById(
					R.id.frameLayout) instanceof CategoryListFragment)) {
				CategoryListFragment favourites = new CategoryListFragment(activity);
				FragmentManager fragmentManager = activity
						.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(0, R.anim.move);
				fragmentTransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// add, rather than replace, keeps the previous fragment in the container
				// underneath; unlike the info and location handlers, this one does not hide the
				// home fragment.
				fragmentTransaction.add(R.id.frameLayout, favourites);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		} else {
			if (!(activity.getSupportFragmentManager().findFragmentById(
					R.id.frameLayout) instanceof FavouriteFragment)) {
				FavouriteFragment favourites = new FavouriteFragment(activity);
				FragmentManager fragmentManager = activity
						.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(0, R.anim.move);
				fragmentTransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.add(R.id.frameLayout, favourites);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		}
	}
}
