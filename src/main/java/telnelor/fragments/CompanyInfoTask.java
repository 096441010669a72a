/*
 * Loads company info for InfoFragment. The background step checks connectivity, posts the customer
 * id, caches the raw reply under info1 and parses it, and onPostExecute shows the image, title and
 * description. Offline, it falls back to the cached reply and shows a no-internet toast when there
 * is none; online with nothing parsed, it shows a slow-network toast.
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

import telnelor.model.CompanyInfo;
import telnelor.net.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoTask  extends AsyncTask<String, Void, CompanyInfo> {
	String response;
	JSONObject json;
	/**
	 * Shared by parseCompany and doInBackground. parseCompany returns this field, so a failed
	 * parse returns whatever the field held before.
	 */
	CompanyInfo company;
	final InfoFragment fragment;
	boolean connected;
	
	CompanyInfoTask(InfoFragment fragment){
		this.fragment=fragment;
	}
	
	/**
	 * Reads only the first element of the Company array. All three string keys must be present; if
	 * one is missing, the JSONException ends parsing and company is left unchanged.
	 */
	public CompanyInfo parseCompany(String response) {
		try {
			json = new JSONObject(response);
			JSONArray companyItems = json.getJSONArray("Company");
			if(companyItems!=null){
				JSONObject object = (JSONObject) companyItems.get(0); 
				if(object!=null){
					company =new CompanyInfo();
					company.setColumn1Text(object.getString("column1_text")); 
					company.setColumn2Text(object.getString("column2_text"));
					company.setImage(object.getString("image")); 
				}
			}
		} catch (JSONException e) {
			System.out.println("Exception is ::"+e);
			
		}
		return company;
	}
	
	@Override
	protected CompanyInfo doInBackground(String... urls) {
		NetworkInfo netInfo = null;
		// A fragment that is not added has no activity to ask, so netInfo stays null and the task
		// acts as offline.
		if (fragment.isAdded()) {
			ConnectivityManager conMgr = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = conMgr.getActiveNetworkInfo();
		}
		connected = netInfo != null && netInfo.isConnected();
		if (connected) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cust_id","63"));
			response=JsonParser.postForJson(urls[0],params);
			if(response!=null){
				// The raw reply is cached before it is parsed, so a reply that does not parse
				// still replaces the cached copy.
				fragment.prefs.putString("info1", response);
				company=parseCompany(response);
			}
		} 
		return company;
	}

    @Override
    protected void onPostExecute(CompanyInfo company) {
        super.onPostExecute(company);
	    // connected is set in the background step; AsyncTask makes that value visible here on the
	    // UI thread.
	    if(!connected){
		    String str=fragment.prefs.loadString("info1");
		    if(str!=null){
			    CompanyInfo company1= parseCompany(str);
			    if(company1!=null){
				    String s1=company1.getColumn1Text();
				    String s2=company1.getColumn2Text();
				    String s3=company1.getImage();
				    fragment.imageLoader.display(s3, fragment.imageView, fragment.progressBar);	
				    fragment.titleView.setText(s1);
				    fragment.descriptionView.setText(s2);
			    }
		    }else{
			    if (fragment.isAdded()) 
				    Toast.makeText(fragment.getActivity(),R.string.Check_Internet, Toast.LENGTH_LONG).show();
		    }
	    }else{
		    if(company==null){
			    if (fragment.isAdded()) 
				    Toast.makeText(fragment.getActivity(),R.string.Slow_Network, Toast.LENGTH_LONG).show();
			    
		    }else{
		    String s1=company.getColumn1Text();
		    String s2=company.getColumn2Text();
		    String s3=company.getImage();
		    fragment.imageLoader.display(s3, fragment.imageView, fragment.progressBar);	
		    fragment.titleView.setText(s1);
		    fragment.descriptionView.setText(s2);
		    }
	    }
}
}
