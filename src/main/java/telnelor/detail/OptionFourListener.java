package telnelor.detail;

import android.view.View;

/**
 * Shows image 4 in the main thumbnail and marks it as the image to share.
 */
class OptionFourListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    OptionFourListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemData != null) {
            fragment.imageDownloader.display(fragment.itemData.getFormat(),
                    fragment.thumbnail11, fragment.progressBar1);
            fragment.priceText = fragment.itemData.getFormat();
            // The digit is appended to the name, so repeated taps keep making it longer, e.g. "x4"
            // then "x44".
            fragment.placeholder = (new StringBuilder(String
                    .valueOf(fragment.placeholder))).append("4").toString();
        }
    }
}
