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

import telnelor.data.PrefsStore;

/**
 * Displays a list of items from a category
 *
 */
public class CategoryFragment extends Fragment {

    /**
     * Initialize our category, inidicate the category from which to fetch the category data
     * @param url the endpoint for the category items
     * @param name the category name shown as title
     * @param id the category id
     */

    public CategoryFragment(String url, String name, String id){
        // Also kept in the arguments, which the system hands back when it recreates the fragment.
        this.categoryUrl= url;
        this.categoryName = name;
        this.categoryId = id;
        Bundle arguments = new Bundle();
        arguments.putStringArray("fields", new String[] { url, name, id });
        setArguments(arguments);
    }

    /** Used by the system to recreate the fragment; onCreate reads the fields from the arguments. */
    public CategoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] fields = getArguments().getStringArray("fields");
        categoryUrl = fields[0];
        categoryName = fields[1];
        categoryId = fields[2];
    }

    /**
     * Sets up the view for the category (list of items)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = getActivity();
        rootView = inflater.inflate(R.layout.maindisplay, container, false);

        // show back
        ImageView backImageView = (ImageView) getActivity().findViewById(R.id.backpress);
        backImageView.setVisibility(android.view.View.VISIBLE);

        // title of the category
        titleView = (TextView) rootView.findViewById(R.id.categorytitle);
        titleView.setVisibility(android.view.View.VISIBLE);

        // set the title text
        if(categoryName!=null){
            // A non-null name is upper-cased using the default locale.
            titleView.setText(categoryName.toUpperCase());
        }
        else{
            // Reached only when categoryName is null, which sets a null text.
            titleView.setText(categoryName);
        }

        // initialize the list
        listView = (ListView) rootView.findViewById(R.id.listView2);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));

        // prefs
        prefs = new PrefsStore(getActivity());

        // Leftover items from an earlier view are cleared before reloading; items is never
        // assigned here.
        if(items!=null){
            items.clear();
        }
        loadTask = new SearchItemsTask(this);

        // load category items
        loadTask.execute(categoryUrl);
        return  rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // cancel the task
        // A fragment the system restored into the back stack may never have made its view or task.
        if (loadTask != null)
            loadTask.cancel(true);

        if(progressDialog!=null && progressDialog.isShowing()){
            // cancel, unlike dismiss, also fires any cancel listener.
            progressDialog.cancel();
        }
    }

    SearchItemsTask loadTask;
    ProgressDialog progressDialog;
    View rootView;
    TextView titleView;
    PrefsStore prefs;
    ListView listView;
    ArrayList items;
    String categoryId;
    String categoryName;
    String categoryUrl;
    Activity activity;
}
