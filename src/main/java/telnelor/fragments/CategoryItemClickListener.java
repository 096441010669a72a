/*
 * Opens the detail screen for a tapped category row: it takes the row's HomeItem from the owning
 * CategoryFragment, builds the item-details endpoint from its id, and replaces the frame layout
 * with an ItemDetailFragment that is added to the back stack.
 */
package telnelor.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.bharat.R;

import telnelor.data.HomeItem;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    CategoryItemClickListener(CategoryFragment fragment){
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView listViewParam, View itemView, int position, long id) {

        // The position indexes owner.items directly, so that list must hold HomeItem objects in
        // the same order as the rows shown.
        HomeItem homeItem = (HomeItem)owner.items.get(position);
        String itemId = homeItem.getId();

        // build the url to grab this home item
        String endpoint = "http://www.catalog.example/webservice/index.php/jsoner/getItemDetails?item_id=" + itemId;

        // Stores the item id under itself as the key.
        owner.prefs.putString(itemId,itemId);

        // Display the detail fragment for this item
        Fragment frag = new ItemDetailFragment(endpoint, owner.getActivity(), itemId);
        FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.move);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.frameLayout, frag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    final CategoryFragment owner;
}
