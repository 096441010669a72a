/*
 * Runs a category search for CategoryFragment and lists the results, falling back to a cached
 * response when offline. doInBackground resets fragment.items, records connectivity in the task's
 * own connected field, posts the category id, caches the reply and parses it. onPostExecute shows
 * the cached list, a message or the fetched list, then closes the dialog from onPreExecute.
 * parseItems appends to fragment.items, so the list passed to onPostExecute is the object the
 * offline branch fills.
 */
package telnelor.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.data.HomeItem;
import telnelor.adapter.ItemAdapter;
import telnelor.net.HttpHelper;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchItemsTask extends AsyncTask<String, Void, ArrayList<HomeItem>>{
	final CategoryFragment fragment;
    String response;
	private boolean connected;
	JSONObject item;
	/**
	 * JSONArray from the last parse, not the list parameter of the same name; it stays null when
	 * no reply parsed to an Item array.
	 */
	JSONArray items;
   	ListView listView;
	public SearchItemsTask(CategoryFragment fragment) {
	    this.fragment = fragment;
	}
	
	/**
	 * Each object in the Item array becomes a HomeItem appended to fragment.items, which is also
	 * returned. A JSONException, such as a missing key in an entry, stops the loop, is printed and
	 * keeps the entries added so far.
	 */
	public ArrayList<HomeItem> parseItems(String response){
		try {
			JSONObject jobj = new JSONObject(response);
			items = jobj.getJSONArray("Item");
	if(items!=null){
	   	for(int i = 0; i < items.length(); i++) {
	   			item = (JSONObject) items.get(i);
	   			      if(item!=null){
	   			      HomeItem homeitem = new HomeItem();
	   			   	  homeitem.setImage(item.getString("image"));
	   			   	  homeitem.setPrice(item.getString("price"));
	   			   	  homeitem.setTitle(item.getString("title"));
	   			      homeitem.setId(item.getString("id"));
	   				  fragment.items.add(homeitem);
	   					  }
	   				   }		
	   			  }
			} catch (JSONException e) {
				e.printStackTrace();
			}
	return fragment.items;	
 }
	@Override
	protected ArrayList<HomeItem> doInBackground(String... params) {
		fragment.items = new ArrayList<HomeItem>();	
		NetworkInfo activeNetworkInfo = null;
		if(fragment.isAdded()){
			   ConnectivityManager connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	      activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		}
	// When the fragment is detached, activeNetworkInfo stays null, so this counts as offline.
	connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
	if(connected){
				 List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
			     parameters.add(new BasicNameValuePair("message", fragment.categoryId));
			     
			  	  parameters.add(new BasicNameValuePair("customerid", "63"));
				HttpHelper httpClient = new HttpHelper();
			
			     response = httpClient.request(params[0], 2, parameters);
			     if(response!=null){
			    	 // The cache key is the getItem URL plus the mapped category id; the offline
			    	 // read in onPostExecute uses the same key.
			    	 fragment.prefs.putString("http://www.catalog-api.example/webservice/index.php/jsoner/getItem?&category_id="+fragment.prefs.loadString(fragment.categoryId), response);
		     		 fragment.items=parseItems(response);	
}
}
return fragment.items; 
}

@Override
protected void onPostExecute(ArrayList<HomeItem> items) {
	super.onPostExecute(items);	
    // Offline, items is still the empty fragment.items list, and parseItems below appends the
    // cached entries to that same list.
    if(!connected){
    if(fragment.isAdded()){
				 Toast.makeText(fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
    }
	// offline: show the cached response, if any
	String str=fragment.prefs.loadString("http://www.catalog-api.example/webservice/index.php/jsoner/getItem?&category_id="+fragment.prefs.loadString(fragment.categoryId));
	if(str!=null){
		ArrayList<HomeItem> items1=parseItems(str);
	if(items1!=null){
	listView = (ListView)fragment.rootView.findViewById(R.id.listView2);
	if(fragment.isAdded()){
	   ItemAdapter itemadapter = new ItemAdapter(fragment.getActivity(), items1, fragment.prefs.getString("getcurrency"));
	   listView.setAdapter(itemadapter);
}}}
}
// Connected and empty: a reply that did not parse to an Item array gives No_Result_Found, no reply
// gives Slow_Network, and an empty Item array shows nothing. Every other case, offline included,
// sets an adapter on items.
if (items.isEmpty()&&connected) {
if (response!=null&&this.items==null) {
fragment.titleView.setText(R.string.No_Result_Found);
} 
if (response==null&&this.items==null) {
	if(fragment.isAdded()){
Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
}}
} else {
listView = (ListView)fragment.rootView.findViewById(R.id.listView2);
if(fragment.isAdded()){
ItemAdapter itemadapter = new ItemAdapter(fragment.getActivity(), items, fragment.prefs.getString("getcurrency"));
listView.setAdapter(itemadapter);
}}
	// Closed on every path, after the list or message is shown.
	if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
fragment.progressDialog.dismiss();
} 
}
@Override
protected void onPreExecute() {
	super.onPreExecute();
	 if(fragment.isAdded()){
		   fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		   fragment.progressDialog.setIndeterminate(true);
		   fragment.progressDialog.setCancelable(true);
		   // show() returns a new dialog that replaces the one configured above.
		   fragment.progressDialog=ProgressDialog.show(fragment.getActivity(), "", "Loading.", true);
		   fragment.progressDialog.setContentView(R.layout.progress_layout);}
}
}
