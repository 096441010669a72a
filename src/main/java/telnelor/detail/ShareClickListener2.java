package telnelor.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.handybuzz.bharat.R;

import java.io.File;

import telnelor.common.ImageFileWriter;
import telnelor.common.ShareImageTask;

class ShareClickListener2 implements View.OnClickListener {
   final ItemDetailFragment2 fragment;

   ShareClickListener2(ItemDetailFragment2 fragment) {
      this.fragment = fragment;
   }

   /**
    * Starts writing the selected image to storage and shares a file URI for it; the chooser opens
    * once the file is written.
    */
   @Override
   public void onClick(View view) {
      String imageName = fragment.imageName;
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      ShareImageTask task = new ShareImageTask(new ImageFileWriter(imageName, fragment.getActivity()));
      task.execute(fragment.imageUrl);
      // The path must match where ImageFileWriter saves the file: a folder named "Telnelor" and
      // imageName with ".jpg" appended.
      File imageFile = new File(Environment.getExternalStorageDirectory(), File.separator + "Telnelor" + File.separator + imageName + ".jpg");
      Uri imageUri = Uri.fromFile(imageFile);
      shareIntent.setType("image/*");
      shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.shareText);
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.itemTitle);
      shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
      // The chooser needs an attached activity; when the fragment is detached, nothing is shared.
      if (fragment.isAdded()) {
         task.openWhenWritten(fragment, Intent.createChooser(shareIntent, fragment.getResources().getText(R.string.shared_App)));
      }
   }
}
