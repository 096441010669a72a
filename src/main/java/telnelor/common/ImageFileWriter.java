package telnelor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an image to external storage as Telnelor/<name>.jpg, the file the share intents attach.
 * The context its callers pass is not needed for that.
 */
public class ImageFileWriter {
	final String name;

	public ImageFileWriter(String name, Context context) {
		this.name = name;
	}

	public File write(Bitmap bitmap) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "Telnelor");
		// mkdirs returns false when the folder already exists, so its result is not read; a folder
		// that cannot be made shows as the FileOutputStream below throwing.
		dir.mkdirs();
		// The same name overwrites the earlier file.
		File file = new File(dir, name + ".jpg");
		OutputStream os = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
		} finally {
			os.close();
		}
		return file;
	}
}
