package telnelor.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.data.PrefsStore;

/**
 * Shows one category's items in a grid, loaded by an ItemsLoadTask that fills the items list this
 * fragment owns.
 */
public class CategoryFragment extends Fragment {

    ArrayList items;
    View rootView;
    Activity activity;
    GridView gridView;
    ItemsLoadTask loadTask;
    ProgressDialog progressDialog;
    TextView titleView;
    PrefsStore storage;
    boolean configChanged;
    String requestUrl;
    String categoryName;
    String categoryId;

    public CategoryFragment() {
    }

    /**
     * The fields are kept in the arguments too, so that onCreate restores them when the system
     * recreates the fragment through the no-argument constructor.
     */
    public CategoryFragment(String url, String categoryName, String categoryid) {
        requestUrl = url;
        this.categoryName = categoryName;
        categoryId = categoryid;
        Bundle arguments = new Bundle();
        arguments.putStringArray("fields", new String[] { url, categoryName, categoryid });
        setArguments(arguments);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change a LoadingFragment is swapped into the frame; it pops itself
        // off the back stack after a short delay.
        LoadingFragment fragment = new LoadingFragment(activity);
        android.support.v4.app.FragmentTransaction transaction =
                getFragmentManager().beginTransaction();

        // Put the loading fragment into the frame layout
        // and add the transaction to the back stack
        transaction.replace(R.id.frameLayout, fragment);
        // A null name puts the entry on the back stack, so the later pop removes the loading
        // fragment again.
        transaction.addToBackStack(null);

        // Commit can throw after state is saved; the failure is only printed and the flag below is
        // still set.
        try {
            // Commit the transaction

            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        configChanged = true;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] fields = getArguments().getStringArray("fields");
        requestUrl = fields[0];
        categoryName = fields[1];
        categoryId = fields[2];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;
        activity = getActivity();
        rootView = inflater.inflate(
                R.layout.maindisplay_large1, container, false);
        ((ImageView) getActivity().findViewById(R.id.backpress))
                .setVisibility(View.VISIBLE);
        this.rootView = rootView;
        titleView = (TextView) rootView.findViewById(R.id.categorytitle);
        titleView.setVisibility(View.VISIBLE);
        // Upper-casing is applied only to a non-null name; a null name is passed to setText as it
        // is.
        if(categoryName !=null){
            titleView.setText(categoryName.toUpperCase());
        }else
            titleView.setText(categoryName);
        gridView = (GridView) rootView.findViewById(R.id.getlistitem_large);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        storage = new PrefsStore(getActivity());

        // Clears any list left from an earlier view; the load task replaces the list anyway when
        // it starts.
        if (items != null) {
            items.clear();
        }
        loadTask = new ItemsLoadTask(this);
        loadTask.execute(new String[]{requestUrl});
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the task on destroy keeps its result from reaching views that no longer
        // exist.
        // A fragment the system restored into the back stack may never have made its view or task.
        if (loadTask != null)
            loadTask.cancel(true);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }
}
