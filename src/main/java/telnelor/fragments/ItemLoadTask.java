/*
 * Fills ItemDetailFragment2's views from an item parsed off the main thread. loadItem hands
 * params[0] to fragment.parseItem as JSON text and keeps the result in fragment.item;
 * onPostExecute passes it to showItem. showItem sets imageUrl, title, name and description for the
 * share listener and writes the views, or shows Slow_Network when the item is null.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.handybuzz.bharat.R;

import telnelor.model.item.CatalogItem;

class ItemLoadTask extends AsyncTask<String, Void, CatalogItem> {
	String itemId;
	  final ItemDetailFragment2 fragment;
      ItemLoadTask(ItemDetailFragment2 itemDetailFragment2) {
		 this.fragment=itemDetailFragment2;
	}
      protected CatalogItem loadItem(String... params) {
    	 	itemId=params[0];
	    if (itemId!= null) {
		fragment.item = fragment.parseItem(itemId);
	}

    	  return fragment.item;
      }
		protected void showItem(CatalogItem item) {
	    	 super.onPostExecute(item);
	     			if (item != null) {
	     				AQuery imageLoader = new AQuery(fragment.activity);
	     				fragment.imageUrl = item.getDate();
	     				fragment.title = item.getTitle();
	     				fragment.name = item.getTitle() + item.getPages();
	     				(imageLoader.id(fragment.imageView)).image(fragment.imageUrl, true, true, 300, 0);
	     				fragment.titleView.setText(item.getTitle());
	     				fragment.descriptionView.setText(item.getAuthor());
	     	   			// The price is shown with the stored currency unless it is exactly "0.00";
	     	   			// then priceView keeps its layout text.
	     	   			if (!item.getPublisher().equals("0.00")) {
	     	   				fragment.priceView.setText(item.getPublisher() + fragment.prefs.getString("getcurrency"));
	     	   			} 
	     	   			fragment.category.setText(item.getLanguage());
	     	   			fragment.description = item.getIsbn();
		    			fragment.titleCat.setText(fragment.description);
	     			} else if(fragment.isAdded()){
	     				Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
	     			}
	     	}
	 @Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected CatalogItem doInBackground(String... arg0) {
		return loadItem(arg0);
	}
	@Override
	protected void onPostExecute(CatalogItem item) {
		showItem(item);
	}
}
