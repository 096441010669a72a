/*
 * Builds the home screen list. onCreateView publishes the instance in the static current field,
 * hides the activity's back button, binds the list to a HomeItemClickListener and starts a
 * HomeLoadTask with two endpoints; onDestroy cancels that task and dismisses any progress dialog.
 * loadItems and parseCompany turn JSON text into values: loadItems reads the home response cached
 * in PrefsStore and appends one HomeItem per entry to items, and parseCompany picks out a single
 * company value.
 */
package telnelor.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.data.HomeItem;
import telnelor.data.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * Points at the instance whose view was created most recently; it is set in onCreateView and
     * not cleared in this class.
     */
    public static HomeFragment current;
	View rootView;
    ArrayList<HomeItem> items;
    PrefsStore prefs;
    JSONArray jsonItems;
    ListView listView;
    ProgressDialog progressDialog;
    String homeResponse;
    HomeLoadTask loadTask;
    boolean connected;

    /**
     * Gets the home items from the stored home endpoint response
     * @param url not used; the home endpoint is fixed
     * @return the items to display
     */
    public ArrayList loadItems(String url){

    	try {
    		// The cached response is looked up in PrefsStore with the home endpoint URL as the
    		// key, which is why the url argument plays no part.
    		String json = prefs.loadString("http://www.catalog-api.example/webservice/index.php/jsoner/getHome");
    		JSONObject jsonObject = new JSONObject(json);
    		jsonItems = jsonObject.getJSONArray("items");

            if(jsonItems!=null){
    		    for(int i = 0; i<jsonItems.length(); i++){

                    JSONObject jsonObject2 = (JSONObject) jsonItems.get(i);

                    if(jsonObject2!=null){

                        HomeItem homeItem = new HomeItem();
                        // getString throws when a key is missing, and the exception is caught
                        // outside the loop, so entries before the bad one stay in items and the
                        // rest are skipped. Example: with three entries where the second lacks
                        // price, only the first is added.
                        String uri = jsonObject2.getString("image");
                        String price = jsonObject2.getString("price");
                        String title = jsonObject2.getString("title");

                        homeItem.setImage(uri);
                        homeItem.setPrice(price);
                        homeItem.setTitle(title);
                        homeItem.setId(jsonObject2.getString("id"));

                        items.add(homeItem);
                    }
                }
            }

		} catch (JSONException e) {
			System.out.println("Exception is ::"+ e);
 		}
    	return items;
    }

    public String parseCompany(String json){

    	String company = null;

    	try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray("Company");

            if(array!=null){
                // On an empty Company array getJSONObject(0) throws, and the catch leaves company
                // null, as it does for a missing key.
                JSONObject jsonObject2 = array.getJSONObject(0);
                company = jsonObject2.getString("value");
            }

		} catch (JSONException e) {
			System.out.println("Exception is ::"+ e);
 		}
    	return company;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    /**
     * Sets up the view and does some data initialization
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        current = this;
		rootView = inflater.inflate(R.layout.maindisplay, container, false);
        // getArguments() must not be null here; openHome in RequestQuoteFragment supplies both of
        // these keys.
        Bundle bundle = getArguments();
        bundle.getString("added_item_category");
        bundle.getInt("added_item_id", 1);

        // hide back button
        ImageView backImageView = (ImageView) getActivity().findViewById(R.id.backpress);
        backImageView.setVisibility(android.view.View.INVISIBLE);

        ListView listView = (ListView) rootView.findViewById(R.id.listView2);
        listView.setOnItemClickListener(new HomeItemClickListener(this));

        // initialize prefs
        prefs = new PrefsStore(getActivity());
        loadTask = new HomeLoadTask(this);

        loadTask.execute("http://www.catalog.example/webservice/index.php",
        "http://www.catalog.example/webservice/index.php/jsoner/getParams");
		return rootView;
	}

    @Override
    public void onDestroy(){
        super.onDestroy();

        // cancel the current task on fragment destroy
        // A fragment the system restored into the back stack may never have made its view or task.
        if (loadTask != null)
            loadTask.cancel(true);

        if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
        }
    }
}
