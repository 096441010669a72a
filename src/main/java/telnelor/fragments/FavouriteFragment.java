/*
 * Lists the user's saved favourites. onCreateView loads the saved entries from AppPrefs, records
 * their count and hands them to FavouriteLoadTask, which turns them into rows. When there is no
 * saved list, the title shows a no-favourites message instead. Taps go to
 * FavouriteItemClickListener, which reads the same saved entries.
 */
package telnelor.fragments;

import android.app.Activity;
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

import telnelor.database.AppPrefs;

public class FavouriteFragment extends Fragment  {

    Activity activity;
	View rootView;
	/**
	 * Number of saved entries; FavouriteLoadTask reads exactly this many from the list it is
	 * given.
	 */
	int count;
	/**
	 * Rows built by FavouriteLoadTask from the saved entries and shown by the adapter.
	 */
	ArrayList favouriteItems;
	TextView titleView;
    /**
     * Saved entries as loaded from AppPrefs. The click listener indexes this list, not
     * favouriteItems.
     */
    ArrayList<?> favourites;

    /**
     * FavouriteLoadTask and the preference lookup use the activity field; onCreate sets it again,
     * so a fragment the system recreates through the no-argument constructor has it too.
     */
    public FavouriteFragment(Activity activity){
		this.activity=activity;
	}

    public FavouriteFragment() {
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces any activity passed to the constructor with the one the fragment is now
		// attached to.
		activity = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView=inflater.inflate(R.layout.maindisplay, container, false);
		ImageView image =(ImageView) getActivity().findViewById(R.id.backpress);
		image.setVisibility(View.VISIBLE);
		titleView =(TextView)rootView.findViewById(R.id.categorytitle);
		titleView.setVisibility(View.VISIBLE);
		ListView listView =(ListView) rootView.findViewById(R.id.listView2);
		listView.setOnItemClickListener(new FavouriteItemClickListener(this));
        AppPrefs prefs=new AppPrefs(activity);
		favourites=prefs.loadUrls();
		// A non-null but empty list still starts the task, which then shows the no-favourites
		// toast.
		if(favourites!=null){
			count=favourites.size();
			new FavouriteLoadTask(this).execute(favourites);
        }else{
            titleView.setText(R.string.No_Favourite_Found);
        }
		return rootView;
	}
}
