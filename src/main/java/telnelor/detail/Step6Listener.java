/*
 * On click, loads the current item's getDescription value into the big image and keeps it as
 * imageUrl.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class Step6Listener implements OnClickListener {
	
	final ItemDetailFragment2 owner;
	
	Step6Listener(ItemDetailFragment2 own){
		
		this.owner = own;
	}

	@Override
	public void onClick(View v) {
		
		owner.imageLoader.display(owner.currentItem.getDescription(), owner.bigImage, owner.progressBar1);
		owner.imageUrl = owner.currentItem.getDescription();
		// Adds on every click: two clicks turn x into x66.
		owner.imageName = owner.imageName + "6";
	
		
	}

}
