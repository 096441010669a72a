/*
 * On click, loads the current item's getSeries value into the big image and keeps it as imageUrl.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class Step3Listener implements OnClickListener{
	
	final ItemDetailFragment2 owner;
	
	Step3Listener(ItemDetailFragment2 own){
		this.owner = own;
	}

	@Override
	public void onClick(View v) {
		
		owner.imageLoader.display(owner.currentItem.getSeries(), owner.bigImage, owner.progressBar1);
		owner.imageUrl = owner.currentItem.getSeries();
		// Adds on every click: two clicks turn x into x33.
		owner.imageName = owner.imageName + "3";
	
		
	}

}
