/*
 * Turns saved favourites into list rows off the UI thread. Each entry's stored JSON text is
 * parsed, and the first object of its items array becomes a HomeItem in the fragment's
 * favouriteItems. onPostExecute then sets an ItemAdapter using the saved currency, or shows a
 * no-favourites toast if no rows were built.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.adapter.ItemAdapter;
import telnelor.model.FavouriteItem;
import telnelor.data.HomeItem;
import telnelor.data.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteLoadTask extends AsyncTask<ArrayList, HomeItem, ArrayList> {
	JSONObject json;
	String itemJson;
	ListView listView;
	final FavouriteFragment fragment;
	
	public FavouriteLoadTask(FavouriteFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	protected ArrayList doInBackground(ArrayList... arrayLists) {
		return loadFavourites(arrayLists);
	}
	
	/**
	 * Walks fragment.count entries of the first list argument, so count must not exceed that
	 * list's size. Entries with null text are skipped. A JSONException ends the loop but keeps the
	 * rows built so far: with three entries where the second lacks price, one row is returned.
	 */
	protected ArrayList loadFavourites(ArrayList... arrayLists) {
		fragment.favouriteItems=new ArrayList<HomeItem>();
		try {
			for(int i=0;i<fragment.count;i++){
				FavouriteItem fitem=(FavouriteItem) arrayLists[0].get(i);
				itemJson=fitem.getUrl();
				if(itemJson!=null){
					JSONArray array= new JSONObject(itemJson).getJSONArray("items");
					if(array!=null){
						json=array.getJSONObject(0);
						if(json!=null){
							HomeItem item=new HomeItem();
							item.setImage(json.getString("image"));
							item.setPrice(json.getString("price"));
							item.setTitle(json.getString("title"));
							item.setId(json.getString("id"));
							fragment.favouriteItems.add(item);
						}
					}
				}
			}
			
		} catch (JSONException e) {
			System.out.println("Exception is ::"+e);
		}
        return fragment.favouriteItems;
	}
	
	@Override
	protected void onPostExecute(ArrayList items) {
		super.onPostExecute(items);
		if(items.isEmpty()){
			if (fragment.isAdded()) 
			Toast.makeText(fragment.activity,R.string.No_Favourite_Found, Toast.LENGTH_LONG).show();
		}else{
			
			fragment.titleView.setText(R.string.favourite_Massage);
			if(fragment.isAdded()){
			PrefsStore store=new PrefsStore(fragment.getActivity());
	       listView =(ListView) fragment.rootView.findViewById(R.id.listView2);
		 // Prices are shown with the currency stored under getcurrency.
		 ItemAdapter adapter=new ItemAdapter(fragment.activity, items,store.getString("getcurrency"));
         listView.setAdapter(adapter);
        }
        }
	}
}
