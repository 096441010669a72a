/*
 * Opens the detail screen for a tapped favourite. It passes the entry's stored JSON text to
 * ItemDetailFragment2 and keeps the list on the back stack.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handybuzz.bharat.R;

import telnelor.model.FavouriteItem;

class FavouriteItemClickListener implements OnItemClickListener {
	final FavouriteFragment fragment;

	FavouriteItemClickListener(FavouriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// position indexes the saved entries, so it matches the tapped row only while every entry
		// produced exactly one row, in order.
		FavouriteItem favourite = (FavouriteItem) fragment.favourites.get(position);
		// getUrl holds the item's JSON text, which FavouriteLoadTask parses as JSON, not an
		// address.
		String itemJson=favourite.getUrl();
		ItemDetailFragment2 detailFragment=new ItemDetailFragment2(itemJson);
		FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(0, R.anim.move);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// The list lies over the home screen; replace in support-v4 19.1 skips the second fragment
		// of a frame, so the list is removed first.
		fragmentTransaction.remove(fragment);
		fragmentTransaction.replace(R.id.frameLayout, detailFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

}
