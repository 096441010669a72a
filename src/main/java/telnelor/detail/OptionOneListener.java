/*
 * Loads the image at the address from itemData.getDate into bigImage and makes it the image that
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionOneListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    OptionOneListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getDate(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getDate();
            // Each tap appends again, so imageName x becomes x1, then x11.
            fragment.imageName = fragment.imageName + "1";
        }
    }
}
