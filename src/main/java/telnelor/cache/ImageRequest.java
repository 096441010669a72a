/*
 * Bundles one load: the URL, the target view, a progress bar that may be null, and the owning
 * loader.
 */
package telnelor.cache;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ImageRequest {

final ImageLoader loader;
    public String url;
    public ImageView view;
    public ProgressBar bar;
    
   public ImageRequest(ImageLoader loader, String u, ImageView i, ProgressBar b) {
    	
    	this.loader = loader;
        url = u;
        view = i;
        bar = b;
    }
   
  

}
