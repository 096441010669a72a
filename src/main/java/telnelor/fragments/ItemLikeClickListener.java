/*
 * Toggles the favourite state on ItemDetailFragment2: when liked it removes fragment.itemid from
 * AppPrefs and shows the unselected icon, otherwise it saves a FavouriteItem whose url is the item
 * id and shows the selected icon, flipping fragment.liked each time; the key matches the one
 * onCreateView checks.
 */
package telnelor.fragments;

import android.view.View;

import com.handybuzz.bharat.R;

import telnelor.model.FavouriteItem;
import telnelor.database.AppPrefs;

	class ItemLikeClickListener implements View.OnClickListener {
final ItemDetailFragment2 fragment;

	ItemLikeClickListener(ItemDetailFragment2 fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.liked) {
			fragment.favoriteimage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
			new AppPrefs(fragment.getActivity()).removeUrl(fragment.itemid);
			fragment.liked=false;
			System.out.println("removed sucessfully");
		} else {
			AppPrefs preferences = new AppPrefs(fragment.getActivity());
			
			FavouriteItem item = new FavouriteItem();
			item.setUrl(fragment.itemid);
			preferences.saveUrl(item);
			
			fragment.liked=true;
			fragment.favoriteimage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
          }
		}
	}
