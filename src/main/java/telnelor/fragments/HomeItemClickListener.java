/*
 * Opens the detail screen for a tapped home row: it takes the row's id from fragment.items, builds
 * the detail URL from it, stores the id in prefs and replaces the home fragment in
 * R.id.frameLayout with an ItemDetailFragment.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.bharat.R;

import telnelor.data.HomeItem;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
  final HomeFragment fragment;
  HomeItemClickListener(HomeFragment fragment) {
	 
	  this.fragment=fragment;
}
@Override
public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	 // The cast assumes the entry at the tapped position in fragment.items is a HomeItem.
	 String itemId = ((HomeItem)fragment.items.get(position)).getId();
	 String url = "http://www.catalog-api.example/webservice/index.php/jsoner/getItemDetails?item_id="+itemId;
	 // Stores the id under itself. The detail tasks map ids through prefs.loadString when building
	 // cache keys.
	 fragment.prefs.putString(itemId, itemId);
	 ItemDetailFragment itemDetailFragment = new ItemDetailFragment(url,fragment.getActivity(),itemId);
	 FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
	 transaction.setCustomAnimations(0, R.anim.move);
	 transaction.hide(fragment);
     transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
     transaction.replace(R.id.frameLayout, itemDetailFragment);
     // With the replace on the back stack, the back key undoes it and shows the home list again.
     transaction.addToBackStack(null);
     transaction.commit();
	}
 
}
