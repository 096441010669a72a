/*
 * Shows the image at the address from itemData.getPrice in bigImage and makes it the image
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionEightListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    OptionEightListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getPrice(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getPrice();
            // Each tap appends again, so imageName x becomes x8, then x88.
            fragment.imageName = fragment.imageName + "8";
        }
    }
}
