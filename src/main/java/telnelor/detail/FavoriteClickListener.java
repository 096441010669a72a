package telnelor.detail;

import android.view.View;

import com.handybuzz.bharat.R;

import telnelor.model.FavouriteItem;

/**
 * Toggles the favourite state; isFavorite holds whether the item is currently a favourite.
 */
class FavoriteClickListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    FavoriteClickListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        // The flag flips even when detached; before the detail has loaded, itemResponse is null and the
        // tap changes nothing.
        if (fragment.isFavorite){
            if(fragment.isAdded())
                fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
            if (fragment.itemResponse != null)
                fragment.preferences.removeUrl(fragment.itemResponse);
            fragment.isFavorite = false;
        } else if (fragment.itemResponse != null) {
            if(fragment.isAdded())
                fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
            FavouriteItem favouriteitem = new FavouriteItem();
            favouriteitem.setUrl(fragment.itemResponse);
            if (fragment.itemResponse != null)
                fragment.preferences.saveUrl(favouriteitem);
            fragment.isFavorite = true;
        }
    }
}
