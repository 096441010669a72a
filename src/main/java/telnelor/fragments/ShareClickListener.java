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
 * Shares the current item: writes its image to a file and sends a chooser with that file attached.
 */
class ShareClickListener implements View.OnClickListener {
	final ItemDetailFragment fragment;
	ShareClickListener(ItemDetailFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
 String str = fragment.subtitle;
 Intent localIntent = new Intent();
 localIntent.setAction("android.intent.action.SEND");
 String[] arrayOfString = new String[1];
 arrayOfString[0] = fragment.description;
 // The image write runs asynchronously; the task opens the chooser once the file is written.
 ShareImageTask task = new ShareImageTask(new ImageFileWriter(str, fragment.getActivity()));
 task.execute(arrayOfString);
 // The path must match what ImageFileWriter writes: Telnelor/<subtitle>.jpg under external
 // storage.
 Uri localUri = Uri.fromFile(new File(Environment
    .getExternalStorageDirectory(), File.separator + "Telnelor" + File.separator + str + ".jpg"));
 localIntent.setType("image/*");
 localIntent.putExtra("android.intent.extra.TEXT", fragment.title);
 localIntent.putExtra("android.intent.extra.SUBJECT", fragment.imageUrl);
 localIntent.putExtra("android.intent.extra.STREAM", localUri);
 if(fragment.isAdded()){
 task.openWhenWritten(fragment, Intent.createChooser(localIntent, fragment.getActivity().getResources().getText(R.string.shared_App)));
 }
}
}
