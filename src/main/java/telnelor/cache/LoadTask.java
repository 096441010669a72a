/*
 * Runs on the loader's pool of five threads: gets the bitmap from disk or network, puts it in the
 * memory cache, then posts a DisplayTask to the Handler.
 */
package telnelor.cache;

import android.graphics.Bitmap;
import android.widget.ProgressBar;

class LoadTask implements Runnable {
   
	final ImageLoader loader;
    ImageRequest request;
    ProgressBar bar;


    LoadTask(ImageLoader loader, ImageRequest req, ProgressBar b) {
    	this.loader = loader;
    	request = req;
    	bar = b;
    }

    @Override
    public void run() {
        try {
            if (!loader.isStale(request)) //skip if the view now wants another URL
            {
            	//download the bitmap
                Bitmap bmp = loader.downloadBitmap(request.url);
                loader.memoryCache.put(request.url, bmp); //caching after download bitmap
                // The view may have been given another URL during the slow download; the result
                // then stays cached but is not shown.
                if (!loader.isStale(request)) {
                    DisplayTask task = new DisplayTask(loader, bmp, request);
                    loader.handler.post(task);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
