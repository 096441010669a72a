/*
 * Handles taps on the menu fragment's drawer rows by opening the tapped category's item list in
 * the main frame. The position indexes fragment.items, so rows must line up with that list. The
 * is_tab resource chooses the detail fragment, and the transaction goes on the back stack so Back
 * returns to the hidden home fragment.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handybuzz.bharat.R;

import telnelor.activity.MainActivity;
import telnelor.detail.HomeFragment2;
import telnelor.detail.ItemListFragment;

class MenuItemClickListener implements OnItemClickListener {
	final MenuFragment fragment;
	MenuItemClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// the last row of the list is not a category
		if(position + 1 != fragment.drawerList.getCount())
		{
			MainActivity.activityInstance.toggle();
			String categoryId=fragment.items.get(position).getId();
			fragment.query = "http://www.catalog-service.example/catalogwebservice/index.php/jsoner/getItem?&category_id="+categoryId;
			// The category id is stored under itself as key.
			fragment.prefs.putString(categoryId, categoryId);
			FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
			
			if(!fragment.getResources().getBoolean(R.bool.is_tab))//phone
			{
				CategoryFragment2 category = new CategoryFragment2(fragment.query,fragment.items.get(position).getTitle(),categoryId,fragment.items.get(position).getIcon());
				fragmentTransaction.hide(HomeFragment.current);
				fragmentTransaction.replace(R.id.frameLayout, category);
			}
			else//tab
			{
				ItemListFragment category = new ItemListFragment(fragment.query,fragment.items.get(position).getTitle(),categoryId,fragment.items.get(position).getIcon());
				fragmentTransaction.hide(HomeFragment2.instance);
				fragmentTransaction.replace(R.id.frameLayout, category);
			}
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		}
	}
}
