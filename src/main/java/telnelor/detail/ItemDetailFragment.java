/*
 * Shows the detail screen for one catalog item. The constructor keeps the item URL and id in the
 * arguments Bundle, and onCreate reads them back so a recreated fragment still has them.
 * onCreateView binds the big image, ten thumbnails with progress frames, text views and the like
 * and share buttons, gives each clickable view its own listener, and starts DetailLoadTask; the
 * listeners and the task work through this fragment's package-visible fields. parseItem and
 * extractValue turn response JSON into a CatalogItem and a single value. onConfigurationChanged
 * swaps in a LoadingFragment and sets configChanged.
 */
package telnelor.detail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handybuzz.bharat.R;

import telnelor.model.item.CatalogItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemDetailFragment extends Fragment {

	

View rootView;
String itemUrl;
String itemTitle;
Activity activity;
String itemId;
telnelor.database.AppPrefs preferences;
telnelor.model.item.CatalogItem itemData;ImageView bigImage,thumbnail1,thumbnail2,thumbnail3,thumbnail4,thumbnail5,thumbnail6,thumbnail7,thumbnail8,thumbnail9,thumbnail10,shareImage; 
ProgressBar progressBar1,progressBar2,progressBar3; 
String shareText,imageName,imageUrl;
String itemResponse;
FrameLayout progressFrame1,progressFrame2,progressFrame3,progressFrame4,progressFrame5,progressFrame6,progressFrame7,progressFrame8,progressFrame9,progressFrame10;
boolean connected;
telnelor.cache.ImageLoader imageDownloader;
telnelor.data.PrefsStore prefs;
ImageView likeImage;
TextView detailText1,detailText2,detailText3,detailText4,listText,column2Text,listColumn2Text;
boolean isFavorite;
int noImageRes = R.drawable.photo_no_img;
/**
 * parseItem keeps the first "items" element here. A later parse that fails before that step leaves
 * it unchanged, so it can still hold an older item's JSON.
 */
JSONObject itemJson;
boolean configChanged;



/**
 * The platform calls this no-argument constructor when it recreates the fragment. onCreate then
 * reads itemUrl and itemId from the arguments and sets activity and imageDownloader.
 */
public ItemDetailFragment(){};

/**
 * Used when the fragment is created in code. The fields set here are set again in onCreate from
 * the arguments, and the arguments are what survive recreation.
 */
public ItemDetailFragment(String itemUrl,Activity activity,String itemId){
	
		
		this.itemUrl = itemUrl;
		this.activity = activity;this.itemId=itemId;
		Bundle arguments = new Bundle();
		// onCreate relies on this order, reading index 0 as itemUrl and index 1 as itemId.
		arguments.putStringArray("fields", new String[] { itemUrl, itemId });
		setArguments(arguments);
	}

/**
 * Expects {"items":[{...}]} and copies keys into CatalogItem setters whose names differ from the
 * keys: image to setDate, id to setPages, title to setTitle, column1_title to setLanguage,
 * pro_desc to setIsbn and price to setPublisher.
 */
public CatalogItem parseItem(String response){
	JSONArray jsonArray;
	
	CatalogItem item = null;
	try{
	// A missing "items" key, an empty array or bad JSON is caught and returns null. A missing key
	// after the item is built also ends parsing but returns the partly filled item; for example,
	// without "title" only date and pages are set.
	jsonArray = new JSONObject(response).getJSONArray("items");
	itemJson = jsonArray.getJSONObject(0);
			if(itemJson!=null){
			item = new CatalogItem();
			
			
			String image =itemJson.getString("image");
			item.setDate(image);
			
			String pages =itemJson.getString("id");
			// A non-numeric id throws NumberFormatException, which the JSONException catch does
			// not handle, so it reaches the caller.
			item.setPages(Integer.valueOf(pages));
			
			String title =itemJson.getString("title");
			item.setTitle(title);
			
			String language =itemJson.getString("column1_title");
			item.setLanguage(language);
			
			String isbn =itemJson.getString("pro_desc");
			item.setIsbn(isbn);
			
			String publisher =itemJson.getString("price");
			item.setPublisher(publisher);
			
			}
			else
				item = null;
		}catch(JSONException ex){
		System.out.println("Exception is ::"+ex);		
	}
	return item;
}

/**
 * Works like HomeFragment2.extractValue: returns the "value" of the first element of a JSON array,
 * or an empty string on any JSON failure.
 */
public String extractValue(String response){
	JSONArray jsonArray;
	
	String value="";
	
	try{
	jsonArray = new JSONArray(response);	
	if(jsonArray!=null){
	JSONObject jsonObj = jsonArray.getJSONObject(0);
	value = jsonObj.getString("value");
	}
	
			
						}catch(JSONException ex){
		System.out.println("Exception is ::"+ex);		
	}
	return value;
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);		
	// Uses the stored activity for the LoadingFragment. If commit fails, the error is printed and
	// configChanged is still set.
	LoadingFragment loadingFragment= new LoadingFragment(activity);
	FragmentManager fragmentManager=getFragmentManager();
	FragmentTransaction transaction = fragmentManager.beginTransaction();
	transaction.replace(R.id.frameLayout, loadingFragment);				
	transaction.addToBackStack(null);
	try{
	transaction.commit();
	}catch(Exception e)
	{
		
		e.printStackTrace();
	}	
	
		configChanged=true;
}



@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Both reads need the arguments Bundle. A fragment built with the no-argument constructor and
	// no arguments throws NullPointerException here.
	itemUrl = getArguments().getStringArray("fields")[0];
	itemId = getArguments().getStringArray("fields")[1];
	activity = getActivity();
	imageDownloader = new telnelor.cache.ImageLoader(activity);
	// preferences (AppPrefs) is separate from prefs (PrefsStore), which onCreateView creates.
	preferences = new telnelor.database.AppPrefs(getActivity());
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	prefs = new telnelor.data.PrefsStore(getActivity());
	rootView = inflater.inflate(R.layout.displayitem_design, container, false);
	// The back button lives in the activity layout; it must exist there or this line throws.
	ImageView backpress = (ImageView) getActivity().findViewById(R.id.backpress);
	backpress.setVisibility(View.VISIBLE);
	progressBar1 = (ProgressBar) rootView.findViewById(R.id.progressBar_displ1);
	progressBar2 = (ProgressBar) rootView.findViewById(R.id.progressBar_displ2);
	progressBar3 = (ProgressBar) rootView.findViewById(R.id.progressBar_displ3);
	bigImage = (ImageView) rootView.findViewById(R.id.imageView11);
	thumbnail1 = (ImageView) rootView.findViewById(R.id.imageView1);
	thumbnail2 = (ImageView) rootView.findViewById(R.id.imageView2);
	thumbnail3 = (ImageView) rootView.findViewById(R.id.imageView3);
	thumbnail4 = (ImageView) rootView.findViewById(R.id.imageView4);
	thumbnail5 = (ImageView) rootView.findViewById(R.id.imageView5);
	thumbnail6 = (ImageView) rootView.findViewById(R.id.imageView6);
	thumbnail7 = (ImageView) rootView.findViewById(R.id.imageView7);
	thumbnail8 = (ImageView) rootView.findViewById(R.id.imageView8);
	thumbnail9 = (ImageView) rootView.findViewById(R.id.imageView9);
	thumbnail10 = (ImageView) rootView.findViewById(R.id.imageView10);
	likeImage = (ImageView) rootView.findViewById(R.id.likeimage);
	detailText1 = (TextView) rootView.findViewById(R.id.textView1);
	detailText2 = (TextView) rootView.findViewById(R.id.textView2);
	detailText3 = (TextView) rootView.findViewById(R.id.textView3);
	detailText4 = (TextView) rootView.findViewById(R.id.textView4);
	listText = (TextView) rootView.findViewById(R.id.textviewlist);
	column2Text = (TextView) rootView.findViewById(R.id.textView_coloumn2);
	listColumn2Text = (TextView) rootView.findViewById(R.id.textviewlist_coloumn2);
	shareImage = (ImageView) rootView.findViewById(R.id.share);
	progressFrame1 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress1);
	progressFrame2 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress2);
	progressFrame3 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress3);
	progressFrame4 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress4);
	progressFrame5 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress5);
	progressFrame6 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress6);
	progressFrame7 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress7);
	progressFrame8 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress8);
	progressFrame9 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress9);
	progressFrame10 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress10);

	
	// Each thumbnail gets its own listener class. Only bigImage has no click handler.
	thumbnail1.setOnClickListener(new OptionOneListener(this));
	thumbnail2.setOnClickListener(new OptionTwoListener(this));
	thumbnail3.setOnClickListener(new OptionThreeListener(this));
	thumbnail4.setOnClickListener(new OptionFourListener(this));
	thumbnail5.setOnClickListener(new OptionFiveListener(this));
	thumbnail6.setOnClickListener(new OptionSixListener(this));
	thumbnail7.setOnClickListener(new OptionSevenListener(this));
	thumbnail8.setOnClickListener(new OptionEightListener(this));
	thumbnail9.setOnClickListener(new OptionNineListener(this));
	thumbnail10.setOnClickListener(new OptionTenListener(this));
	
	likeImage.setOnClickListener(new FavoriteClickListener(this));
	shareImage.setOnClickListener(new ShareClickListener(this));
	
	
	
	
				
	// A new DetailLoadTask starts on each view creation with these two URLs, so coming back from
	// the back stack fetches again.
	new DetailLoadTask(this).execute("http://www.catalogshop.example/webservice/index.php","http://www.catalogshop.example/webservice/index.php/jsoner/getParams");
	
	return rootView;
}

}
