/*
 * Opens the detail screen for a tapped home grid cell. It takes the HomeItem at that position from
 * host.items, builds the detail URL from its id and stores the id in prefs under itself. It then
 * replaces the frame with an ItemDetailFragment, hides the home fragment and adds the change to
 * the back stack.
 */
package telnelor.detail;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.bharat.R;

import telnelor.data.HomeItem;

class HomeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HomeFragment2 host;
    HomeItemClickListener(HomeFragment2 host){
        this.host = host;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Grid positions match host.items indexes because every grid adapter that HomeLoadTask
		// builds wraps that same list.
		final HomeItem product = (HomeItem) (host.items.get(position));
		String itemId = product.getId();
		String itemUrl = 		"http://www.catalogshop.example/webservice/index.php/jsoner/getItemDetails?item_id="
		+ itemId;	
		host.prefs.putString(itemId, itemId);
			
			ItemDetailFragment fragment = new ItemDetailFragment(itemUrl,
					host.getActivity(), itemId);
		
			FragmentManager fragmentManager = host.getActivity()
					.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			
			transaction.setCustomAnimations( 0, R.anim.move);
			transaction.hide(host);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.replace(R.id.frameLayout, fragment);
			transaction.addToBackStack(null);
			transaction.commit();

	

	}

    
}
