/*
 * Shows the image at the address from itemData.getSeries in bigImage and makes it the image
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionThreeListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    OptionThreeListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getSeries(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getSeries();
            // Each tap appends again, so imageName x becomes x3, then x33.
            fragment.imageName = fragment.imageName + "3";
        }
    }
}
