/*
 * Opens the detail screen for a tapped grid cell in ItemListFragment. It looks up the item's id by
 * position and builds the detail request URL from it. It stores the id in preferences under its
 * own value, then replaces the main frame with an ItemDetailFragment on the back stack.
 */
package telnelor.detail;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.bharat.R;

import telnelor.data.HomeItem;

class ItemListItemClickListener implements AdapterView.OnItemClickListener{

    final ItemListFragment owner;

    ItemListItemClickListener(ItemListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View v, int position, long id){
        //call detail url
        String detailid = ((HomeItem)owner.items.get(position)).getId();
        // For example, an item with id 42 gives a URL ending in getItemDetails?item_id=42.
        String detailurl = "http://www.catalogservice.example/catalogwebservice/index.php/jsoner/getItemDetails?item_id="+detailid;
        owner.prefs.putString(detailid, detailid);

        ItemDetailFragment newFragment = new ItemDetailFragment(detailurl,owner.getActivity(),detailid);
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        // An enter animation of 0 means none is used; R.anim.move runs on the leaving fragment.
        transaction.setCustomAnimations(0, R.anim.move);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frameLayout, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
