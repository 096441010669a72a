/*
 * Loads the image at the address from itemData.getUrl into bigImage and makes it the image that
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionFiveListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    OptionFiveListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getUrl(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getUrl();
            // Each tap appends again, so imageName x becomes x5, then x55.
            fragment.imageName = fragment.imageName + "5";
        }
    }
}
