package telnelor.cache;

import android.content.Context;

import java.io.File;

/** the DiskCache class chooses the directory for cached images and the file for each image URL
 *
 */
public class DiskCache {

    private File cacheDir;

    /**
     * Uses a folder on external storage when it is mounted, otherwise the app's internal cache
     * directory.
     */
    public DiskCache(Context context) {
        
      
        //Find the dir to save cached images
    	
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory() +"/Telnelor/thumbs/", "Telnelor_" + "Offline");
        else
            cacheDir = context.getCacheDir(); 

        if (!cacheDir.exists())
            cacheDir.mkdirs();

    }

    /** returns the cache file for the given URL, named after the URL's hash code
     */
    public File fileFor(String url) {

    	// URLs with equal hash codes share one file, and the name can be negative, e.g. "-1234".
    	String filename = String.valueOf(url.hashCode());

        return new File(cacheDir, filename);

    }

}
