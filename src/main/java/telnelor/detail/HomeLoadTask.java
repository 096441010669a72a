/*
 * Loads the home screen data for HomeFragment2 and shows it. onPreExecute opens a progress dialog.
 * doInBackground delegates to fetchHome, which checks connectivity and, when connected and not
 * after a configuration change, requests three URLs, caches the responses in prefs and parses the
 * home items. onPostExecute delegates to showHome, which fills the grid and banner, using the
 * cache when offline or after a configuration change, then dismisses the dialog and clears
 * configChanged. Shared state lives in the host fragment's fields.
 */
package telnelor.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.activity.ExpandableHeightGridView;
import telnelor.adapter.ProgressItemAdapter;
import telnelor.cache.ImageLoader;
import telnelor.net.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeLoadTask  extends AsyncTask<String, String , ArrayList>{

    final HomeFragment2 host;

    public HomeLoadTask(HomeFragment2 host){
        this.host = host;
    }

    /**
     * Runs on the background thread but writes host fields that showHome later reads; AsyncTask
     * makes those writes visible to onPostExecute.
     */
    protected ArrayList fetchHome(String... params) {
          
         
            // A fresh empty list is made on each run. When offline or after a configuration change
            // nothing is fetched, and this empty list is returned.
            host.items = new ArrayList();
            List<NameValuePair> nameValuePair ;
            
	     NetworkInfo activeNetInfo = null;	
            // When the fragment is detached, getActivity would be null, so the lookup is skipped
            // and the null network info counts as not connected.
            if(host.isAdded()){    
	     ConnectivityManager connectivityManager = (ConnectivityManager)
                    host.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	     activeNetInfo = connectivityManager.getActiveNetworkInfo();}
		    host.isConnected = activeNetInfo != null && activeNetInfo.isConnected();
		if(!host.configChanged&&host.isConnected){
             nameValuePair = new ArrayList<NameValuePair>();
	 	
	 	nameValuePair.add(new BasicNameValuePair("customerIdgetHome",
					"63"));
	 	host.homeResponse = JsonParser.postForJson(params[0],
		nameValuePair);
	 	// The list is reused: the second request sends only customer_id, with the same value the
	 	// first request sent under customerIdgetHome.
	 	nameValuePair.clear();
	 	
	 	nameValuePair.add(new BasicNameValuePair("customer_id",
					"63"));

	 	
	 	host.bannerResponse = JsonParser.postForJson(params[1],
		nameValuePair);
	 	String bannerParams = JsonParser.getJson(params[2]);
	 	// Each response is cached only when non-null, so a failed request leaves the earlier
	 	// cached copy for the offline path.
	 	if(bannerParams!=null)
	 		host.prefs.putString("json_params_homedisplayfragment_large",bannerParams);
		
	 	if(host.bannerResponse!=null)
	 		host.prefs.putString("jsonData_banner",host.bannerResponse);
	 	
	 	if (host.homeResponse != null) {
	 		host.prefs.putString(
					"http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome",
					host.homeResponse);

			// loadHomeItems reads the copy just stored in prefs, not its argument, so storing
			// before this call is what makes it parse the fresh response.
			host.items = host.loadHomeItems(host.homeResponse);
		}
		
		
		}
        // The list is empty when nothing was fetched or the home request returned null; showHome
        // uses that to choose the slow-network toast.
        return host.items;
    }

      


    protected void showHome(ArrayList  result) {
        
            super.onPostExecute(result);
		// offline: show the cached home data
		if(!host.isConnected){
			String homeData = host.prefs
					.loadString("http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome");
			
		String bannerData = host.prefs
				.loadString("jsonData_banner");
		
		String linkImage= null;
		
		if(bannerData!=null){
			
			JSONObject object;
			try {
				object = new JSONObject(bannerData);
				if(object!=null) {
					// The banner JSON must hold a "Banner" array whose first element has a "file"
					// image URL. An empty array throws JSONException, which is printed, and no
					// image is loaded.
					JSONArray propArray = object.optJSONArray("Banner");
					
					if(propArray!=null) {
										
						linkImage= propArray.getJSONObject(0).getString("file");
					
									
							ImageView bannerImgView = (ImageView) host.view.findViewById(R.id.banner);
							if(host.isAdded())
							new ImageLoader(host.getActivity())
									.display(linkImage, bannerImgView, null);

						}
					}
				
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
		
			
			if (homeData != null) {

				// This fills host.items, the same list that is passed in as result. The block
				// below therefore also runs offline and sets a second adapter on that list, this
				// time with the cached params value instead of getcurrency.
				ArrayList productsList = host.loadHomeItems(homeData);
				if (productsList != null) {

					host.gridView = (ExpandableHeightGridView) host.view.findViewById(R.id.gethome_gridview);
			
					
					if(host.isAdded()){
					ProgressItemAdapter gridAdapter = new ProgressItemAdapter(host.getActivity(),
							productsList,host.prefs.getString("getcurrency"));
			
						host.gridView.setAdapter(gridAdapter);
					}
			
			
					
				}
			} else {
					if(host.isAdded())
				Toast.makeText(host.getActivity(), R.string.Check_Internet,
						Toast.LENGTH_LONG).show();
			}

		}
		
		// after a configuration change nothing was fetched: show the cached data
		if(host.configChanged&&host.isConnected){
			String homeData = host.prefs
					.loadString("http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome");
			
		String bannerData = host.prefs
				.loadString("jsonData_banner");
		
		String linkImage= null;
		
		if(bannerData!=null){
			
			JSONObject object;
			try {
				object = new JSONObject(bannerData);
				if(object!=null) {
					JSONArray propArray = object.optJSONArray("Banner");
					
					if(propArray!=null) {
										
						linkImage= propArray.getJSONObject(0).getString("file");
					
									
							ImageView bannerImgView = (ImageView) host.view.findViewById(R.id.banner);
							if(host.isAdded())
							new ImageLoader(host.getActivity())
									.display(linkImage, bannerImgView, null);

						}
					}
				
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
		
			
			if (homeData != null) {

				ArrayList cacheList = host.loadHomeItems(homeData);
				if (cacheList != null) {

					host.gridView = (ExpandableHeightGridView) host.view.findViewById(R.id.gethome_gridview);
			
					
					if(host.isAdded()){
					ProgressItemAdapter gridAdapter = new ProgressItemAdapter(host.getActivity(),
							cacheList,host.prefs.getString("getcurrency"));
			
						host.gridView.setAdapter(gridAdapter);
					}
			
			
					
				}
			}
		}
		// Example: connected, no configuration change, and the home request returned null. Then
		// result is empty and the other two tests fail, so the else branch shows the slow-network
		// toast.
		if(!result.isEmpty()||(!host.isConnected)||host.configChanged){
			host.gridView = (ExpandableHeightGridView) host.view.findViewById(R.id.gethome_gridview);
	
			
			// Stays empty when no params were cached or extractValue fails; the adapter gets it as
			// its third argument.
			String params_value = "";
			String jsonparams = host.prefs
					.loadString("json_params_homedisplayfragment_large");
			if (jsonparams != null)
			params_value = host.extractValue(jsonparams);
	if(host.isAdded()){
		ProgressItemAdapter gridAdapter = new ProgressItemAdapter(host.getActivity(),
				result,params_value);

		host.gridView.setAdapter(gridAdapter);
	}
	
	
	
	// bannerResponse lives on the fragment, so after a configuration change it can still hold an
	// earlier run's response, and the banner is loaded again from it.
	if(host.bannerResponse!=null){
	JSONObject object;
	String linkImage = null;
	try {
		object = new JSONObject(host.bannerResponse);
		if(object!=null) {
			JSONArray propArray = object.optJSONArray("Banner");
			
			if(propArray!=null) {
								
				linkImage= propArray.getJSONObject(0).getString("file");
			
							
					ImageView bannerImgView = (ImageView) host.view.findViewById(R.id.banner);
					if(host.isAdded())
					new ImageLoader(host.getActivity())
							.display(linkImage, bannerImgView, null);

				}
			}
		
	} catch (JSONException e) {
		
		e.printStackTrace();
	}
	
	}
			
		}else{
			if(host.isAdded()){
			Toast.makeText(host.getActivity(), R.string.Slow_Network,
					Toast.LENGTH_LONG).show();}
		}
		if (host.progressDialog != null) {
			if (host.progressDialog.isShowing()) {
				host.progressDialog.dismiss();
			}
		}
		// The cached load after a configuration change is done; the next load fetches again.
		host.configChanged = false;
		
		
    }
    
    @Override
    protected ArrayList doInBackground(String... params) {
	
	return fetchHome(params);
}
    @Override
    protected void onPostExecute(ArrayList result){
	
	showHome(result);
}
    @Override
    protected void onPreExecute() {
	super.onPreExecute();
	// No dialog is made when the fragment is detached, which is why showHome and onDestroy check
	// progressDialog for null.
	if(host.isAdded()){
	
	host.progressDialog = new ProgressDialog(
			host.getActivity());
	host.progressDialog.setIndeterminate(true);
	host.progressDialog.setCancelable(true);
	host.progressDialog = ProgressDialog.show(
			host.getActivity(), "", "Loading.", true);

	host.progressDialog.setContentView(R.layout.progress_layout);
	}
}

}
