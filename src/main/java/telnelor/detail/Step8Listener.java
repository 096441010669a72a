/*
 * On click, loads the current item's getPrice value into the big image and keeps it as imageUrl.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class Step8Listener implements OnClickListener {
	
	final ItemDetailFragment2 owner;
	
	Step8Listener(ItemDetailFragment2 own){
		this.owner = own;
	}

	
	@Override
	public void onClick(View v) {

		owner.imageLoader.display(owner.currentItem.getPrice(), owner.bigImage, owner.progressBar1);
		owner.imageUrl = owner.currentItem.getPrice();
		// Adds on every click: two clicks turn x into x88.
		owner.imageName = owner.imageName + "8";
		

		
		
	}

}
