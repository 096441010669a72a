/*
 * Places the company on ContactFragment's map. The background step GETs a JSON array whose objects
 * at indexes 0, 1 and 2 hold the name, longitude and latitude under value. onPostExecute adds a
 * marker, jumps to it and animates the zoom. A parse error gives a fixed fallback location, and a
 * null reply gives a slow-network toast.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.handybuzz.bharat.R;

import telnelor.model.LocationInfo;
import telnelor.net.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapLocationTask extends AsyncTask<String, Void, LocationInfo> {
	String response;
	JSONArray array;
	final ContactFragment fragment;
	
	public MapLocationTask(ContactFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	protected LocationInfo doInBackground(String... urls) {
		LocationInfo location=null;
		try {
			response=JsonParser.getJson(urls);
			if(response!=null){
				array = new JSONArray(response);
				JSONObject o=null;
				if(array!=null){
					location=new LocationInfo();
					o=array.getJSONObject(0);
					location.setName(o.getString("value"));
					// Index 1 is the longitude and index 2 the latitude, in that order.
					o=array.getJSONObject(1);
					location.setLongitude(o.getDouble("value"));
					o=array.getJSONObject(2);
					location.setLatitude(o.getDouble("value"));
				}
			}
		} catch (JSONException e) {
			// A fresh object replaces any partly filled one, so the fallback never mixes parsed
			// and fixed values.
			location=new LocationInfo();
			location.setName("");
			location.setLongitude(77.089454);
			location.setLatitude(28.683135);		
			System.out.println("Exception is ::"+e);	
		}
		return location;
	}
	
	@Override
	protected void onPostExecute(LocationInfo location) {
        super.onPostExecute(location);
        if(location!=null){
        double latitude=location.getLatitude();
		double longitude=location.getLongitude();
		LatLng latLng=new LatLng(latitude,longitude);
		// fragment.map is assigned in ContactFragment.onResume and may still be null. The catch
		// turns that, or an unavailable map, into a log line.
		try {
			fragment.map.addMarker(new MarkerOptions().position(latLng).title("We are situated here"));
			// Moves straight to zoom 15 on the point, then animates out to zoom 10 over 2000 ms.
			CameraUpdate cu =CameraUpdateFactory.newLatLngZoom(latLng, 15);
            
			fragment.map.moveCamera(cu);
			CameraUpdate cameraPosition = CameraUpdateFactory.zoomTo(10.0f);
           
			fragment.map.animateCamera(cameraPosition, 2000, null);
		} catch (Exception e) {
			System.out.println("google map is unavailable");
		}
        }else{
        	if (fragment.isAdded()) 
        	Toast.makeText(fragment.getActivity(),R.string.Slow_Network, Toast.LENGTH_LONG).show();
        }
       
}
}
