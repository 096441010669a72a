/*
 * Shows the image at the address from itemData.getRating in bigImage and makes it the image
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionNineListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    OptionNineListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getRating(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getRating();
            // Each tap appends again, so imageName x becomes x9, then x99.
            fragment.imageName = fragment.imageName + "9";
        }
    }
}
