/*
 * On click, loads the current item's getUrl value into the big image and keeps it as imageUrl.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class Step5Listener implements OnClickListener {
	
	final ItemDetailFragment2 owner;
	
	Step5Listener(ItemDetailFragment2 own){
		this.owner = own;
	}

	@Override
	public void onClick(View v) {
		
		owner.imageLoader.display(owner.currentItem.getUrl(), owner.bigImage, owner.progressBar1);
		owner.imageUrl = owner.currentItem.getUrl();
		// Adds on every click: two clicks turn x into x55.
		owner.imageName = owner.imageName + "5";
	
		
	}

}
