/*
 * Fetches the map location for ContactMapFragment and marks it on the map. The reply must be a
 * JSON array whose first three objects hold, in their value fields, a name, a longitude and a
 * latitude, in that order. onPostExecute drops a marker at that point, moves the camera there at
 * zoom 15 and then animates to zoom 10 over 2000 ms.
 */
package telnelor.detail;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.handybuzz.bharat.R;

import telnelor.model.LocationInfo;
import telnelor.net.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;

public class MapLocationTask extends AsyncTask<String,String,LocationInfo> {

    final ContactMapFragment owner;
    JSONArray json;
    String response;

    public MapLocationTask(ContactMapFragment owner){
        this.owner = owner;
    }

    @Override
    protected LocationInfo doInBackground(String... urls) {

        LocationInfo info = null;

        try {
            // The whole urls array is passed on, not just its first element.
            response = JsonParser.getJson(urls);

            // A null reply leaves info null, which onPostExecute turns into a slow-network toast.
            if (response != null) {
                json = new JSONArray(response);
                if (json != null) {
                    info = new LocationInfo();
                    // For example, [{"value":"Office"},{"value":77.1},{"value":28.6}] gives the
                    // name Office, longitude 77.1 and latitude 28.6.
                    info.setName(json.getJSONObject(0).getString("value"));
                    info.setLongitude(json.getJSONObject(1).getDouble("value"));
                    info.setLatitude(json.getJSONObject(2).getDouble("value"));
                }
            }

        } catch (JSONException e) {
            // A reply that does not parse yields fixed fallback coordinates with an empty name
            // instead of null, so the marker is still placed.
            info = new LocationInfo();
            info.setName("");
            info.setLongitude(77.089454);
            info.setLatitude(28.683135);
            System.out.println("Exception is ::" + e);
        }
            return info;
    }

    @Override
    protected void onPostExecute(LocationInfo info) {

        super.onPostExecute(info);

        Double lat,longi;

        if (info != null) {
            lat = info.getLatitude();
            longi = info.getLongitude();
            LatLng latlng = new LatLng(lat,longi);
            // Any failure while using the map, including googleMap still being null, is only
            // logged.
            try {
                owner.googleMap.addMarker(new MarkerOptions().position(latlng).title("We are situated here"));
                owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15.0F));
                owner.googleMap.animateCamera(CameraUpdateFactory.zoomTo(10.0F), 2000, null);
            }catch (Exception e){
                System.out.println("google map is unavailable");
            }
        } else {
            if(owner.isAdded()) {
                Toast.makeText(owner.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
            }
        }
    }
}
