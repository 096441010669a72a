package telnelor.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.bharat.R;

import telnelor.data.HomeItem;

/**
 * Opens the detail screen for the tapped home row.
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {
  final HomeFragment fragment;
  HomeItemClickListener(HomeFragment fragment) {
	 
	  this.fragment=fragment;
}
@Override
public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
	 // The position is used directly as the index into fragment.items, so the list must match the
	 // adapter's order.
	 String s = ((HomeItem)fragment.items.get(i)).getId();
	 String url = "http://www.catalog-api.example/webservice/index.php/jsoner/getItemDetails?item_id="+s;
	 // Stores the id under itself. The detail tasks map ids through prefs.a when building cache
	 // keys.
	 fragment.prefs.putString(s, s);
	 ItemDetailFragment itemDetailFragment = new ItemDetailFragment(url,fragment.getActivity(),s);
	 android.support.v4.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
	 transaction.setCustomAnimations(0, R.anim.move);
	 transaction.hide(fragment);
     // 4097 is passed to transaction.a as given.
     transaction.setTransition(4097);
     transaction.replace(R.id.frameLayout, itemDetailFragment);
     transaction.addToBackStack((String)null);
     transaction.commit();
	}
 
}
