/*
 * Loads the getSize image into bigImage, with progressBar1, when the tenth thumbnail is tapped,
 * and records it for sharing by setting imageUrl and appending "10" to imageName.
 */
package telnelor.detail;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
   final ItemDetailFragment2 fragment;

   SecondaryClickListener(ItemDetailFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      fragment.imageLoader.display(fragment.currentItem.getSize(), fragment.bigImage, fragment.progressBar1);
      fragment.imageUrl = fragment.currentItem.getSize();
      fragment.imageName = fragment.imageName + "10";
   }
}
