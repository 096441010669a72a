package telnelor.detail;

import android.view.View;

import com.handybuzz.bharat.R;

import telnelor.model.FavouriteItem;

/**
 * Toggles the favourite state; isLoaded holds whether the item is currently a favourite.
 */
class FavoriteClickListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    FavoriteClickListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        // The flag flips even when detached; before the detail has loaded, label is null and the
        // tap changes nothing.
        if (fragment.isLoaded){
            if(fragment.isAdded())
                fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
            if (fragment.label != null)
                fragment.preferences.removeUrl(fragment.label);
            fragment.isLoaded = false;
        } else if (fragment.label != null) {
            if(fragment.isAdded())
                fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
            FavouriteItem favouriteitem = new FavouriteItem();
            favouriteitem.setUrl(fragment.label);
            if (fragment.label != null)
                fragment.preferences.saveUrl(favouriteitem);
            fragment.isLoaded = true;
        }
    }
}
