package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.handybuzz.bharat.R;

import telnelor.activity.MainActivity;
import telnelor.data.PrefsStore;

/**
 * Shows the contact text, plus a map positioned by MapLocationTask.
 */
public class ContactFragment extends Fragment {
	TextView addressView;
	TextView contactView;
	public GoogleMap map;
	public SupportMapFragment mapFragment ;
	View rootView;
	PrefsStore prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This starts in onCreate, before the views exist; prefs is set first because the
		// background step uses it. It can finish only on the UI thread, after onCreateView has
		// assigned addressView and contactView.
		prefs=new PrefsStore(getActivity());
		ContactInfoTask loadInfo  = new ContactInfoTask(this);
		loadInfo.execute("http://www.catalog.example/webservice/aboutncontact.php");
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		prefs=new PrefsStore(getActivity());
		rootView = inflater.inflate(R.layout.maplayout, container, false);
		ImageView image =(ImageView) getActivity().findViewById(R.id.backpress);
		image.setVisibility(View.VISIBLE);
		addressView =(TextView) rootView.findViewById(R.id.newtextView1);
		contactView =(TextView) rootView.findViewById(R.id.newtextView2);
		FragmentManager myFragmentManager = getChildFragmentManager();
        mapFragment = (SupportMapFragment) myFragmentManager.findFragmentById(R.id.map);
        // The map is added as a child fragment the first time. On recreation the child manager
        // restores the existing one, which avoids a duplicate map.
        if (mapFragment == null) {
            // No map fragment in the layout yet, so create one and place it
            mapFragment = SupportMapFragment.newInstance();
            myFragmentManager
                    .beginTransaction()
                    .replace(R.id.map, mapFragment)
                    .commit();
        }

		
		MapLocationTask maptask= new MapLocationTask(this);
			maptask.execute("http://www.catalog.example/webservice/index.php/jsoner/getParams");
			// Touches on the map would otherwise be taken as gestures that open the sliding menu.
			MainActivity.activityInstance.getSlidingMenu().addIgnoredView((View)rootView.findViewById(R.id.map));
			return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// The map is fetched in onResume, after the child map fragment has had a chance to create
		// its view. It can still be null, and MapLocationTask catches that.
		map=mapFragment.getMap();
	}
}
