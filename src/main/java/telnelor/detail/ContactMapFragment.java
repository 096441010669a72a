/*
 * Shows the company's location on a map, with its address and contact details below. onCreateView
 * adds a SupportMapFragment as a child when none exists, then starts MapLocationTask and
 * ContactInfoTask, which write into googleMap, addressView and contactView. onResume fetches the
 * GoogleMap from the child fragment. The map view is registered as ignored by the activity's
 * sliding menu, so the menu does not take touches on it.
 */
package telnelor.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

public class ContactMapFragment extends Fragment {

/**
 * Set only in onResume. MapLocationTask wraps its calls on it in a catch, so a map that is not
 * ready yet only logs.
 */
public GoogleMap googleMap;
TextView addressView;
TextView contactView;
public SupportMapFragment mapFragment;
View view;
/**
 * Created in onCreateView before either task starts, because both tasks read and write their
 * cached replies through it.
 */
PrefsStore prefs;


public ContactMapFragment(){}

@Override
public void onCreate(Bundle savedinstancestate){
    super.onCreate(savedinstancestate);
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    prefs = new PrefsStore(getActivity());
    view = inflater.inflate(R.layout.maplayout_large, container, false);
    //back button
    ImageView back = (ImageView) getActivity().findViewById(R.id.backpress);
    back.setVisibility(View.VISIBLE);
    //Map code
    addressView = (TextView) view.findViewById(R.id.newtextView1);
    contactView = (TextView) view.findViewById(R.id.newtextView2);
    FragmentManager myFragmentManager = getChildFragmentManager();
    // The child map is found when it already exists; otherwise a new one is added into the map
    // container.
    mapFragment = (SupportMapFragment) myFragmentManager.findFragmentById(R.id.map);

    if (mapFragment == null) {
        mapFragment = SupportMapFragment.newInstance();
        FragmentTransaction myFragmentTransaction = myFragmentManager.beginTransaction();
        myFragmentTransaction.replace(R.id.map, mapFragment);
        myFragmentTransaction.commit();
    }

    String location_url="http://www.catalogservice.example/catalogwebservice/index.php/jsoner/getParams";
    String company_url ="http://www.catalogservice.example/catalogwebservice/aboutncontact.php";

    new MapLocationTask(this).execute(location_url);
    new ContactInfoTask(this).execute(company_url);

    MainActivity.activityInstance.getSlidingMenu().addIgnoredView(view.findViewById(R.id.map));

    return view;
}

@Override
public void onResume(){
    super.onResume();
    // Reads mapFragment, which onCreateView always assigns before onResume runs.
    googleMap = mapFragment.getMap();
}


}
