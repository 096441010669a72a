/*
 * Shows company info. onCreateView makes the activity's back button visible, binds an image, two
 * text views and a progress bar to fields, and starts CompanyInfoTask with a fixed URL, handing it
 * this fragment so it can reach those fields.
 */
package telnelor.detail;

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

public class InfoFragment extends Fragment {

Activity activity;
telnelor.cache.ImageLoader imageDownloader;
telnelor.data.PrefsStore prefs;
View rootView;
ImageView imageView;
TextView titleView,subtitleView;
ProgressBar progressBar;

/**
 * The platform reinstantiates the fragment with the no-argument constructor; onCreate sets the
 * activity and imageDownloader on either path.
 */
public InfoFragment(Activity activity){
	// Only the activity is kept here. onCreate replaces it with getActivity(), so both
	// constructors end in the same state.
	this.activity = activity;
}

public InfoFragment() {
}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		imageDownloader = new telnelor.cache.ImageLoader(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		prefs = new telnelor.data.PrefsStore(getActivity());
		rootView = inflater.inflate(R.layout.infolayout_large, container, false);
		ImageView backpress = (ImageView) getActivity().findViewById(R.id.backpress);
		backpress.setVisibility(View.VISIBLE);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_displ);
		imageView = (ImageView) rootView.findViewById(R.id.infoimageView1);
		titleView = (TextView) rootView.findViewById(R.id.infotextView1);
		subtitleView = (TextView) rootView.findViewById(R.id.infotextView2);
		
		String url ="http://www.catalogshop.example/webservice/aboutncontact.php";
		
		// A new task starts on every view creation, so coming back to this fragment from the back
		// stack fetches again.
		new CompanyInfoTask(this).execute(url);
		return rootView;
	}

}
