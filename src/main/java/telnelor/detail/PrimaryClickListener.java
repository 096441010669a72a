/*
 * Shows the item's main image (getDate) in the large view when the first thumbnail is tapped,
 * records it as imageUrl and appends "1" to imageName, so "Atlas12" becomes "Atlas121".
 */
package telnelor.detail;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
   final ItemDetailFragment2 fragment;

   PrimaryClickListener(ItemDetailFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      fragment.imageLoader.display(fragment.currentItem.getDate(), fragment.bigImage, fragment.progressBar2);
      fragment.imageUrl = fragment.currentItem.getDate();
      fragment.imageName = fragment.imageName + "1";
   }
}
