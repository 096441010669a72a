/*
 * Loads one category's items for ItemListFragment by posting the customerId and group_id
 * parameters to the list URL. The reply is cached in preferences under a link built from the
 * category's stored value. doInBackground skips the fetch when offline or right after a
 * configuration change; onPostExecute then binds the grid from the cache, or from the fresh list,
 * and shows toasts for no connection or a failed request. onPreExecute opens the progress dialog
 * that onPostExecute closes, and the run ends by clearing configChanged.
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

import telnelor.adapter.ItemAdapter;
import telnelor.data.HomeItem;
import telnelor.net.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ItemListLoadTask extends AsyncTask<String,Void,ArrayList<HomeItem>> {

    final ItemListFragment owner;

    public ItemListLoadTask(ItemListFragment owner){
        this.owner = owner;
    }

    @Override
    protected ArrayList<HomeItem> doInBackground(String... urls) {

        // A fresh list on each run, which the result and parseItems share.
        owner.items = new ArrayList<HomeItem>();

        NetworkInfo networkinfo = null;
        // getActivity is null once the fragment is detached, so a detached owner is treated as
        // offline.
        if (owner.isAdded()) {
            networkinfo = ((ConnectivityManager) owner.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        owner.connected = networkinfo != null && networkinfo.isConnected();
        // Cleared so that a jsonArray left by an earlier run cannot make a failed request look
        // like an empty category.
        owner.jsonArray = null;
        // After a configuration change no request is sent, so items stays empty and onPostExecute
        // falls back to the cache.
        if (!owner.configChanged && owner.connected) {
            //get response
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("customerId","63"));
            nameValuePairs.add(new BasicNameValuePair("group_id",owner.categoryId));
            owner.responseText = JsonParser.postForJson(urls[0],nameValuePairs);

            if (owner.responseText != null) {
                // cache the response under the category's item link
                String itemLink = "http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getItem?&category_id="+owner.prefs.loadString(owner.categoryId);
                owner.prefs.putString(itemLink, owner.responseText);
                //parse response
                owner.items = owner.parseItems(owner.responseText);
            }
        }
            return owner.items;
    }

    @Override
    protected void onPostExecute(ArrayList items) {

        super.onPostExecute(items);

        GridView gridView;
        String params,cols;

        gridView = (GridView) owner.view.findViewById(R.id.getlistitem_large);

        // Offline, the cached reply for this category is parsed and bound; with no cached reply, a
        // Check_Internet toast is shown.
        if(!owner.connected) {
            //----------------------------offline service--------------------------
            String itemLink = "http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getItem?&category_id="+owner.prefs.loadString(owner.categoryId);
            String storedjson = owner.prefs.loadString(itemLink);

            if (storedjson != null) {
                ArrayList<HomeItem> newItems = owner.parseItems(storedjson);
                if (newItems != null) {
                    params = owner.prefs.loadString("json_params_homedisplayfragment_large");
                    cols = owner.parseFirstValue(params);
                    if(owner.isAdded()) {
                        ItemAdapter iadapter = new ItemAdapter(owner.getActivity(), newItems, cols);
                        gridView.setAdapter(iadapter);
                    }
                }
            }else{
                if(owner.isAdded()) {
                    Toast.makeText(owner.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
                }
            }
        }

        // This branch may bind the grid from cache, and the final else branch then binds it again
        // with the items passed in. Offline, the branch above has already parsed the cache into
        // the same list.
        if(owner.configChanged && owner.connected){

            String itemLink = "http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getItem?&category_id="+owner.prefs.loadString(owner.categoryId);
            String storedjson = owner.prefs.loadString(itemLink);

            if (storedjson != null){
                ArrayList<HomeItem> newItems = owner.parseItems(storedjson);
                if(newItems != null){
                    params = owner.prefs.loadString("json_params_homedisplayfragment_large");
                    cols = owner.parseFirstValue(params);
                    if(owner.isAdded()) {
                        ItemAdapter iadapter = new ItemAdapter(owner.getActivity(), newItems, cols);
                        gridView.setAdapter(iadapter);
                    }
                }
            }

        }

        // The toast appears only when a fresh fetch ran online and produced nothing. Every other
        // case binds items, including offline runs, where items may already hold the cached
        // entries.
        if (items.isEmpty() && owner.connected && !owner.configChanged){
            // jsonArray is set when the response parses, so an empty category shows no toast.
            if (owner.responseText == null || owner.jsonArray == null) {
                if(owner.isAdded()) {
                    Toast.makeText(owner.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
                }
            }
        }else {

            gridView = (GridView) owner.view.findViewById(R.id.getlistitem_large);
            params = owner.prefs.loadString("json_params_homedisplayfragment_large");
            cols = owner.parseFirstValue(params);
            if(owner.isAdded()) {
                ItemAdapter iadapter = new ItemAdapter(owner.getActivity(), items, cols);
                gridView.setAdapter(iadapter);
            }
        }

        // Closes the dialog opened in onPreExecute, whichever branch ran.
        if (owner.progressDialog != null && owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        // The cached load after a configuration change is done; the next load fetches again.
        owner.configChanged = false;
    }

    @Override
    protected void onPreExecute(){

        super.onPreExecute();

        // ProgressDialog.show displays an indeterminate dialog, and setContentView then replaces
        // its content with the app's progress layout. The dialog is stored on the fragment so
        // onDestroy can cancel it.
        if(owner.isAdded()) {
            owner.progressDialog = new ProgressDialog(owner.getActivity());
            owner.progressDialog.setIndeterminate(true);
            owner.progressDialog.setCancelable(true);
            owner.progressDialog = ProgressDialog.show(owner.getActivity(), "",
                    "Loading.", true);
            owner.progressDialog.setContentView(R.layout.progress_layout);
        }
    }

}
