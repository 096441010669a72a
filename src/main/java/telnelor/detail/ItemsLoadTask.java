/*
 * Loads one category's items off the main thread and shows them in the owning CategoryFragment's
 * grid. fetchItems runs in the background: it checks connectivity, posts the category id, caches
 * the reply and parses it into the owner's items list. showResults then uses the cached reply when
 * offline, reports an empty or failed reply, or sets an ItemAdapter, and closes the progress
 * dialog opened in onPreExecute.
 */
package telnelor.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.adapter.ItemAdapter;
import telnelor.data.HomeItem;
import telnelor.net.HttpHelper;

public class ItemsLoadTask extends AsyncTask {
    JSONObject item;
    /**
     * Stays null when the reply lacks a valid Item array; showResults relies on that to choose its
     * message.
     */
    JSONArray items;
    String response;
    GridView gridView;

    /**
     * Written in the background step and read in showResults to choose between fresh and cached
     * data.
     */
    private boolean hasNetwork;

    final CategoryFragment owner;

    public ItemsLoadTask(CategoryFragment owner) {
        this.owner = owner;
    }

    /**
     * Appends to owner.items rather than building a new list, so callers reset it first. A JSON
     * error stops the loop but keeps earlier entries: with three entries whose second lacks price,
     * only the first is returned.
     */
    public ArrayList parseItems(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            items = jsonobject.getJSONArray("Item");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    item = (JSONObject) items.get(i);
                    if (item != null) {
                        HomeItem homeitem = new HomeItem();
                        homeitem.setImage(item.getString("image"));
                        homeitem.setPrice(item.getString("price"));
                        homeitem.setTitle(item.getString("title"));
                        homeitem.setId(item.getString("id"));
                        owner.items.add(homeitem);
                    }
                }

            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return owner.items;
    }

    protected ArrayList fetchItems(String... urls) {
        owner.items = new ArrayList();
        ConnectivityManager conManager;
        NetworkInfo active = null;
        // When detached there is no activity to ask, so active stays null and the run counts as
        // offline.
        if (owner.isAdded()) {
            conManager = (ConnectivityManager) this.owner.getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            active = conManager.getActiveNetworkInfo();
        }
        hasNetwork = (active != null && active.isConnected());
        if (hasNetwork) {
            List<BasicNameValuePair> jsonParams = new ArrayList();
            jsonParams.add(new BasicNameValuePair("message", owner.categoryId));
            jsonParams.add(new BasicNameValuePair("customerid", "YOUR_CUSTOMER_ID"));
            response = new HttpHelper().request(urls[0],
                    2, jsonParams);
            if (response != null) {
                // Cache the response for offline use
                String s1 = "http://www.shop-service.example/webservice/index.php/jsoner/getItem?&category_id="
                        + owner.storage.loadString(owner.categoryId);
                // The cache key uses the value stored under the category id rather than the id
                // itself; showResults rebuilds the same key to read the reply back.
                owner.storage.putString(s1, response);
                owner.items = parseItems(response);
            }

        }
        return owner.items;
    }

    protected void showResults(ArrayList arraylist) {
        super.onPostExecute(arraylist);
        if (!hasNetwork) {
            // Offline: fall back to a cached response
            String s = "http://www.shop-service.example/webservice/index.php/jsoner/getItem?&category_id="
                    + owner.storage.loadString(owner.categoryId);
            String s1 = owner.storage.loadString(s);
            // With no cached reply only a toast appears, and the grid gets no adapter.
            if (s1 != null) {
                ArrayList arraylist1 = parseItems(s1);
                if (arraylist1 != null) {
                    gridView = (GridView) owner.rootView
                            .findViewById(R.id.getlistitem_large);
                    if (owner.isAdded()) {
                        // Here the currency text comes straight from storage; the online path
                        // extracts it from a JSON array.
                        ItemAdapter itemadapter2 = new ItemAdapter(
                                owner.getActivity(), arraylist1,
                                owner.storage.getString("getcurrency"));
                        gridView.setAdapter(itemadapter2);
                    }
                }
            } else if (owner.isAdded())
                Toast.makeText(owner.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG)
                        .show();
        } else if (arraylist.isEmpty()) {
            // A reply with no usable Item array sets a no-result title; a null reply shows a
            // slow-network toast when attached. A present but empty Item array triggers neither.
            if (response != null && items == null)
                owner.titleView.setText(R.string.No_Result_Found);
            if (response == null && items == null && owner.isAdded())
                Toast.makeText(owner.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG)
                        .show();
        } else {
            gridView = (GridView) owner.rootView
                    .findViewById(R.id.getlistitem_large);
            // parseFirstValue yields an empty string when this stored value is not a JSON array
            // starting with an object that has a value field.
            String s2 = parseFirstValue(owner.storage
                    .loadString("json_params_homedisplayfragment_large"));
            if (owner.isAdded()) {
                ItemAdapter itemadapter = new ItemAdapter(owner.getActivity(),
                        arraylist, s2);
                gridView.setAdapter(itemadapter);
            }
        }
        if (owner.progressDialog != null && owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }

    /**
     * Returns the value field of the first object, so [{"value":"$"}] gives $; an empty array or
     * malformed text gives an empty string.
     */
    public String parseFirstValue(String s) {
        String s1 = "";
        try {
            JSONArray jsonarray = new JSONArray(s);
            if (jsonarray != null)
                s1 = jsonarray.getJSONObject(0).getString("value");
        } catch (JSONException jsonexception) {
            System.out.println("Exception is ::" + jsonexception);
        }
        return s1;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds because CategoryFragment passes a String array, which the raw varargs
        // call hands over as this params array itself.
        return fetchItems((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (owner.isAdded()) {
            owner.progressDialog = new ProgressDialog(owner.getActivity());
            owner.progressDialog.setIndeterminate(true);
            owner.progressDialog.setCancelable(true);
            owner.progressDialog = ProgressDialog.show(owner.getActivity(), "",
                    "Loading.", true);
            owner.progressDialog.setContentView(R.layout.progress_layout);
        }
    }

}
