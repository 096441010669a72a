/*
 * Shows the image at the address from itemData.getFormat in bigImage and makes it the image
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionFourListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    OptionFourListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getFormat(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getFormat();
            // Each tap appends again, so imageName x becomes x4, then x44.
            fragment.imageName = fragment.imageName + "4";
        }
    }
}
