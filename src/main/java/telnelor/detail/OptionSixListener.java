/*
 * Shows the image at the address from itemData.getDescription in bigImage and makes it the image
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionSixListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    OptionSixListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getDescription(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getDescription();
            // Each tap appends again, so imageName x becomes x6, then x66.
            fragment.imageName = fragment.imageName + "6";
        }
    }
}
