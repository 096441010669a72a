package telnelor.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the given url and hands it to the writer; yields the file, or null when
 * the download or the write fails. A chooser given to openWhenWritten opens when that is done.
 */
public class ShareImageTask extends AsyncTask<String, Void, File> {
	final ImageFileWriter writer;
	Fragment fragment;
	Intent chooser;

	public ShareImageTask(ImageFileWriter writer) {
		this.writer = writer;
	}

	/** Opens the chooser from the fragment, if it is still attached, once the file is written. */
	public void openWhenWritten(Fragment fragment, Intent chooser) {
		this.fragment = fragment;
		this.chooser = chooser;
	}

	@Override
	protected void onPostExecute(File file) {
		// This runs on the main thread after the write; startActivity on a fragment that is no
		// longer added would throw, so then nothing opens.
		if (fragment != null && fragment.isAdded()) {
			fragment.startActivity(chooser);
		}
	}

	@Override
	protected File doInBackground(String... urls) {
		try {
			// Only the first url is used.
			InputStream is = new URL(urls[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			// decodeStream returns null for data it cannot decode; that yields null and no file is
			// written.
			return bitmap == null ? null : writer.write(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
