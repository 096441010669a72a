package telnelor.fragments;

import android.view.View;

import com.handybuzz.bharat.R;

import telnelor.model.FavouriteItem;

/**
 * Toggles the favourite state shown on ItemDetailFragment. fragment.liked holds whether the item
 * is currently a favourite.
 */
class FavouriteClickListener implements View.OnClickListener {
 final ItemDetailFragment fragment;
	 FavouriteClickListener(ItemDetailFragment fragment) {
		this.fragment=fragment;
	}
@Override
public void onClick(View view) {
	// Before the detail has loaded, itemResponse is null and a tap that would add changes nothing.
	if (fragment.liked) {
		fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
		if (fragment.itemResponse != null) {
		// Removal is keyed by fragment.itemResponse, the raw detail response, not by an item id.
		fragment.favoritesDb.removeUrl(fragment.itemResponse);
		}
		fragment.liked = false;
	} else if (fragment.itemResponse != null) {
		fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
	    FavouriteItem item = new FavouriteItem();
		item.setUrl(fragment.itemResponse);
		if (fragment.itemResponse != null) {
		 fragment.favoritesDb.saveUrl(item);
        }
		fragment.liked = true;
	   }
	}
}
