/*
 * Fetches one item's details for ItemDetailFragment and fills its views, using a cached copy of
 * the response when offline. loadItemDetails records connectivity in fragment.connected, posts the
 * item id to the detail URL, keeps the raw reply in fragment.itemResponse, caches it and parses it
 * with fragment.parseItem. showItemDetails either reparses the cached reply or uses the parsed
 * item, writes text, image and favourite icon, and sets the imageUrl, title, name and description
 * fields that ShareClickListener reads.
 */
package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.handybuzz.bharat.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import telnelor.model.item.CatalogItem;
import telnelor.net.HttpHelper;

class ItemDetailTask extends AsyncTask<String, Void, CatalogItem> {
	 final ItemDetailFragment fragment;
  ItemDetailTask(ItemDetailFragment fragment) {
		 this.fragment=fragment;
	}
  /**
   * Only params[0], the detail URL, is used; the id comes from fragment.itemId. Returns null when
   * offline, detached, with no reply or when parsing fails.
   */
  protected CatalogItem loadItemDetails(String... params) {
	  CatalogItem item = null;
	  NetworkInfo activeNetworkInfo = null;
   if (fragment.isAdded()){
 ConnectivityManager connectivityManager = (ConnectivityManager)fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
 activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
 }
 // showItemDetails reads fragment.connected to pick the cached path.
 fragment.connected = ((activeNetworkInfo != null) &&  (activeNetworkInfo.isConnected()));
 if (fragment.connected) {
 List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
 parameters.add(new BasicNameValuePair("customerId1", "63"));
 parameters.add(new BasicNameValuePair("pro_id", fragment.itemId));
 HttpHelper itemDetailClient = new HttpHelper();
 // The raw response is kept in fragment.itemResponse, which the favourite listener also uses as
 // the favourite key.
 fragment.itemResponse = itemDetailClient.request(params[0], 2, parameters);
 if (fragment.itemResponse != null) {
	 // The key is the detail URL plus the value stored under the item id; HomeItemClickListener
	 // stores each id under itself, so for id 17 the key ends in item_id=17, the same key the
	 // offline branch reads.
	 fragment.prefs.putString("http://www.catalog-api.example/webservice/index.php/jsoner/getItemDetails?item_id="+fragment.prefs.loadString(fragment.itemId),fragment.itemResponse);
 item = fragment.parseItem(fragment.itemResponse);
 }
 }
 		return item;
 		}
protected void showItemDetails(CatalogItem item) {
	super.onPostExecute(item);
    AQuery imageLoader = new AQuery(fragment.activity);
if (!fragment.connected) {
// offline: read the cached details
fragment.itemResponse =fragment.prefs.loadString("http://www.catalog-api.example/webservice/index.php/jsoner/getItemDetails?item_id="+fragment.prefs.loadString(fragment.itemId));
// itemResponse now holds the cached text, so the favourite lookup below and FavouriteClickListener
// use it as the key offline too.
if (fragment.itemResponse != null) {
CatalogItem item1 = fragment.parseItem(fragment.itemResponse);
// If the cached text no longer parses, nothing is shown and no toast appears.
if (item1 != null) {
	fragment.imageUrl = item1.getDate();
	fragment.title = item1.getTitle();
	fragment.name = item1.getTitle() + item1.getPages();
(imageLoader.id(fragment.imageView)).image(fragment.imageUrl, true, true, 300, 0);
fragment.titleView.setText(item1.getTitle());
// Views are filled crosswise: priceView gets getAuthor, descriptionView the price from
// getPublisher plus the stored currency, categoryView getLanguage and listTitleView the
// description held in getIsbn.
fragment.priceView.setText(item1.getAuthor());
// The price text is skipped when the value is exactly "0.00". A null getPublisher() would throw.
if (!item1.getPublisher().equals("0.00")) {
fragment.descriptionView.setText(item1.getPublisher() + fragment.prefs.getString("getcurrency"));
} 
fragment.categoryView.setText(item1.getLanguage());
// The favourite lookup uses the whole response text as its key.
fragment.liked = fragment.favoritesDb.containsUrl(fragment.itemResponse);
if (fragment.liked) {
	if(fragment.isAdded()){
	fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
	}} 
else {
	if(fragment.isAdded()){
	fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
 }	} 
	fragment.description = item1.getIsbn();
	fragment.listTitleView.setText(fragment.description);
} 
}
else{
	if(fragment.isAdded()){
	Toast.makeText(fragment.getActivity(),R.string.Check_Internet, Toast.LENGTH_LONG).show();}
	}
	} else if (item != null) {
		fragment.imageUrl = item.getDate();
		fragment.title = item.getTitle();
		// name joins title and id, so title Lamp with id 17 gives Lamp17; ShareClickListener uses
		// it as the image file name.
		fragment.name = item.getTitle() + item.getPages();
      (imageLoader.id(fragment.imageView)).image(fragment.imageUrl, true, true, 300, 0);
	  fragment.titleView.setText(item.getTitle());
	  fragment.priceView.setText(item.getAuthor());
         if (!item.getPublisher().equals("0.00")) {
	     fragment.descriptionView.setText(item.getPublisher() + fragment.prefs.getString("getcurrency"));
            } 
fragment.categoryView.setText(item.getLanguage());
fragment.liked = fragment.favoritesDb.containsUrl(fragment.itemResponse);
// Like the offline branch above, the online path sets either icon.
if (fragment.liked) {
	if(fragment.isAdded()){
	  fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
	}} 
else{
	if(fragment.isAdded()){
	fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
}
}
	fragment.description = item.getIsbn();
	fragment.listTitleView.setText(fragment.description);
} else{
	// Online but item is null: either no reply arrived or parseItem failed.
	if(fragment.isAdded()){
	Toast.makeText(fragment.getActivity(), R.string.Slow_Network,  Toast.LENGTH_LONG).show();}
	}
		}
@Override
protected void onPreExecute() {
	super.onPreExecute();
}
@Override
protected CatalogItem doInBackground(String... arg0) {
	// Only the first argument is forwarded, so callers pass the detail URL alone.
	return loadItemDetails(arg0[0]);
}
@Override
protected void onPostExecute(CatalogItem item) {
	showItemDetails(item);
}
}
