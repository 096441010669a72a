/*
 * Opens the detail screen for a tapped product row, replacing the content frame and keeping the
 * list on the back stack so Back returns to it.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handybuzz.bharat.R;

import telnelor.data.HomeItem;

class CategoryItemClickListener2 implements OnItemClickListener {
	final CategoryFragment2 fragment;

	CategoryItemClickListener2(CategoryFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// position indexes the fragment's items list, which is the same list handed to the
		// adapter.
		HomeItem item = (HomeItem) fragment.items.get(position);
		String itemId = item.getId();
		String query = "http://www.catalog.example/webservice/index.php/jsoner/getItemDetails?item_id="+itemId;
		// The item id is saved in prefs under itself before the detail screen opens.
		fragment.prefs.putString(itemId, itemId);
		ItemDetailFragment detailFragment = new ItemDetailFragment(query, fragment.getActivity(), itemId);
		FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		// No enter animation; the outgoing list plays R.anim.move.
		fragmentTransaction.setCustomAnimations(0, R.anim.move);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.replace(R.id.frameLayout, detailFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

}
