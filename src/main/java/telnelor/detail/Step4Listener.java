/*
 * On click, loads the current item's getFormat value into the big image and keeps it as imageUrl.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class Step4Listener implements OnClickListener {
	
	final ItemDetailFragment2 owner;
	
	Step4Listener(ItemDetailFragment2 own){
		this.owner = own;
	}

	@Override
	public void onClick(View v) {

		owner.imageLoader.display(owner.currentItem.getFormat(), owner.bigImage, owner.progressBar1);
		owner.imageUrl = owner.currentItem.getFormat();
		// Adds on every click: two clicks turn x into x44.
		owner.imageName = owner.imageName + "4";
	
		
	}

}
