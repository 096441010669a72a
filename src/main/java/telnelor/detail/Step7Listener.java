/*
 * On click, loads the current item's getCategory value into the big image and keeps it as
 * imageUrl.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class Step7Listener implements OnClickListener {
	
	final ItemDetailFragment2 owner;
	
	Step7Listener(ItemDetailFragment2 own){
		this.owner = own;
	}

	@Override
	public void onClick(View v) {

		
		owner.imageLoader.display(owner.currentItem.getCategory(), owner.bigImage, owner.progressBar1);
		owner.imageUrl = owner.currentItem.getCategory();
		// Adds on every click: two clicks turn x into x77.
		owner.imageName = owner.imageName + "7";
	
		
	}

}
