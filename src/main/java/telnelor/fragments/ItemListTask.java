/*
 * Loads the product list for CategoryFragment2 in three steps. onPreExecute shows a progress
 * dialog; the background step checks connectivity, posts the customer and group ids, caches the
 * raw reply and parses it into the fragment's items; onPostExecute fills the list view. Offline,
 * it shows the group's cached reply if there is one, else a no-internet toast. State passes
 * through the fragment's fields (items, connected, responseText, progress) rather than through the
 * task.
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

import telnelor.adapter.ItemAdapter;
import telnelor.data.HomeItem;
import telnelor.net.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

	public class ItemListTask extends AsyncTask<String, Void, ArrayList>{
		final CategoryFragment2 fragment;
		public ItemListTask(CategoryFragment2 c){
			this.fragment=c;
		}
		
		@Override
		protected ArrayList doInBackground(String... urls) {
			return loadItems(urls);
		}
		
		protected ArrayList loadItems(String... urls) {
			// Reset before every load because parseItems appends to this list. Without the reset a
			// repeat load would duplicate rows, and the offline path in onPostExecute would meet a
			// null list.
			fragment.items = new ArrayList<HomeItem>();
			NetworkInfo netInfo = null;
			// A fragment that is not added leaves netInfo null, which counts as offline.
			if (fragment.isAdded()) {
				ConnectivityManager conMgr = (ConnectivityManager) fragment.getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
				netInfo = conMgr.getActiveNetworkInfo();
			}
			fragment.connected = netInfo != null && netInfo.isConnected();
			if (fragment.connected) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("customerId","63"));
				// The group id comes from the fragment's arguments.
				params.add(new BasicNameValuePair("group_id",fragment.groupId));
				fragment.responseText=JsonParser.postForJson(urls[0],params);
				if(fragment.responseText!=null){
					// The cache key joins a fixed URL text with the value prefs holds under
					// groupId. The offline read in onPostExecute must build the same key.
					fragment.prefs.putString("http://www.catalog.example/webservice/index.php/jsoner/getItem?&category_id="+fragment.prefs.loadString(fragment.groupId),fragment.responseText);
					fragment.items=fragment.parseItems(fragment.responseText);
				}
			} 
			return fragment.items;
		}

		@Override
		protected void onPostExecute(ArrayList items) {
			super.onPostExecute(items);
			ListView listView=(ListView) fragment.rootView.findViewById(R.id.listView2);
			if(!fragment.connected){
				String str=fragment.prefs.loadString("http://www.catalog.example/webservice/index.php/jsoner/getItem?&category_id="+fragment.prefs.loadString(fragment.groupId));
				if(str!=null){
					// Offline, parseItems appends the cached rows to the empty list set up in
					// loadItems, so the click listener sees the same rows as the adapter.
					ArrayList item = fragment.parseItems(str);
					if(item!=null){
						if (fragment.isAdded()) {
						listView.setAdapter(new ItemAdapter(fragment.getActivity(),item,fragment.prefs.getString("getcurrency")));
						}
					}
				}else{
					if (fragment.isAdded()) 
						Toast.makeText(fragment.getActivity(),R.string.Check_Internet, Toast.LENGTH_LONG).show();
				}
			}else{
				// Online with no rows, no adapter is set; a toast appears only under the check
				// below.
				if (items.isEmpty()) {
					if(fragment.responseText==null||fragment.itemsArray==null){
						if (fragment.isAdded()) 
							Toast.makeText(fragment.getActivity(),R.string.Slow_Network, Toast.LENGTH_LONG).show();
					}
				} else {
					ListView listView1 = (ListView) fragment.rootView.findViewById(R.id.listView2);
					if(fragment.isAdded()){
						listView1.setAdapter(new ItemAdapter(fragment.getActivity(),items,fragment.prefs.getString("getcurrency")));
					}
				}
			}
			// Runs after every branch, so the dialog from onPreExecute is closed whatever the
			// outcome.
			if (fragment.progress != null && fragment.progress.isShowing()) {
				fragment.progress.dismiss();
			}
		
	}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (fragment.isAdded()){ 
			// Any dialog built here is replaced by the one ProgressDialog.show creates on the next
			// line, which is made cancelable too. Only the shown one is dismissed later.
			fragment.progress = new ProgressDialog(fragment.getActivity());
			fragment.progress.setIndeterminate(true);
			fragment.progress.setCancelable(true);
			fragment.progress=ProgressDialog.show(fragment.getActivity(), "", "Loading...", true, true);
			fragment.progress.setContentView(R.layout.progress_layout);
		}
		}
	}
