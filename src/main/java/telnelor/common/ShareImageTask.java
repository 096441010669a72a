package telnelor.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the given url and hands it to the writer; yields the file, or null when
 * the download or the write fails.
 */
public class ShareImageTask extends AsyncTask<String, Void, File> {
	final ImageFileWriter writer;

	public ShareImageTask(ImageFileWriter writer) {
		this.writer = writer;
	}

	@Override
	protected File doInBackground(String... urls) {
		try {
			InputStream is = new URL(urls[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap == null ? null : writer.write(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
