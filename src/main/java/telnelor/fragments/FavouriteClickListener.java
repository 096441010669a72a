package telnelor.fragments;

import android.view.View;

import com.handybuzz.bharat.R;

import telnelor.model.FavouriteItem;

/**
 * Toggles the favourite state shown on ItemDetailFragment. fragment.loaded holds whether the item
 * is currently a favourite.
 */
class FavouriteClickListener implements View.OnClickListener {
 final ItemDetailFragment fragment;
	 FavouriteClickListener(ItemDetailFragment fragment) {
		this.fragment=fragment;
	}
@Override
public void onClick(View view) {
	if (fragment.loaded) {
		fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
		if (fragment.label != null) {
		// Removal is keyed by fragment.label, the raw detail response, not by an item id.
		fragment.imageLoader.removeUrl(fragment.label);
		}
		fragment.loaded = false;
	} else {
		fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
	    FavouriteItem item = new FavouriteItem();
		item.setUrl(fragment.label);
		// The icon turns selected and loaded becomes true even when label is null and nothing is
		// stored.
		if (fragment.label != null) {
		 fragment.imageLoader.saveUrl(item);
        }
		fragment.loaded = true;
	   }
	}
}
