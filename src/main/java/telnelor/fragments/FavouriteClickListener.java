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
	// Before the detail has loaded, label is null and a tap that would add changes nothing.
	if (fragment.loaded) {
		fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
		if (fragment.label != null) {
		// Removal is keyed by fragment.label, the raw detail response, not by an item id.
		fragment.imageLoader.removeUrl(fragment.label);
		}
		fragment.loaded = false;
	} else if (fragment.label != null) {
		fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
	    FavouriteItem item = new FavouriteItem();
		item.setUrl(fragment.label);
		if (fragment.label != null) {
		 fragment.imageLoader.saveUrl(item);
        }
		fragment.loaded = true;
	   }
	}
}
