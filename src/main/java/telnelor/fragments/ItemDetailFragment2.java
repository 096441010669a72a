/*
 * Shows one catalog item whose id arrives through the arguments bundle, with a favourite toggle
 * and a share button. onCreate restores itemid and builds the image loader and prefs; onCreateView
 * binds the views, wires ItemLikeClickListener and ItemShareClickListener, starts ItemLoadTask
 * with itemid and sets the heart icon from whether AppPrefs already holds that id. ItemLoadTask
 * fills item, imageUrl, title, name and description, which the share listener reads later.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.model.item.CatalogItem;
import telnelor.data.PrefsStore;
import telnelor.cache.ImageLoader;
import telnelor.database.AppPrefs;

public class ItemDetailFragment2 extends Fragment {
 	PrefsStore prefs;
 	ImageLoader imageLoader ;
	CatalogItem item;
	Activity activity;
	String imageUrl;
  	String title;
  	String name;
  	String description;
  	/**
  	 * Mirrors whether AppPrefs holds itemid; set in onCreateView and flipped by
  	 * ItemLikeClickListener.
  	 */
  	boolean liked;
 	View rootView;
  	ProgressBar progressBar;
  	ImageView imageView,favoriteimage;
  	TextView titleView;
  	TextView descriptionView;
  	TextView priceView;
  	TextView titleCat;
 	TextView category;
  	String itemid;
  	/**
  	 * The system recreates the fragment with the no-arg constructor; itemid comes back from the
  	 * arguments in onCreate.
  	 */
  	public ItemDetailFragment2(){}
  	public ItemDetailFragment2(String itemId) {
  		this.itemid=itemId;
  		Bundle arguments = new Bundle();
  		arguments.putString("itemid", itemId);
  		setArguments(arguments);
	}
  	/**
  	 * The parameter must hold JSON text, not a URL; only the first entry of its items array is
  	 * read. Fields go to CatalogItem setters as follows: image to setDate, id to setPages,
  	 * column1_title to setLanguage, pro_desc to setIsbn, price to setPublisher. A JSONException
  	 * (bad text, missing key, empty array) is printed and null returned; a non-numeric id throws
  	 * NumberFormatException, which is not caught here.
  	 */
  	public CatalogItem parseItem(String url){
		CatalogItem item=null;
		try {
			JSONObject jobj = new JSONObject(url);
			JSONArray items = jobj.getJSONArray("items");
			JSONObject jsonobj=items.getJSONObject(0);
			if(jsonobj!=null){
		 item = new CatalogItem();
	     item.setDate(jsonobj.getString("image"));
		 item.setPages(Integer.valueOf(jsonobj.getString("id")));
		 item.setTitle(jsonobj.getString("title"));
		 item.setLanguage(jsonobj.getString("column1_title"));
		 item.setIsbn(jsonobj.getString("pro_desc"));
		 item.setPublisher(jsonobj.getString("price"));	
			}
			} catch (JSONException e) {
			System.out.println("Exception is ::"+e);
		}
		return item;	
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the bundle set by the one-argument constructor; the bundle is kept across
		// recreation, so itemid survives it.
		itemid = getArguments().getString("itemid");
	  	imageLoader = new ImageLoader(getActivity());
		activity = getActivity();
		prefs=new PrefsStore(getActivity());
	}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.displayyitem1, container, false);
		     (getActivity().findViewById(R.id.backpress)).setVisibility(View.VISIBLE);
		  	progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar_displ);
		    imageView=(ImageView)rootView.findViewById(R.id.imageView1);
		  	favoriteimage = (ImageView)rootView.findViewById(R.id.likeimage);
		  	titleView = (TextView)rootView.findViewById(R.id.textView1);
		    descriptionView = (TextView)rootView.findViewById(R.id.textView2);
		  	priceView = (TextView)rootView.findViewById(R.id.textView3);
		  	category=(TextView)rootView.findViewById(R.id.textView4);
		  	titleCat=(TextView)rootView.findViewById(R.id.textviewlist);
		  	favoriteimage.setOnClickListener(new ItemLikeClickListener(ItemDetailFragment2.this));
		  	ImageView shareImage=(ImageView)rootView.findViewById(R.id.share);
			shareImage.setOnClickListener(new ItemShareClickListener(ItemDetailFragment2.this));
	       	ItemLoadTask itemLoadTask = new ItemLoadTask(this);
	     	// The task starts before liked is read, but the favourite state depends only on
	     	// AppPrefs and itemid, not on the task's result.
	     	itemLoadTask.execute(itemid);
	     	AppPrefs preferences = new AppPrefs(getActivity());
			// Favourites here are keyed by the item id, the same key ItemLikeClickListener saves
			// and removes.
			liked = preferences.containsUrl(itemid);
			if(liked){
				if(isAdded()){
				favoriteimage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fevorities_select));
			}} else{
				if(isAdded()){
				favoriteimage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));}
			 }
		 	return rootView;
		}
 @Override
public void onDestroy() {
super.onDestroy();
	 }
}
