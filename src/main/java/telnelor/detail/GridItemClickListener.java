/*
 * Opens the detail screen for a tapped grid item: it takes the item's id from the owning
 * CategoryFragment's items list, stores the id under itself, and replaces the frame layout with an
 * ItemDetailFragment for that id.
 */
package telnelor.detail;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.bharat.R;

import telnelor.data.HomeItem;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    GridItemClickListener(CategoryFragment categoryfragment) {
        fragment = categoryfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // position indexes items, the list ItemsLoadTask filled and handed to the grid's adapter.
        String itemId = ((HomeItem) fragment.items.get(position)).getId();
        String itemUrl = "http://www.shop-service.example/webservice/index.php/jsoner/getItemDetails?item_id="
                + itemId;
        fragment.storage.putString(itemId, itemId);
        ItemDetailFragment itemdetailfragment = new ItemDetailFragment(itemUrl,
                fragment.getActivity(), itemId);
        android.support.v4.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(0, R.anim.move);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frameLayout, itemdetailfragment);
        // The back stack entry lets the back key return to the category grid.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
