package telnelor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.data.PrefsStore;
import telnelor.model.CatalogEntry;

/**
 * The menu fragment holds the side nav drawer.
 */
public class MenuFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Initializes the view for the menu
     * @return the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initialize prefs
        prefs = new PrefsStore(getActivity());

        // A view from an earlier onCreateView is detached from its old parent before being
        // replaced.
        if (menuView != null) {
            ViewGroup parent = (ViewGroup) menuView.getParent();
            if (parent != null)
                parent.removeView(menuView);
        }

        // get the view layout
        menuView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // grab the drawer
        drawerList = (ListView) menuView.findViewById(R.id.listviewDrawer);

        // add footer
        LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the footer's layout params come from the list when added.
        View v = inflater2.inflate(R.layout.list_footer, null, false);
        drawerList.addFooterView(v);

        // The footer's load-more button opens favourites through its listener.
        View btnLoadMore = v.findViewById(R.id.btnLoadMore);
        btnLoadMore.setOnClickListener(new MenuFavouriteClickListener(this));

        // The preferences button in the footer is wired to the home listener.
        View btnHome = v.findViewById(R.id.preferences);
        btnHome.setOnClickListener(new MenuHomeClickListener(this));

        // search bar
        searchEdit = (EditText) menuView.findViewById(R.id.searchedittext);
        searchEdit.setOnEditorActionListener(new SearchActionListener(this));

        // drawer click listener
        drawerList.setOnItemClickListener(new MenuItemClickListener(this));

        // load the drawer entries
        CategoryLoadTask loadTask = new CategoryLoadTask(this);
        // Drawer entries load asynchronously, so drawerList is empty when this returns.
        loadTask.execute("http://www.catalog.example/webservice/index.php");

        return menuView;
    }

    /**
     * The inflated view; it belongs to this instance, so it goes with the activity it was made for.
     */
    private View menuView;
    EditText searchEdit;
    String query;
    public ListView drawerList;
    ArrayList<CatalogEntry> items;
    PrefsStore prefs;
}
