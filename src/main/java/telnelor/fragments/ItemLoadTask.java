package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.a.a_2;
import com.handybuzz.bharat.R;

import telnelor.a.ItemDetail;

/**
 * Parses the detail JSON held in itemid in the background, then fills the ItemDetailFragment2
 * views.
 */
class ItemLoadTask extends AsyncTask<String, Void, ItemDetail> {
	String itemId;
	  final ItemDetailFragment2 fragment;
      ItemLoadTask(ItemDetailFragment2 itemDetailFragment2) {
		 this.fragment=itemDetailFragment2;
	}
      protected ItemDetail loadItem(String... params) {
    	 	itemId=params[0];
	    // With a null id, fragment.item keeps its earlier value, which is null on first use.
	    if (itemId!= null) {
		fragment.item = fragment.parseItem(itemId);
	}

    	  return fragment.item;
      }
		protected void showItem(ItemDetail item) {
	    	 super.onPostExecute(item);
	     			if (item != null) {
	     				a_2 imageLoader = new a_2(fragment.activity);
	     				fragment.imageUrl = item.d();
	     				fragment.title = item.e();
	     				fragment.name = item.e() + item.b();
	     				(imageLoader.a(fragment.imageView)).a(fragment.imageUrl, true, true, 300, 0);
	     				fragment.titleView.setText(item.e());
	     				fragment.descriptionView.setText(item.f());
	     	   			// Price text is skipped for exactly "0.00".
	     	   			if (!item.g().equals("0.00")) {
	     	   				fragment.priceView.setText(item.g() + fragment.prtfs.c("getcurrency"));
	     	   			} 
	     	   			fragment.category.setText(item.c());
	     	   			fragment.descrip = item.a();
		    			fragment.titleCat.setText(fragment.descrip);
	     			} else if(fragment.isAdded()){
	     				Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
	     			}
	     	}
	 @Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected ItemDetail doInBackground(String... arg0) {
		return loadItem(arg0);
	}
	@Override
	protected void onPostExecute(ItemDetail item) {
		showItem(item);
	}
}
