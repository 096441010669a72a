/*
 * Shows one catalog item: the large image, ten thumbnails, four text lines, two list columns, a
 * like icon and a share icon. onCreate reads itemKey from the arguments and builds the image
 * loader and favourites store; onCreateView binds every view, attaches one listener per thumbnail
 * plus the like and share listeners, starts an ItemDetailTask with itemKey and sets the like icon.
 * The listeners read and change this fragment's package-visible fields directly, such as
 * currentItem, imageUrl, imageName and isFavorite. parseItem and parseFirstValue turn response
 * text into a CatalogItem or a single value. A configuration change swaps in a LoadingFragment and
 * sets configChanged.
 */
package telnelor.detail;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handybuzz.bharat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.data.PrefsStore;
import telnelor.model.item.CatalogItem;
import telnelor.cache.ImageLoader;
import telnelor.database.AppPrefs;

public class ItemDetailFragment2 extends Fragment {
   TextView titleView1;

   TextView titleView2;

   TextView titleView3;

   TextView titleView4;

   TextView listTitleView;

   TextView column2TitleView;

   TextView listColumn2View;

   FrameLayout thumbProgress1;

   FrameLayout thumbProgress2;

   FrameLayout thumbProgress3;

   FrameLayout thumbProgress4;

   FrameLayout thumbProgress5;

   FrameLayout thumbProgress6;

   FrameLayout thumbProgress7;

   FrameLayout thumbProgress8;

   FrameLayout thumbProgress9;

   FrameLayout thumbProgress10;

   View rootView;

   ImageView likeImage;

   ImageView shareImage;

   ImageView thumbnail10;

   ImageView thumbnail9;

   ImageView thumb8;

   ImageView thumb7;

   ImageView thumb6;

   ImageView thumb5;

   ImageView thumb4;

   ImageView thumb3;

   ImageView thumb2;

   ImageView thumb1;

   ImageView bigImage;

   ImageLoader imageLoader;

   ProgressBar progressBar1;

   ProgressBar progressBar2;

   String itemId;

   String itemKey;

   /**
    * The thumbnail listeners dereference this to pick each image URL, so it must be set before a
    * thumbnail is tapped.
    */
   CatalogItem currentItem;

   /**
    * Holds the first entry of the most recently parsed response; each parseItem call overwrites
    * it.
    */
   JSONObject itemJson;

   AppPrefs favoritesDb;

   PrefsStore sessionStore;

   boolean isFavorite;

   String itemTitle;

   String imageUrl;

   int placeholderRes = R.drawable.photo_no_img;

   /**
    * Grows with every thumbnail tap, because the listeners append their slot number to it rather
    * than replacing it.
    */
   String imageName;

   String shareText;

   /**
    * Set by onConfigurationChanged after it has replaced this fragment's container content.
    */
   boolean configChanged;

   /**
    * The system uses this constructor when it recreates the fragment; onCreate then depends on the
    * arguments bundle that the one-argument constructor stored.
    */
   public ItemDetailFragment2() {
   }


   /**
    * itemKey is kept in the arguments too, so that onCreate restores it when the system recreates
    * the fragment through the no-argument constructor. The ImageLoader is built in onCreate, once
    * the fragment has its activity.
    */
   @SuppressLint("ValidFragment")
   public ItemDetailFragment2(String id) {
      itemKey = id;
      Bundle arguments = new Bundle();
      arguments.putString("itemKey", id);
      setArguments(arguments);
   }

   /**
    * Expects an object whose "items" array holds the item as its first entry. For
    * {"items":[{"image":"a.jpg","id":"7","title":"T","column1_title":"L","pro_desc":"D","price":"9.99"}]}
    * it returns date "a.jpg", pages 7, title "T", language "L", isbn "D" and publisher "9.99".
    * Malformed text or an empty array is printed and gives null. A key missing after the
    * CatalogItem is created returns a partly filled item, and a non-numeric id throws a
    * NumberFormatException that is not caught here.
    */
   public CatalogItem parseItem(String rawData) {
      CatalogItem result = null;
      try {
         JSONObject wrapper = new JSONObject(rawData);
         JSONArray arr = wrapper.getJSONArray("items");
         itemJson = arr.getJSONObject(0);
         if (itemJson != null) {
            result = new CatalogItem();
            result.setDate(itemJson.getString("image"));
            result.setPages(Integer.valueOf(itemJson.getString("id")));
            result.setTitle(itemJson.getString("title"));
            result.setLanguage(itemJson.getString("column1_title"));
            result.setIsbn(itemJson.getString("pro_desc"));
            result.setPublisher(itemJson.getString("price"));
         }
      } catch (JSONException e) {
         System.out.println("Exception is ::" + e);
      }
      return result;
   }

   /**
    * Expects a top-level array and returns the "value" of its first object, so [{"value":"x"}]
    * gives "x". Malformed text, an empty array or a missing key is printed and gives the empty
    * string.
    */
   public String parseFirstValue(String rawData) {
      String s = "";
      JSONArray decoded = null;
      try {
         decoded = new JSONArray(rawData);
         if (decoded != null) {
            JSONObject item = decoded.getJSONObject(0);
            s = item.getString("value");
         }
      } catch (JSONException e) {
         System.out.println("Exception is ::" + e);
      }
      return s;
   }

   /**
    * Replaces whatever R.id.frameLayout holds with a LoadingFragment and adds the change to the
    * back stack. A failing commit, such as one made after the state has been saved, is only
    * printed; configChanged is set either way.
    */
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      LoadingFragment f = new LoadingFragment(getActivity());
      FragmentTransaction transaction = getFragmentManager().beginTransaction();
      transaction.replace(R.id.frameLayout, f);
      transaction.addToBackStack(null);
      try {
         transaction.commit();
      } catch (Exception e) {
         e.printStackTrace();
      }
         configChanged = true;

   }

   /**
    * getArguments() is non-null only when the fragment was given arguments, as the one-argument
    * constructor does; a fragment made through the empty constructor without arguments fails here.
    */
   @Override
   public void onCreate(Bundle savedInstance) {
      super.onCreate(savedInstance);
      itemKey = getArguments().getString("itemKey");
      imageLoader = new ImageLoader(getActivity());
      favoritesDb = new AppPrefs(getActivity());
   }

   /**
    * The views are bound before the listeners are attached and before the task starts, because the
    * listeners and the task both use these fields.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
      sessionStore = new PrefsStore(getActivity());
      rootView = inflater.inflate(R.layout.displayitem_design, container, false);
      // The back button belongs to the activity's layout, not to rootView, so it is looked up
      // through getActivity(), which must be non-null here.
      ImageView back = (ImageView) getActivity().findViewById(R.id.backpress);
      back.setVisibility(View.VISIBLE);
      progressBar1 = (ProgressBar) rootView.findViewById(R.id.progressBar_displ);
      progressBar2 = (ProgressBar) rootView.findViewById(R.id.progressBar_displ2);
      bigImage = (ImageView) rootView.findViewById(R.id.imageView11);
      thumb1 = (ImageView) rootView.findViewById(R.id.imageView1);
      thumb2 = (ImageView) rootView.findViewById(R.id.imageView2);
      thumb3 = (ImageView) rootView.findViewById(R.id.imageView3);
      thumb4 = (ImageView) rootView.findViewById(R.id.imageView4);
      thumb5 = (ImageView) rootView.findViewById(R.id.imageView5);
      thumb6 = (ImageView) rootView.findViewById(R.id.imageView6);
      thumb7 = (ImageView) rootView.findViewById(R.id.imageView7);
      thumb8 = (ImageView) rootView.findViewById(R.id.imageView8);
      thumbnail9 = (ImageView) rootView.findViewById(R.id.imageView9);
      thumbnail10 = (ImageView) rootView.findViewById(R.id.imageView10);
      likeImage = (ImageView) rootView.findViewById(R.id.likeimage);
      titleView1 = (TextView) rootView.findViewById(R.id.textView1);
      titleView2 = (TextView) rootView.findViewById(R.id.textView2);
      titleView3 = (TextView) rootView.findViewById(R.id.textView3);
      titleView4 = (TextView) rootView.findViewById(R.id.textView4);
      listTitleView = (TextView) rootView.findViewById(R.id.textviewlist);
      column2TitleView = (TextView) rootView.findViewById(R.id.textView_coloumn2);
      listColumn2View = (TextView) rootView.findViewById(R.id.textviewlist_coloumn2);
      shareImage = (ImageView) rootView.findViewById(R.id.share);
      thumbProgress1 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress1);
      thumbProgress2 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress2);
      thumbProgress3 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress3);
      thumbProgress4 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress4);
      thumbProgress5 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress5);
      thumbProgress6 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress6);
      thumbProgress7 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress7);
      thumbProgress8 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress8);
      thumbProgress9 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress9);
      thumbProgress10 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress10);
      thumb1.setOnClickListener(new PrimaryClickListener(this));
      thumb2.setOnClickListener(new Step2Listener(this));
      thumb3.setOnClickListener(new Step3Listener(this));
      thumb4.setOnClickListener(new Step4Listener(this));
      thumb5.setOnClickListener(new Step5Listener(this));
      thumb6.setOnClickListener(new Step6Listener(this));
      thumb7.setOnClickListener(new Step7Listener(this));
      thumb8.setOnClickListener(new Step8Listener(this));
      thumbnail9.setOnClickListener(new ActionClickListener(this));
      thumbnail10.setOnClickListener(new SecondaryClickListener(this));
      likeImage.setOnClickListener(new FavoriteClickListener2(this));
      shareImage.setOnClickListener(new ShareClickListener2(this));
      // The task runs asynchronously; the favourite lookup below does not wait for it and uses
      // itemKey directly.
      new ItemDetailTask(this).execute(new String[]{itemKey});
      if (isAdded()) {
         favoritesDb = new AppPrefs(getActivity());
      }
      // favoritesDb is normally already set by onCreate; if it is still null, isFavorite keeps its
      // previous value, false for a new fragment.
      if (favoritesDb != null) {
         isFavorite = favoritesDb.containsUrl(itemKey);
      }
      if (isFavorite) {
         if (isAdded()) {
            likeImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fevorities_select));
         }
      } else if (isAdded()) {
         likeImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
      }
      return rootView;
   }
}
