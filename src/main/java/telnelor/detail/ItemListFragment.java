/*
 * ItemListLoadTask does the network work and reads and writes most fields here directly: it fills
 * items, sets connected, jsonArray and responseText, and calls parseItems and parseFirstValue.
 * ItemListItemClickListener later indexes items by grid position. A configuration change swaps in
 * a LoadingFragment and sets configChanged, which makes the next load skip the fetch and bind from
 * the cache. onDestroy cancels the running task and closes its dialog.
 */
package telnelor.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.data.HomeItem;
import telnelor.data.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the items of one category. The category comes from the constructor arguments, kept in the
 * fragment's arguments, and loading is done by ItemListLoadTask.
 */
public class ItemListFragment extends Fragment {

View view;
/**
 * Replaced with an empty list by ItemListLoadTask at the start of each load. parseItems appends
 * into it, so it must exist before parseItems is called.
 */
ArrayList<HomeItem> items;
/**
 * Set only when a reply has an items key. ItemListLoadTask clears it before fetching, which lets
 * it tell an empty category from a failed request.
 */
JSONArray jsonArray;
JSONObject jsonItem;
String url,title,categoryId,subtitle,responseText;
TextView titleView,subtitleView;
/**
 * configChanged is cleared by ItemListLoadTask once its onPostExecute finishes. connected is
 * written on the background thread and read in onPostExecute.
 */
boolean configChanged,connected;
/**
 * Created in the task's onPreExecute and closed either by the task or by onDestroy.
 */
ProgressDialog progressDialog;
ItemListLoadTask loadTask;
PrefsStore prefs;
Activity activity;

public ItemListFragment(){

}

public ItemListFragment(String url,String title,String categoryId, String subtitle){

    this.url = url;
    this.title = title;
    this.categoryId = categoryId;
    this.subtitle = subtitle;
    // Kept in the arguments too, which the system hands back when it recreates the fragment.
    Bundle arguments = new Bundle();
    // onCreate reads these back by index in the same order: url, title, categoryId, subtitle.
    arguments.putStringArray("fields", new String[] { url, title, categoryId, subtitle });
    setArguments(arguments);
}



/**
 * Appends one HomeItem per object in the items array to the items field and returns that same list
 * rather than a new one. A missing key or field stops parsing in the catch, and the entries added
 * before it are kept.
 */
public ArrayList <HomeItem> parseItems(String json_string) {

    try {

        JSONObject json = new JSONObject(json_string);
        JSONArray jsonarray = json.getJSONArray("items");
        jsonArray = jsonarray;
        if (jsonarray != null) {
            for (int i = 0; i < jsonarray.length(); i++) {
                jsonItem = (JSONObject) jsonarray.get(i);
                if (jsonItem != null) {
                    HomeItem item = new HomeItem();
                    item.setImage(jsonItem.getString("image"));
                    item.setPrice(jsonItem.getString("price"));
                    item.setTitle(jsonItem.getString("title"));
                    item.setId(jsonItem.getString("id"));
                    items.add(item);
                }
            }
        }
    } catch (JSONException e) {

        e.printStackTrace();

    }
    return items;
}

/**
 * Returns the value field of the first object in a JSON array, or an empty string when the text
 * does not parse; for example, [{"value":"2"}] gives "2".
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
public void onConfigurationChanged(Configuration newConfig){

    super.onConfigurationChanged(newConfig);

    // Uses the activity field, which onCreateView sets.
    LoadingFragment newFragment = new LoadingFragment(activity);
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.replace(R.id.frameLayout, newFragment);
    transaction.addToBackStack(null);
    try {
        transaction.commit();
    } catch (Exception e) {
        e.printStackTrace();
    }
    // Makes the next ItemListLoadTask run skip the network and bind from the cached reply.
    configChanged = true;
}

@Override
public void onCreate(Bundle savedinstancestate){
    super.onCreate(savedinstancestate);
    // Needs the arguments set by the four-string constructor; a fragment made with the empty
    // constructor and never given arguments has none here.
    String[] fields = getArguments().getStringArray("fields");
    url = fields[0];
    title = fields[1];
    categoryId = fields[2];
    subtitle = fields[3];
    System.out.println("oncreateview");
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    activity = getActivity();
    view = inflater.inflate(R.layout.maindisplay_large1, container, false);

    ImageView back = (ImageView) getActivity().findViewById(R.id.backpress);
    back.setVisibility(View.VISIBLE);
    titleView = (TextView) view.findViewById(R.id.categorytitle);
    titleView.setVisibility(View.VISIBLE);

    // A null title is passed through as is, since uppercasing needs a string.
    if(title!=null){
        titleView.setText(title.toUpperCase());
    }else {
        titleView.setText(title);
    }

    //subtitleView
    subtitleView = (TextView) view.findViewById(R.id.categorysubtitle);
    subtitleView.setVisibility(View.VISIBLE);
    subtitleView.setText(subtitle);
    GridView gridview = (GridView) view.findViewById(R.id.getlistitem_large);
    gridview.setOnItemClickListener(new ItemListItemClickListener(this));
    prefs = new PrefsStore(getActivity());
    //call loadtask in background
    loadTask = new ItemListLoadTask(this);
    loadTask.execute(url);
    return view ;
}

@Override
public void onDestroy(){
    super.onDestroy();
    // Cancelling with interruption stops a pending request so onPostExecute does not run against a
    // destroyed view.
    // A fragment the system restored into the back stack may never have made its view or task.
    if (loadTask != null)
        loadTask.cancel(true);
    if(progressDialog != null && progressDialog.isShowing()) {
        progressDialog.cancel();
    }
}


}
