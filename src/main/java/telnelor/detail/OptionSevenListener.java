/*
 * Shows the image at the address from itemData.getCategory in bigImage and makes it the image
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionSevenListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    OptionSevenListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getCategory(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getCategory();
            // Each tap appends again, so imageName x becomes x7, then x77.
            fragment.imageName = fragment.imageName + "7";
        }
    }
}
