package telnelor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.handybuzz.bharat.R;

import java.io.File;

import telnelor.common.ImageFileWriter;
import telnelor.common.ShareImageTask;

/**
 * Shares the ItemDetailFragment2 item: image file, description text and title subject.
 */
class ItemShareClickListener implements View.OnClickListener {
   final ItemDetailFragment2 fragment;
	ItemShareClickListener(ItemDetailFragment2 itemDetailFragment2) {
		this.fragment=itemDetailFragment2;
	}

	@Override
	public void onClick(View v) {
 // name is set only after ItemLoadTask finishes; a tap before that shares nothing.
 String str = fragment.name;
 if (str == null) return;
 Intent localIntent = new Intent();
 localIntent.setAction("android.intent.action.SEND");
 // Asynchronous write; the task opens the chooser once the file is written.
 ShareImageTask task = new ShareImageTask(new ImageFileWriter(str, fragment.getActivity()));
 task.execute(new String[]{fragment.imageUrl});
 Uri localUri = Uri.fromFile(new File(Environment
    .getExternalStorageDirectory(), File.separator + "Telnelor" + File.separator + str + ".jpg"));
 localIntent.setType("image/*");
 localIntent.putExtra("android.intent.extra.TEXT", fragment.descrip);
 localIntent.putExtra("android.intent.extra.TITLE", "");
 localIntent.putExtra("android.intent.extra.SUBJECT", fragment.title);
 localIntent.putExtra("android.intent.extra.STREAM", localUri);
  task.openWhenWritten(fragment, Intent.createChooser(localIntent, fragment.getResources().getText(R.string.shared_App)));
}
}
