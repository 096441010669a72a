/*
 * Shows the saved favourite items as a grid. onCreateView loads the saved list through AppPrefs,
 * records its size in itemCount and hands the list to FavouritesLoadTask, which fills items and
 * binds the grid through the fields view, titleView and activity. CategoryItemClickListener
 * indexes favourites by cell position to open a detail screen. When no list is saved, the title
 * shows a no-favourites message and no task runs.
 */
package telnelor.detail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.database.AppPrefs;

public class CategoryListFragment extends Fragment {

TextView titleView;
View view;
/**
 * favourites is what the click listener indexes by cell position; items is replaced by
 * FavouritesLoadTask with the HomeItem list it parses.
 */
ArrayList items,favourites;
Activity activity;
/**
 * FavouritesLoadTask loops exactly this many entries, so it must be set before the task is
 * started.
 */
int itemCount;
boolean configChanged;

/**
 * onCreate overwrites activity with getActivity, so either constructor ends with the attached
 * activity.
 */
public CategoryListFragment(Activity activity){
    this.activity = activity;
}

/** Used when the system recreates the fragment; onCreate sets the activity. */
public CategoryListFragment() {
}

/**
 * On a configuration change the frame is swapped for a LoadingFragment on the back stack. commit
 * can throw, for example IllegalStateException once state has been saved, so that exception is
 * only logged.
 */
@Override
public void onConfigurationChanged(Configuration newConfig)  {

        super.onConfigurationChanged(newConfig);

        LoadingFragment newFragment = new LoadingFragment(getActivity());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, newFragment);
        transaction.addToBackStack(null);
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        configChanged = true;
}

@Override
public void onCreate(Bundle savedinstancestate){
    super.onCreate(savedinstancestate);
    activity = getActivity();
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.maindisplay_large1, container, false);

    ImageView back = (ImageView) getActivity().findViewById(R.id.backpress);
    back.setVisibility(View.VISIBLE);

    titleView = (TextView) view.findViewById(R.id.categorytitle);
    titleView.setVisibility(View.VISIBLE);

    GridView gridview = (GridView) view.findViewById(R.id.getlistitem_large);

    //item click event listener
    gridview.setOnItemClickListener(new CategoryItemClickListener(this));

    //get favourite list
    AppPrefs prefs = new AppPrefs(activity);
    // A null result is taken to mean no favourites are stored.
    favourites = prefs.loadUrls();

    if(favourites != null) {
        itemCount = favourites.size();
        //call loadtask in background
        FavouritesLoadTask task = new FavouritesLoadTask(this) ;
        task.execute(favourites);

    }else{
        titleView.setText(R.string.No_Favourite_Found);
    }

    return view ;
}



}
