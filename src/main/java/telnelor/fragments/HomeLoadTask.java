/*
 * Loads the home list off the main thread and shows it, falling back to the cached home response
 * when offline. loadHome sets fragment.connected, stores the currency, posts the home request,
 * then caches and parses the reply into fragment.items. showHome picks the cached, error or live
 * path from that flag and the list's size. State is shared with HomeFragment through items,
 * connected, homeResponse, prefs and progressDialog.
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

import org.apache.http.message.BasicNameValuePair;

import telnelor.data.HomeItem;
import telnelor.adapter.ProgressItemAdapter;
import telnelor.net.JsonParser;

public class HomeLoadTask extends AsyncTask<String, Void, ArrayList<HomeItem>> {
    final HomeFragment fragment;
	public HomeLoadTask(HomeFragment fragment) {
		this.fragment=fragment;
	}
/**
 * params[0] is the home URL and params[1] the currency URL; with no connection or no home reply
 * the fresh empty list is returned.
 */
protected ArrayList<HomeItem> loadHome(String... params) {
	fragment.items = new ArrayList<HomeItem>();
	NetworkInfo activeNetworkInfo = null;
	// Detached, there is no activity to ask, so activeNetworkInfo stays null and showHome takes
	// the offline path.
	if(fragment.isAdded()){
	ConnectivityManager connectivityManager = (ConnectivityManager)fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	}
	// showHome branches on this connectivity flag.
	fragment.connected = ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected()));
	if (fragment.connected) {
		//Currency Service Request
		String json=JsonParser.getJson(params[1]);
		if(json!=null){
			// The currency is stored only when both the request and parseCompany succeed, so an
			// earlier value survives a failure.
			String currency=fragment.parseCompany(json);
			if(currency!=null){
			fragment.prefs.putString("getcurrency", currency);
		}
	}	
	//Home Service Request//	
	List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
	parameters.add(new BasicNameValuePair("customerIdgetHome", "63"));
	  // The raw home response is kept in fragment.homeResponse and cached under the getHome URL
	  // before parsing.
	  fragment.homeResponse = JsonParser.postForJson(params[0],parameters);	
	  if (fragment.homeResponse!= null) {
			fragment.prefs.putString("http://www.catalog-api.example/webservice/index.php/jsoner/getHome", fragment.homeResponse);
			fragment.items = fragment.loadItems(fragment.homeResponse);			
				}
		 }
		return fragment.items;
	}
/**
 * Offline with a cache: cached list; offline without: Check_Internet; online but empty:
 * Slow_Network; otherwise the fetched list.
 */
protected void showHome(ArrayList<HomeItem> items) {
super.onPostExecute(items);
if (!fragment.connected) {
	String str = fragment.prefs.loadString("http://www.catalog-api.example/webservice/index.php/jsoner/getHome");
	if(str!=null){
		ArrayList<HomeItem> items1=fragment.loadItems(str);
	if(items1!=null){
	fragment.listView = (ListView)fragment.rootView.findViewById(R.id.listView2);
	if(fragment.isAdded()){
	ProgressItemAdapter itemadapter = new ProgressItemAdapter(fragment.getActivity(),items1,fragment.prefs.getString("getcurrency"));
	fragment.listView.setAdapter(itemadapter);
}}} 
else {
	if(fragment.isAdded()){
Toast.makeText(fragment.getActivity(),R.string.Check_Internet, Toast.LENGTH_LONG).show();}
}} 
else if (items.isEmpty()) {
	if(fragment.isAdded()){
Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();	}
}
 else {
fragment.listView = (ListView)fragment.rootView.findViewById(R.id.listView2);
if(fragment.isAdded()){
ProgressItemAdapter itemadapter = new ProgressItemAdapter(fragment.getActivity(),items,fragment.prefs.getString("getcurrency"));
fragment.listView.setAdapter(itemadapter);}

}
// Reached on every branch, so the dialog from onPreExecute closes whatever was shown.
if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
fragment.progressDialog.dismiss();
}  
}
@Override
protected ArrayList<HomeItem> doInBackground(String... arg0) {
return loadHome(arg0);
}
@Override
protected void onPostExecute(ArrayList<HomeItem> items) {
showHome(items);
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
		fragment.progressDialog.setContentView(R.layout.progress_layout);
	}
	}
}
