/*
 * Shows one catalog item's details. The three-argument constructor keeps url and itemId in the
 * arguments; onCreate restores them from there and takes the activity and an AppPrefs from the
 * attached activity. onCreateView inflates the layout, binds the views into fields, attaches a
 * FavouriteClickListener and a ShareClickListener and starts an ItemDetailTask, each given this
 * fragment. parseItem turns a JSON response into a CatalogItem and keeps the raw entry in the item
 * field.
 */
package telnelor.fragments;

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

import telnelor.model.item.CatalogItem;
import telnelor.data.PrefsStore;
import telnelor.database.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the details of an item
 */

public class ItemDetailFragment extends Fragment {

    /**
     * Used when the system recreates the fragment; onCreate then reads url and itemId from the
     * arguments, so the arguments set by the other constructor must be present.
     */
    public ItemDetailFragment(){}
    /**
     * url and itemId are also kept in the arguments, which the system hands back when it recreates
     * the fragment with the empty constructor; onCreate reads them and sets the activity.
     */
    public ItemDetailFragment(String url, Activity activity, String itemId){

        this.url = url;
        this.activity = activity;
        this.itemId = itemId;
        Bundle arguments = new Bundle();
        arguments.putStringArray("fields", new String[] { url, itemId });
        setArguments(arguments);
    }

    /**
     * Parses an item from a json response
     * @param json the response holding an "items" array
     * @return a model object reflecting the first item, or null on a parse error
     */
    public CatalogItem parseItem(String json){

        CatalogItem itemDetail = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only the first entry of the items array is read; an empty array or a missing key
            // throws, the catch prints it, and null is returned.
            item = jsonObject.getJSONArray("items").getJSONObject(0);

            if(item!=null){
                itemDetail = new CatalogItem();
                String imageUrl = item.getString("image");
                itemDetail.setDate(imageUrl);
                // The id text is parsed as an int; a non-numeric id throws NumberFormatException,
                // which the JSONException catch does not handle, so it leaves this method.
                itemDetail.setPages(new Integer(item.getString("id")).intValue());
                itemDetail.setTitle(item.getString("title"));
                itemDetail.setLanguage(item.getString("column1_title"));
                itemDetail.setIsbn(item.getString("pro_desc"));
                itemDetail.setPublisher(item.getString("price"));
            }
            else{
                itemDetail = null;
            }
        } catch (JSONException e) {
            System.out.println("Exception is ::" + e);
        }
        return itemDetail;
    }
    PrefsStore prefs;
    View rootView;
    boolean connected;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity passed to the constructor is not kept in the arguments, so after a
        // recreation it is taken again from the attached activity here.
        activity = getActivity();
        url = getArguments().getStringArray("fields")[0];
        itemId = getArguments().getStringArray("fields")[1];
        favoritesDb =new AppPrefs(activity);
    }


    ImageView imageView;
    TextView titleView;
    TextView priceView;
    TextView descriptionView;
    TextView categoryView;
    TextView listTitleView;
    ImageView likeImage;
    ImageView shareImage;
    ProgressBar progressBar;
    boolean liked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        prefs = new PrefsStore(getActivity());
        rootView = inflater.inflate(R.layout.displayyitem1, container, false);

        // show back button
        ImageView backImageView = (ImageView) getActivity().findViewById(R.id.backpress);
        backImageView.setVisibility(android.view.View.VISIBLE);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_displ);
        imageView = (ImageView) rootView.findViewById(R.id.imageView1);
        likeImage = (ImageView) rootView.findViewById(R.id.likeimage);
        titleView = (TextView) rootView.findViewById(R.id.textView1);
        priceView = (TextView) rootView.findViewById(R.id.textView2);
        descriptionView = (TextView) rootView.findViewById(R.id.textView3);
        categoryView = (TextView) rootView.findViewById(R.id.textView4);
        listTitleView = (TextView) rootView.findViewById(R.id.textviewlist);
        shareImage = (ImageView) rootView.findViewById(R.id.share);

        // favourites click listener
        likeImage.setOnClickListener(new FavouriteClickListener(this));

        // share click listener
        shareImage.setOnClickListener(new ShareClickListener(this));

        // load the item details
        ItemDetailTask itemDetailTask = new ItemDetailTask(this);
        // Started last, after every view field and listener has been set on this fragment.
        itemDetailTask.execute("http://www.catalog.example/webservice/index.php" , "cust_id=63,pro_id=180");

        return rootView;
    }

    AppPrefs favoritesDb;
    /**
     * Set by parseItem to the first entry of the last parsed response.
     */
    JSONObject item;
    String imageUrl;
    String description;
    String name;
    String title;
    String url;
    Activity activity;
    String itemId;
    String itemResponse;
}
