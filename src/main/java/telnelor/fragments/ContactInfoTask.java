/*
 * Loads the address and contact text for ContactFragment. The background step checks connectivity,
 * posts the customer id and parses the reply, caching it under info. onPostExecute shows the live
 * data or, when offline, the cached copy, rewriting labels so each starts on its own line. When
 * there is no data it shows a no-internet or slow-network toast.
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

public class ContactInfoTask extends AsyncTask<String, Void, CompanyInfo> {
	String response;
	JSONObject json;
	CompanyInfo contact;
	final ContactFragment fragment;
	/**
	 * Set in the background step and read in onPostExecute; AsyncTask makes the write visible on
	 * the UI thread.
	 */
	private boolean connected;
	
	public ContactInfoTask(ContactFragment fragment){
		this.fragment=fragment;
	}
	
	/**
	 * Expects the Company array's second element to be an array itself and takes that inner
	 * array's first object, e.g.
	 * {"Company":[{...},[{"column1_text":...,"column2_text":...,"image":...}]]}. If the second
	 * element is missing or is not an array, optJSONArray gives null and the field is returned
	 * unchanged.
	 */
	public CompanyInfo parseContact(String response) {
		try {
			json = new JSONObject(response);
			JSONArray contactItems = json.getJSONArray("Company");
			JSONArray array=contactItems.optJSONArray(1);	
		if(array!=null){	
				JSONObject object = (JSONObject) array.get(0);
					contact =new CompanyInfo();
					contact.setColumn1Text(object.getString("column1_text")); 
					contact.setColumn2Text(object.getString("column2_text"));
					contact.setImage(object.getString("image")); 
				
			}
		} catch (JSONException e) {
			System.out.println("Exception is ::"+e);
			
		}
		return contact;
	}
	
	@Override
	protected CompanyInfo doInBackground(String... urls) {
		NetworkInfo netInfo = null;
		// A fragment that is not added has no activity to ask, so the task counts as offline.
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
				// Cached only when it parses, so an unparsable response keeps the cached copy.
				contact=parseContact(response);
				if(contact!=null){
					fragment.prefs.putString("info", response);
				}
			}
		} 
		return contact;
	}

    @Override
    protected void onPostExecute(CompanyInfo contact) {
        super.onPostExecute(contact);
        // Offline: shows the last cached reply that parsed, or a toast if nothing was cached.
        if(!connected){
    	   String str=fragment.prefs.loadString("info");
    	 if(str!=null){
    	   CompanyInfo contact1= parseContact(str);
    	   if(contact1!=null){
		    String s1=contact1.getColumn1Text();
		    String s2=contact1.getColumn2Text();
		    // Labels are moved onto their own lines. "Email" is replaced first, then "Address:",
		    // so "Address:Main St Emailx" becomes "\nAddress : Main St \nEmail : x".
		    s1=s1.replace("Email", "\nEmail : ");
			 s1=s1.replace("Address:","\nAddress : ");
			 s2=s2.replace("Contact Details:","Contact Details : ");
		    fragment.addressView.setText(s1);
		    fragment.contactView.setText(s2);
    	   }
    	 }else{
    		 if (fragment.isAdded()) 
    		 Toast.makeText(fragment.getActivity(),R.string.Check_Internet, Toast.LENGTH_LONG).show();
    	 }
       }else{
    	   if(contact==null){
    		   if (fragment.isAdded()) 
    		   Toast.makeText(fragment.getActivity(),R.string.Slow_Network, Toast.LENGTH_LONG).show();
    	   }else{
    	   // Applies the same label rewriting as the offline branch, here to live data.
    	   String s1=contact.getColumn1Text();
    	   String s2=contact.getColumn2Text();
    	   s1=s1.replace("Email", "\nEmail : ");
		   s1=s1.replace("Address:","\nAddress : ");
		   s2=s2.replace("Contact Details:","Contact Details : ");
    	   fragment.addressView.setText(s1);
    	   fragment.contactView.setText(s2);
    	   }
       }
   
}
}
