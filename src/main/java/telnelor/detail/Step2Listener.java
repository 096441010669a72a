/*
 * On click, loads the current item's getEdition value into the big image and keeps it as imageUrl.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class Step2Listener implements OnClickListener {
	
	final ItemDetailFragment2 owner;
	
	Step2Listener(ItemDetailFragment2 own){
		this.owner = own;
	}
	

	@Override
	public void onClick(View v) {

		owner.imageLoader.display(owner.currentItem.getEdition(), owner.bigImage, owner.progressBar1);
		owner.imageUrl = owner.currentItem.getEdition();
		// Adds on every click: two clicks turn x into x22.
		owner.imageName = owner.imageName + "2";
	
		
	}

}
