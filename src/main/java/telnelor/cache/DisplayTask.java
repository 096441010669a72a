/*
 * Shows a loaded bitmap in the request's view and hides its progress bar; LoadTask posts it to the
 * loader's Handler.
 */
package telnelor.cache;

import android.graphics.Bitmap;
import android.view.View;

class DisplayTask implements Runnable
{
	final ImageLoader loader;
    Bitmap bitmap;
    ImageRequest request;

    public DisplayTask(ImageLoader loader, Bitmap b, ImageRequest r) {

        this.loader = loader;
    	bitmap = b;
        request=r;
    }

    @Override
    public void run()
    {
        // Checked again here because the view may have been given another URL while this task
        // waited.
        if(!loader.isStale(request)){
        	// With a null bitmap nothing changes, so the bar stays shown.
        	if(this.bitmap!=null) {

        	request.view.setImageBitmap(this.bitmap);
        	
    
      if (request.bar != null)
              request.bar.setVisibility(View.GONE);
        }
    }
}
}
