/*
 * Shares the current item of ItemDetailFragment2: ShareImageTask writes the image at
 * fragment.imageUrl to a file named after fragment.name, and a SEND intent carrying the
 * description, title and that file's URI is wrapped in a chooser the task opens once the file is
 * written.
 */
package telnelor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.handybuzz.bharat.R;

import java.io.File;

import telnelor.common.ImageFileWriter;
import telnelor.common.ShareImageTask;

class ItemShareClickListener implements View.OnClickListener {
   final ItemDetailFragment2 fragment;
	ItemShareClickListener(ItemDetailFragment2 itemDetailFragment2) {
		this.fragment=itemDetailFragment2;
	}

	@Override
	public void onClick(View v) {
 // name is set only after ItemLoadTask finishes; a tap before that shares nothing.
 String name = fragment.name;
 if (name == null) return;
 Intent intent = new Intent();
 intent.setAction("android.intent.action.SEND");
 // Asynchronous write; the task opens the chooser once the file is written.
 ShareImageTask task = new ShareImageTask(new ImageFileWriter(name, fragment.getActivity()));
 task.execute(fragment.imageUrl);
 // For name Lamp17 the stream URI points at Telnelor/Lamp17.jpg under external storage.
 Uri uri = Uri.fromFile(new File(Environment
    .getExternalStorageDirectory(), File.separator + "Telnelor" + File.separator + name + ".jpg"));
 intent.setType("image/*");
 intent.putExtra("android.intent.extra.TEXT", fragment.description);
 intent.putExtra("android.intent.extra.TITLE", "");
 intent.putExtra("android.intent.extra.SUBJECT", fragment.title);
 intent.putExtra("android.intent.extra.STREAM", uri);
  task.openWhenWritten(fragment, Intent.createChooser(intent, fragment.getResources().getText(R.string.shared_App)));
}
}
