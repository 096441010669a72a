package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.a.a_2;
import com.handybuzz.bharat.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import telnelor.a.ItemDetail;
import telnelor.net.HttpHelper;

/**
 * Fetches one item's details by itemId, caches the raw response, and fills ItemDetailFragment.
 */
class ItemDetailTask extends AsyncTask<String, Void, ItemDetail> {
	 final ItemDetailFragment fragment;
  ItemDetailTask(ItemDetailFragment fragment) {
		 this.fragment=fragment;
	}
  protected ItemDetail loadItemDetails(String... params) {
	  ItemDetail item = null;
	  NetworkInfo activeNetworkInfo = null;
   if (fragment.isAdded()){
 ConnectivityManager connectivityManager = (ConnectivityManager)fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
 activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
 }
 // fragment.liked is used here as the connectivity flag, not as a like state. showItemDetails
 // reads it to pick the cached path.
 fragment.liked = ((activeNetworkInfo != null) &&  (activeNetworkInfo.isConnected()));
 if (fragment.liked) {
 List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
 parameters.add(new BasicNameValuePair("customerId1", "63"));
 parameters.add(new BasicNameValuePair("pro_id", fragment.itemId));
 HttpHelper itemDetailClient = new HttpHelper();
 // The raw response is kept in fragment.label, which the favourite listener also uses as the
 // favourite key.
 fragment.label = itemDetailClient.a(params[0], 2, parameters);
 if (fragment.label != null) {
	 // The cache key is this URL plus the mapped itemId. The offline branch reads the same key.
	 fragment.prefs.b("http://www.catalog-api.example/webservice/index.php/jsoner/getItemDetails?item_id="+fragment.prefs.a(fragment.itemId),fragment.label);
 item = fragment.parseItem(fragment.label);
 }
 }
 		return item;
 		}
protected void showItemDetails(ItemDetail item) {
	super.onPostExecute(item);
    a_2 imageLoader = new a_2(fragment.activity);
// Offline: rebuild the view from the cached response. A missing cache gives the Check_Internet
// toast.
if (!fragment.liked) {
// offline: read the cached details
fragment.label =fragment.prefs.b("http://www.catalog-api.example/webservice/index.php/jsoner/getItemDetails?item_id="+fragment.prefs.a(fragment.itemId));
if (fragment.label != null) {
ItemDetail item1 = fragment.parseItem(fragment.label);
if (item1 != null) {
	fragment.description = item1.d();
	fragment.imageUrl = item1.e();
	fragment.subtitle = item1.e() + item1.b();
(imageLoader.a(fragment.imageView)).a(fragment.description, true, true, 300, 0);
fragment.titleView.setText(item1.e());
fragment.priceView.setText(item1.f());
// The price text is skipped when the value is exactly "0.00". A null g() would throw.
if (!item1.g().equals("0.00")) {
fragment.descriptionView.setText(item1.g() + fragment.prefs.c("getcurrency"));
} 
fragment.categoryView.setText(item1.c());
// The favourite state is looked up by the whole cached response string.
fragment.loaded = fragment.imageLoader.b(fragment.label);
if (fragment.loaded) {
	if(fragment.isAdded()){
	fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
	}} 
else if (fragment.loaded){
	if(fragment.isAdded()){
	fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
 }	} 
	fragment.title = item1.a();
	fragment.listTitleView.setText(fragment.title);
} 
}
else{
	if(fragment.isAdded()){
	Toast.makeText(fragment.getActivity(),R.string.Check_Internet, Toast.LENGTH_LONG).show();}
	}
	} else if (item != null) {
		fragment.description = item.d();
		fragment.imageUrl = item.e();
		fragment.subtitle = item.e() + item.b();
      (imageLoader.a(fragment.imageView)).a(fragment.description, true, true, 300, 0);
	  fragment.titleView.setText(item.e());
	  fragment.priceView.setText(item.f());
         if (!item.g().equals("0.00")) {
	     fragment.descriptionView.setText(item.g() + fragment.prefs.c("getcurrency"));
            } 
fragment.categoryView.setText(item.c());
fragment.loaded = fragment.imageLoader.b(fragment.label);
// The online path sets either icon. In the offline branch above, only the selected icon is ever
// set.
if (fragment.loaded) {
	if(fragment.isAdded()){
	  fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
	}} 
else{
	if(fragment.isAdded()){
	fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
}
}
	fragment.title = item.a();
	fragment.listTitleView.setText(fragment.title);
} else{
	if(fragment.isAdded()){
	Toast.makeText(fragment.getActivity(), R.string.Slow_Network,  Toast.LENGTH_LONG).show();}
	}
		}
@Override
protected void onPreExecute() {
	super.onPreExecute();
}
@Override
protected ItemDetail doInBackground(String... arg0) {
	// Only the first argument is passed on.
	return loadItemDetails(arg0[0]);
}
@Override
protected void onPostExecute(ItemDetail item) {
	showItemDetails(item);
}
}
