package telnelor.detail;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.bharat.R;

import telnelor.model.FavouriteItem;

/**
 * Opens the detail screen for a tapped favourite, passing along the JSON that was saved for it.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener{

    final CategoryListFragment owner;

    CategoryItemClickListener(CategoryListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View v, int position, long id){
        // The grid position is used as the index into favourites. This holds only while the
        // adapter rows stay in the same order as that list.
        String json = ((FavouriteItem)owner.favourites.get(position)).getUrl();

        //open detail screen

        ItemDetailFragment2 newFragment = new ItemDetailFragment2(json);
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, R.anim.move);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The list lies over the home screen; replace in support-v4 19.1 skips the second fragment
        // of a frame, so the list is removed first.
        transaction.remove(owner);
        transaction.replace(R.id.frameLayout, newFragment);
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }
}
