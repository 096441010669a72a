/*
 * Shows company info: onCreateView inflates infolayout, looks up the progress bar, image and two
 * text views, and starts a CompanyInfoTask on the about-and-contact URL; the task gets this
 * fragment and so can reach those views and prefs.
 */
package telnelor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handybuzz.bharat.R;

import telnelor.data.PrefsStore;
import telnelor.cache.ImageLoader;

public class InfoFragment extends Fragment {
	Activity activity;
    PrefsStore prefs;
 	View rootView;
  	ProgressBar progressBar;
  	ImageLoader imageLoader;
  	ImageView imageView;
  	TextView titleView;
  	TextView descriptionView;
  	
  	/**
  	 * Takes the Activity through a constructor argument; the framework recreates fragments with
  	 * the no-arg constructor, and onCreate sets the activity and the image loader either way.
  	 */
  	public InfoFragment(Activity activity) {
		this.activity=activity;
	 }
  	public InfoFragment() {
  	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces any activity passed to the constructor with the one the fragment is now
		// attached to.
		activity = getActivity();
		imageLoader = new ImageLoader(activity);
	}  
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 // prefs is rebuilt on each view creation, before the task is started below, so it is set
		 // by the time the task runs.
		 prefs=new PrefsStore(getActivity());
			rootView = inflater.inflate(R.layout.infolayout, container, false);
			 (getActivity().findViewById(R.id.backpress)).setVisibility(View.VISIBLE);
			  	progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar_displ);
			    imageView=(ImageView)rootView.findViewById(R.id.infoimageView1);
			    titleView = (TextView)rootView.findViewById(R.id.infotextView1);
			    descriptionView = (TextView)rootView.findViewById(R.id.infotextView2);
			    CompanyInfoTask comLoadTask = new CompanyInfoTask(this);
			    comLoadTask.execute("http://www.catalog-api.example/webservice/aboutncontact.php");
			return rootView;
		}	
}
