/*
 * Shows the image at the address from itemData.getEdition in bigImage and makes it the image
 * ShareClickListener shares.
 */
package telnelor.detail;

import android.view.View;

class OptionTwoListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    OptionTwoListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getEdition(),
                    fragment.bigImage, fragment.progressBar1);
            fragment.imageUrl = fragment.itemData.getEdition();
            // Each tap appends again, so imageName x becomes x2, then x22.
            fragment.imageName = fragment.imageName + "2";
        }
    }
}
