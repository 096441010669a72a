/*
 * Handles a menu tap by toggling the main activity's sliding menu and replacing the content frame
 * with a PreferencesFragment. The change is added to the back stack so Back leads to the earlier
 * screen.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.handybuzz.bharat.R;

import telnelor.activity.MainActivity;

class MenuHomeClickListener implements OnClickListener {
	final MenuFragment menu;

	MenuHomeClickListener(MenuFragment menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		MainActivity activity=MainActivity.activityInstance;
		activity.toggle(); 
		FragmentTransaction fragmentTransaction = menu.getFragmentManager().beginTransaction();
        PreferencesFragment preferencesFragment = new PreferencesFragment();
        fragmentTransaction.replace(R.id.frameLayout, preferencesFragment); 
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();


	}
}
