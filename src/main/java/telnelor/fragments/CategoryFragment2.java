/*
 * Shows one product group's items as a list. onCreateView builds the views and starts an
 * ItemListTask, which fetches the group's items or reads them from the cache, fills the items list
 * through parseItems and sets the list adapter. The same items list is read by
 * CategoryItemClickListener2, which opens a detail screen for the tapped row by its index. The
 * progress dialog is created by the task and closed either by the task or in onDestroy.
 */
package telnelor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.data.HomeItem;
import telnelor.data.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the items of one product group and loads them through ItemListTask. The system recreates
 * it with the default constructor; onCreate reads the fields back from the arguments.
 */
public class CategoryFragment2 extends Fragment {
    JSONArray itemsArray;
    JSONObject item;
    /**
     * Raw reply of the last online load; stays null when offline or when the request returned
     * nothing.
     */
    String responseText;
    /**
     * Written by ItemListTask in its background step and read in its onPostExecute to choose
     * between live data and the cache.
     */
    boolean connected;
    View rootView;
    String categoryName;
    ItemListTask loadTask;
    String categoryId;
    String groupId;
    /**
     * Reset by ItemListTask before each load and filled by parseItems. The adapter and the click
     * listener both index into this list, so rows and positions agree.
     */
    ArrayList items;
    TextView titleView;
    TextView subtitleView;
    ProgressDialog progress;
    String subtitle;
    PrefsStore prefs;
    Activity activity;

    public CategoryFragment2() {

    }

    public CategoryFragment2(String categoryId, String fragmentTitle,
                             String groupId, String flag) {
        this.categoryId = categoryId;
        this.categoryName = fragmentTitle;
        this.groupId = groupId;
        subtitle = flag;
        Bundle arguments = new Bundle();
        // The order here must match the indexes onCreate reads: category id, title, group id,
        // subtitle.
        arguments.putStringArray("fields", new String[] { categoryId, fragmentTitle, groupId, flag });
        setArguments(arguments);
    }

    /**
     * Appends one HomeItem per object of the reply's items array to the items field and returns
     * that same list, so items must be non-null before the call. A JSONException stops the loop
     * but keeps what was already added: with three entries where the second has no price, the list
     * gets one item.
     */
    public ArrayList parseItems(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray items = json.getJSONArray("items");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    item = (JSONObject) items.get(i);
                    if (item != null) {
                        HomeItem homeItem = new HomeItem();
                        homeItem.setImage(item.getString("image"));
                        homeItem.setPrice(item.getString("price"));
                        homeItem.setTitle(item.getString("title"));
                        homeItem.setId(item.getString("id"));
                        this.items.add(homeItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields come back from the bundle, so the values given to the four-argument constructor
        // survive recreation.
        String[] fields = getArguments().getStringArray("fields");
        categoryId = fields[0];
        categoryName = fields[1];
        groupId = fields[2];
        subtitle = fields[3];

        System.out.println("oncreateview");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.maindisplay, container, false);
        // The back button is in the activity's layout, not in this fragment's view.
        ImageView image = (ImageView) getActivity().findViewById(
                R.id.backpress);
        image.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.categorytitle);
        titleView.setVisibility(View.VISIBLE);
        // A null title is passed to setText unchanged.
        if (categoryName != null)
            titleView.setText(categoryName.toUpperCase());
        else
            titleView.setText(categoryName);

        subtitleView = (TextView) rootView.findViewById(R.id.categorysubtitle);
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(subtitle);
        ListView listView = (ListView) rootView.findViewById(R.id.listView2);

        
        listView.setOnItemClickListener(new CategoryItemClickListener2(this));
        // prefs must exist before execute, because the task's background step writes the cache
        // through it.
        prefs=new PrefsStore(getActivity());
      
		// execute runs onPreExecute at once, so the progress dialog is showing before this method
		// returns.
		loadTask= new ItemListTask(this);
		loadTask.execute("http://www.catalog.example/webservice/index.php","customerId=63,group_id=179");
        return rootView;
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Cancelling stops onPostExecute from touching a destroyed fragment, and the dialog is
    	// closed so it does not outlive the screen.
    	// A fragment the system restored into the back stack may never have made its view or task.
    	if (loadTask != null)
    		loadTask.cancel(true);
    	if(progress!=null&&progress.isShowing()){
    		progress.cancel();
    	}
    }
}
