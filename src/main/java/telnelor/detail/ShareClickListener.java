package telnelor.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.handybuzz.bharat.R;

import java.io.File;
import java.util.Objects;

import telnelor.common.ImageFileWriter;
import telnelor.common.ShareImageTask;

/**
 * Shares the selected image as a JPEG named after placeholder in the Telnelor folder of external
 * storage, with title and page URL as extras.
 */
class ShareClickListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    ShareClickListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        String s = fragment.placeholder;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        ShareImageTask shareimagetask = new ShareImageTask(
                Objects.requireNonNull(new ImageFileWriter(s,
                        fragment.getActivity())));
        String as[] = new String[1];
        as[0] = fragment.priceText;
        // The download runs asynchronously; the task opens the chooser once the file is written.
        shareimagetask.execute(as);
        // The path must match the name the writer uses, e.g. placeholder "x3" gives
        // Telnelor/x3.jpg.
        Uri uri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(),
                (new StringBuilder(String.valueOf(File.separator)))
                        .append("Telnelor").append(File.separator).append(s)
                        .append(".jpg").toString()));
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", fragment.title);
        intent.putExtra("android.intent.extra.SUBJECT", fragment.pageUrl);
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Starting an activity needs an attached fragment; if it is detached nothing is shown.
        if (fragment.isAdded())
            shareimagetask.openWhenWritten(fragment, Intent.createChooser(intent, fragment.getActivity().getResources()
                    .getText(R.string.shared_App)));
    }
}
