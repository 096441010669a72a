/*
 * Toggles the shown item's favourite state on each tap of the like icon, keeping the drawable, the
 * entry stored in favoritesDb under itemId and fragment.isFavorite in step.
 */
package telnelor.detail;

import android.view.View;

import telnelor.model.FavouriteItem;

class FavoriteClickListener2 implements View.OnClickListener {
   final ItemDetailFragment2 fragment;

   FavoriteClickListener2(ItemDetailFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // isFavorite decides the direction of the toggle, so it must match the stored state;
      // ItemDetailFragment2 first sets it from favoritesDb.containsUrl(itemKey) in onCreateView.
      if (fragment.isFavorite) {
         if (fragment.isAdded()) {
            fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(com.handybuzz.bharat.R.drawable.fevorities_unselect));
         }
         fragment.favoritesDb.removeUrl(fragment.itemId);
         fragment.isFavorite = false;
         System.out.println("removed sucessfully");
      } else {
         // Adding stores a FavouriteItem whose URL field is itemId. The stored state changes even
         // when the fragment is detached; only the icon update needs it attached.
         FavouriteItem favoriteItem = new FavouriteItem();
         favoriteItem.setUrl(fragment.itemId);
         fragment.favoritesDb.saveUrl(favoriteItem);
         fragment.isFavorite = true;
         if (fragment.isAdded()) {
            fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(com.handybuzz.bharat.R.drawable.fevorities_select));
         }
      }
   }
}
