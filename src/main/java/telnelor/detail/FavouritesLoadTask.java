/*
 * Turns the saved favourites into HomeItem cells for CategoryListFragment's grid. Each favourite's
 * url field holds a JSON document. doInBackground reads the first entry of that document's items
 * array into a HomeItem and writes the list into owner.items. onPostExecute binds the grid through
 * ItemAdapter, using a column value read from cached display parameters, or shows a slow-network
 * toast when nothing parsed.
 */
package telnelor.detail;

import android.os.AsyncTask;
import android.widget.GridView;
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

public class FavouritesLoadTask extends AsyncTask<ArrayList,Void,ArrayList> {

    final CategoryListFragment owner;
    JSONObject json;
    GridView gridView;
    String itemJson;

    public FavouritesLoadTask(CategoryListFragment owner){
        this.owner = owner;
    }

    /**
     * Returns the value field of the first object in a JSON array, or an empty string when the
     * text does not parse. For example, [{"value":"3"}] gives "3", which the adapter receives as
     * its column setting.
     */
    public String parseFirstValue(String json_string){

        String value="";

        try {
            JSONArray jsonarray = new JSONArray(json_string);

            if (jsonarray != null) {
                JSONObject jo = jsonarray.getJSONObject(0);
                if (jo != null) {

                    value = jo.getString("value");
                }
            }
        } catch (JSONException e) {
            System.out.println("Exception is ::" + e);
        }
        return value;
    }

    @Override
    protected ArrayList doInBackground(ArrayList... favourites) {

        owner.items = new ArrayList<HomeItem>();

        try {
            // The try wraps the whole loop, so one malformed entry ends it: the items parsed
            // before that entry are kept and the rest are skipped.
            for (int i = 0; i < owner.itemCount; i++) {
                // The url field holds a whole document such as
                // {"items":[{"image":..,"price":..,"title":..,"id":..}]}; only the first entry of
                // items is read.
                itemJson = ((FavouriteItem)favourites[0].get(i)).getUrl();
                if (itemJson != null) {
                    json = new JSONObject(itemJson);
                    JSONArray jarray = json.getJSONArray("items");
                    json = jarray.getJSONObject(0);
                    if (json != null) {
                        HomeItem item = new HomeItem();
                        item.setImage(json.getString("image"));
                        item.setPrice(json.getString("price"));
                        item.setTitle(json.getString("title"));
                        item.setId(json.getString("id"));
                        owner.items.add(item);
                    }
                }
            }

        } catch (JSONException e) {

            System.out.println("Exception is ::" + e);

        }
            return owner.items;
    }

    @Override
    protected void onPostExecute(ArrayList items) {
        super.onPostExecute(items);

        // An empty list covers a missing favourite document as well as a first entry that failed
        // to parse.
        if(items.isEmpty()) {
            if(owner.isAdded()) {
                Toast.makeText(owner.activity, R.string.Slow_Network, Toast.LENGTH_LONG).show();
            }
        }else {

            // The title is set before the isAdded check. The grid is bound only while the fragment
            // is attached, because getActivity is needed to read the cached parameters.
            owner.titleView.setText(R.string.favourite_Massage);
            if(owner.isAdded()) {
                PrefsStore prefs = new PrefsStore(owner.getActivity());
                String json = prefs.loadString("json_params_homedisplayfragment_large");
                String cols = parseFirstValue(json);
                gridView = (GridView) owner.view.findViewById(R.id.getlistitem_large);
                ItemAdapter adapter = new ItemAdapter(owner.activity, items, cols);
                gridView.setAdapter(adapter);
            }
        }

    }
}
