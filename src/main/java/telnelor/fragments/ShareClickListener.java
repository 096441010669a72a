/*
 * Shares the current item of ItemDetailFragment: ShareImageTask writes the image at
 * fragment.imageUrl to a file named after fragment.name, and a SEND intent with the description as
 * text, the title as subject and that file's URI as stream is wrapped in a chooser the task opens
 * once writing finishes.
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

class ShareClickListener implements View.OnClickListener {
	final ItemDetailFragment fragment;
	ShareClickListener(ItemDetailFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
 String name = fragment.name;
 Intent intent = new Intent();
 intent.setAction("android.intent.action.SEND");
 // The image write runs asynchronously; the task opens the chooser once the file is written.
 ShareImageTask task = new ShareImageTask(new ImageFileWriter(name, fragment.getActivity()));
 task.execute(fragment.imageUrl);
 // The path must match what ImageFileWriter writes: Telnelor/<name>.jpg under external
 // storage.
 Uri uri = Uri.fromFile(new File(Environment
    .getExternalStorageDirectory(), File.separator + "Telnelor" + File.separator + name + ".jpg"));
 intent.setType("image/*");
 intent.putExtra("android.intent.extra.TEXT", fragment.description);
 intent.putExtra("android.intent.extra.SUBJECT", fragment.title);
 intent.putExtra("android.intent.extra.STREAM", uri);
 // The chooser is handed over only while the fragment is attached; the image write started above
 // runs either way.
 if(fragment.isAdded()){
 task.openWhenWritten(fragment, Intent.createChooser(intent, fragment.getActivity().getResources().getText(R.string.shared_App)));
 }
}
}
