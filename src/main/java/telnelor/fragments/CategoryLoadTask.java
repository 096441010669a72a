/*
 * Loads the category list for a MenuFragment off the UI thread and binds it to the fragment's
 * drawer list. fetchCategories runs in the background: it checks connectivity, posts to the given
 * URL when connected, caches the raw reply in the fragment's prefs and parses it into
 * fragment.items. showCategories then runs on the UI thread and, guided by the online flag set in
 * the background step, reparses the cache when offline and picks between a toast and a new
 * CategoryAdapter.
 */
package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.adapter.CategoryAdapter;
import telnelor.model.CatalogEntry;
import telnelor.net.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryLoadTask extends AsyncTask<String,ArrayList<CatalogEntry>,ArrayList<CatalogEntry>>{
	final MenuFragment fragment;
		public CategoryLoadTask(MenuFragment fragment) {
		super();
		this.fragment = fragment;
	}
	/*This class sees if the webservice is online or offline
	If its online it gets the categories from the webserver else from the local memory.In webmode it saves the response back to memory*/
		private boolean online;
		String responseBody;
		JSONObject root;
		JSONArray pro_groupArray;
		
		 /**
		  * Appends one CatalogEntry per element of Company[0].Pro_Group to fragment.items and
		  * returns that same list, so callers that assign the result keep the one shared list. A
		  * missing key or a non-object element throws JSONException, which is only printed;
		  * entries added before it stay, so the result can be partial or empty.
		  */
		 public ArrayList parseCategories(String response) {
			
			try {
				 root = new JSONObject(response);
				 pro_groupArray = root.getJSONArray("Company").getJSONObject(0).getJSONArray("Pro_Group");
				if(pro_groupArray!=null)
					{
				     for (int i=0;i < pro_groupArray.length();i++)
				     {
				     	JSONObject jsonobj = (JSONObject)pro_groupArray.get(i);
				     	if(jsonobj!=null)
				     	{
					    	 CatalogEntry entry = new CatalogEntry();
					    	 entry.setTitle(jsonobj.getString("title"));
					         entry.setId(jsonobj.getString("id"));            
							 entry.setIcon(jsonobj.getString("icon"));
							 
							 fragment.items.add(entry);
				     	}
				     }
		         }
			       
			} catch (JSONException e) {
				System.out.println("Exception is ::"+e);

			}
			 
			return fragment.items;
		}

	 @Override
	protected ArrayList<CatalogEntry> doInBackground(String... values) {

		 return  fetchCategories(values);
	 }
	 
	 @Override
	protected void onPostExecute(ArrayList<CatalogEntry> result) {
			                       
			showCategories(result);
	  }

	protected ArrayList<CatalogEntry> fetchCategories(String... values) {
			// Each run starts from a fresh empty list, into which this step and, when offline,
			// showCategories parse entries.
			fragment.items = new ArrayList<CatalogEntry>();
			String url = values[0];

			ConnectivityManager conn = null;
			 
			NetworkInfo info = null;
			// With the fragment detached there is no activity to ask, so info stays null and the
			// run counts as offline.
			if(fragment.isAdded()) {
			conn = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			info = conn.getActiveNetworkInfo();
			}
			// Written on the background thread and read in showCategories; AsyncTask runs
			// onPostExecute after doInBackground returns, so the value is visible there.
			online = (info != null && info.isConnected());
			if(online)
			{
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	
					nameValuePairs.add(new BasicNameValuePair("cust_id","63"));
					responseBody = JsonParser.postForJson(url,nameValuePairs);
	
					if(responseBody!=null)
					{
						// The raw body is cached before parsing, keyed by the endpoint address, so
						// the offline branch can reparse it later.
						fragment.prefs.putString("http://www.catalog-service.example/catalogwebservice/index.php/jsoner/getCategory",responseBody);
 						fragment.items = parseCategories(responseBody); 
					}
			}
		return fragment.items;
	}

	protected void showCategories(ArrayList<CatalogEntry> result) {
		super.onPostExecute(result);
		
		if(!online){//offline, load the cached response
			String cached = fragment.prefs.loadString("http://www.catalog-service.example/catalogwebservice/index.php/jsoner/getCategory");
			// With no cached body offline, only the toast is shown here; the branch below still
			// sets an adapter over the empty result.
			if(cached!=null){
					ArrayList<CatalogEntry> data = parseCategories(cached);
					if(fragment.isAdded()) {
					CategoryAdapter adapter = new CategoryAdapter(fragment.getActivity(),data);
						fragment.drawerList.setAdapter(adapter);
					}
				}
			else
				if(fragment.isAdded()) {
					Toast.makeText(fragment.getActivity(),R.string.Check_Internet ,Toast.LENGTH_LONG).show();}
		}
	                    
	    // Online with an empty result means the post returned null or the body yielded no entries.
	    if(result.isEmpty() && online) {
	    	                        if(fragment.isAdded()) {
	    	Toast.makeText(fragment.getActivity(),R.string.Slow_Network ,Toast.LENGTH_LONG).show();
	    	                        }
	    } else {
			if(fragment.isAdded()) {
				CategoryAdapter adapter = new CategoryAdapter(fragment.getActivity(),result);
	               fragment.drawerList.setAdapter(adapter); 
	        }
	    }

	}
}
