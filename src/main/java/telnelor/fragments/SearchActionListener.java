/*
 * Runs a search when the user submits the menu's search field. It trims the text, encodes spaces,
 * stores the term in prefs, and replaces the content frame with a phone or tablet CategoryFragment
 * aimed at the search address. It then hides the keyboard and resets the field.
 */
package telnelor.fragments;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.handybuzz.bharat.R;

import telnelor.activity.MainActivity;

class SearchActionListener implements OnEditorActionListener {
	final MenuFragment menu;

	SearchActionListener(MenuFragment menu) {
		this.menu = menu;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A hardware Enter calls this for key down and again for key up; only the down runs it.
		if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
			return true;
		}
		
		MainActivity activity=MainActivity.activityInstance;
		activity.toggle(); 
		String search=(menu.searchEdit.getText().toString());
		 // Removes one leading space, the one left by the reset at the end of this method: " red
		 // shoes" becomes "red shoes".
		 if(search.startsWith(" ")){
			    search=search.substring(1);
		   }
		 // Only spaces are encoded: "red shoes" becomes "red%20shoes", and other characters pass
		 // through unchanged.
		 String searchtext=search.replace(" ","%20");
		 menu.prefs.putString(searchtext, searchtext);
		menu.query="http://www.catalog.example/webservice/searchitem.php";
		FragmentTransaction fragmentTransaction = menu.getFragmentManager().beginTransaction();
		 // The is_tab resource picks the phone or the tablet CategoryFragment; both get the same
		 // three arguments.
		 if(!menu.getResources().getBoolean(R.bool.is_tab)){
		CategoryFragment phoneFragment = new CategoryFragment(menu.query,null,searchtext);
		fragmentTransaction.replace(R.id.frameLayout, phoneFragment);
        }else{
        	 telnelor.detail.CategoryFragment tabletFragment=new telnelor.detail.CategoryFragment(menu.query,null,searchtext);
        	 fragmentTransaction.replace(R.id.frameLayout, tabletFragment);
        }
		 fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        InputMethodManager inputManager = (InputMethodManager) menu.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(menu.searchEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        menu.searchEdit.setText(" ");
                // Returning true consumes the action, so no default editor handling follows.
                return true;
	}
}
