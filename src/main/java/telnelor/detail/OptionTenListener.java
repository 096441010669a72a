/*
 * Loads the image at the address from itemData.getSize into bigImage and makes it the image that
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionTenListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    OptionTenListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getSize(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getSize();
            // Each tap appends again, so imageName x becomes x10, then x1010.
            fragment.imageName = fragment.imageName + "10";
        }
    }
}
