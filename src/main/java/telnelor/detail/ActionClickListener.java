/*
 * Thumbnail click handler for ItemDetailFragment2: loads the URL from currentItem.getRating() into
 * bigImage with progressBar1, records it as imageUrl, and appends "9" to imageName.
 */
package telnelor.detail;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {
    
    final ItemDetailFragment2 host;

    ActionClickListener(ItemDetailFragment2 host){
        this.host=host;
    }

    
    @Override 
    public void onClick(View v) {
            
        host.imageLoader.display(host.currentItem.getRating(),
	    	    	host.bigImage, host.progressBar1);
        host.imageUrl = host.currentItem.getRating();     
        host.imageName = host.imageName+"9";
        
    }
}
