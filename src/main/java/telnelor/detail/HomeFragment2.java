/*
 * Shows the home grid of catalog items and a banner. onCreateView hides the activity's back
 * button, attaches HomeItemClickListener to the grid and starts HomeLoadTask, which writes its
 * results back into this fragment's package-visible fields (items, responses, isConnected,
 * gridView, progressDialog). loadHomeItems and extractValue parse JSON that the task has cached in
 * prefs. onConfigurationChanged swaps in a LoadingFragment and sets configChanged, so the next
 * task run reuses cached data instead of fetching.
 */
package telnelor.detail;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.activity.ExpandableHeightGridView;
import telnelor.data.HomeItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment2 extends Fragment {

	/**
	 * Holds HomeItem objects. HomeLoadTask.fetchHome replaces it with a new list on each run,
	 * loadHomeItems appends to it without clearing, and HomeItemClickListener indexes it by grid
	 * position.
	 */
	ArrayList items;
	String bannerResponse;
	public static HomeFragment2 instance;
	telnelor.data.PrefsStore prefs;
	JSONArray itemsArray;
	ExpandableHeightGridView gridView;
	ProgressDialog progressDialog;
	HomeLoadTask loadTask;
	boolean isConnected;
	boolean configChanged;
	String homeResponse;
	View view;

	// parses the cached home response, not the argument
	public ArrayList loadHomeItems(String response) {

		try {
			String homeData = prefs
					.loadString("http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome");

			// Needs a JSON object with an "items" array. A missing key or malformed text throws
			// JSONException, which is caught below, so the list comes back with whatever it
			// already held.
			itemsArray = new JSONObject(homeData).getJSONArray("items");
			if (itemsArray != null) {

				for (int i = 0; i < itemsArray.length(); i++) {

					HomeItem item = null;
					// Every element needs image, price, title and id. A missing one makes
					// getString throw and ends the loop, keeping the items added before it; for
					// example, if the third element lacks "id", two items are added.
					JSONObject jsonObj = (JSONObject) itemsArray.get(i);
					if (jsonObj != null) {

						item = new HomeItem();

						String image = jsonObj.getString("image");
						String price = jsonObj.getString("price");
						String title = jsonObj.getString("title");
						item.setImage(image);
						item.setPrice(price);
						item.setTitle(title);
						item.setId(jsonObj.getString("id"));
						items.add(item);

					}

				}

			}
		} catch (JSONException ex) {
			System.out.println("Exception is ::" + ex);
		}
		return items;
	}

	/**
	 * Reads the "value" string of the first element of a JSON array, so [{"value":"x"}] gives "x".
	 * An empty array, a missing key or bad JSON leaves the default empty string.
	 */
	public String extractValue(String response) {
		JSONArray jsonArray;

		String value = "";

		try {
			jsonArray = new JSONArray(response);
			if (jsonArray != null) {

				JSONObject jsonObj = jsonArray.getJSONObject(0);
				value = jsonObj.getString("value");

			}

		} catch (JSONException ex) {
			System.out.println("Exception is ::" + ex);
		}

		return value;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LoadingFragment loadingFragment = new LoadingFragment(getActivity());
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.frameLayout, loadingFragment);
		transaction.addToBackStack(null);
		try {
			transaction.commit();
		} catch (Exception e) {

			e.printStackTrace();
		}

		// HomeLoadTask reads this flag. When it is set, the network is skipped and cached data is
		// shown; the task then clears it, so later loads fetch again.
		configChanged = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This static reference is overwritten each time a view is created, so it points at the
		// most recent one.
		instance = this;
		view = inflater.inflate(R.layout.home_large, container, false);
		ImageView backpress = (ImageView) getActivity().findViewById(
				R.id.backpress);
		backpress.setVisibility(View.INVISIBLE);

		ExpandableHeightGridView homeGridView = (ExpandableHeightGridView) view
				.findViewById(R.id.gethome_gridview);

		homeGridView.setExpanded(true);
		homeGridView.setOnItemClickListener(new HomeItemClickListener(this));
		prefs = new telnelor.data.PrefsStore(getActivity());

		// HomeLoadTask relies on this order: it posts to the first two URLs for the home and
		// banner data and fetches the third with GET for the display params.
		loadTask = new HomeLoadTask(this);
		String[] params  = new String[]{"http://www.catalogshop.example/webservice/index.php",
				"http://www.catalogshop.example/webservice/index.php",
				"http://www.catalogshop.example/webservice/index.php/jsoner/getParams"};
		loadTask.execute(params);

		return view;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Cancelling interrupts the background fetch. The dialog is closed so it does not outlive
		// the fragment.
		// A fragment the system restored into the back stack may never have made its view or task.
		if (loadTask != null)
			loadTask.cancel(true);
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}

}
