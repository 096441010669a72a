/*
 * Handles a menu tap by toggling the main activity's sliding menu and replacing the content frame
 * with a RequestQuoteFragment. The change is added to the back stack so Back returns to the
 * previous screen.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.handybuzz.bharat.R;

import telnelor.activity.MainActivity;

class MenuFavouriteClickListener implements OnClickListener {
	final MenuFragment menu;

	MenuFavouriteClickListener(MenuFragment menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		MainActivity activity=MainActivity.activityInstance;
		activity.toggle(); 
		FragmentTransaction fragmentTransaction = menu.getFragmentManager().beginTransaction();
        RequestQuoteFragment fragmentObj = new RequestQuoteFragment();
        fragmentTransaction.replace(R.id.frameLayout, fragmentObj); 
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        
	}
}
