package telnelor.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.handybuzz.bharat.R;

import java.io.File;

import telnelor.common.ImageFileWriter;
import telnelor.common.ShareImageTask;

/**
 * Shares the selected image as a JPEG named after imageName in the Telnelor folder of external
 * storage, with the description and the title as extras.
 */
class ShareClickListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    ShareClickListener(ItemDetailFragment itemdetailfragment) {
        fragment = itemdetailfragment;
    }

    @Override
    public void onClick(View view) {
        String imageName = fragment.imageName;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        ShareImageTask task = new ShareImageTask(new ImageFileWriter(imageName, fragment.getActivity()));
        // The download runs asynchronously; the task opens the chooser once the file is written.
        task.execute(fragment.imageUrl);
        // The path must match the name the writer uses, e.g. imageName "x3" gives
        // Telnelor/x3.jpg.
        Uri uri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(),
                File.separator + "Telnelor" + File.separator + imageName + ".jpg"));
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", fragment.shareText);
        intent.putExtra("android.intent.extra.SUBJECT", fragment.itemTitle);
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Starting an activity needs an attached fragment; if it is detached nothing is shown.
        if (fragment.isAdded())
            task.openWhenWritten(fragment, Intent.createChooser(intent, fragment.getActivity().getResources()
                    .getText(R.string.shared_App)));
    }
}
