/*
 * Loads one catalog item's details for an ItemDetailFragment in the background and then fills that
 * fragment's views on the UI thread. doInBackground hands the request strings to loadItem. When
 * the fragment is connected and no configuration change is pending, loadItem fetches the item and
 * a parameters document, caches both in the fragment's prefs and parses the item into
 * fragment.itemData. onPostExecute passes that item to showItem, which fills the texts, the
 * favourite icon and up to eleven image views, either from the cached response or from the fresh
 * item. The task keeps its state in the fragment's fields, which both threads read and write, and
 * it clears configChanged at the end of every showItem.
 */
package telnelor.detail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import telnelor.model.item.CatalogItem;
import telnelor.database.AppPrefs;
import telnelor.net.HttpHelper;
import telnelor.net.JsonParser;

/**
 * Raw AsyncTask type: parameters and result travel as Object, so the two overrides at the bottom
 * convert them for the typed loadItem and showItem.
 */
class DetailLoadTask extends AsyncTask {
   /**
    * The task keeps no state of its own; every input and result passes through this fragment's
    * package-visible fields. An AsyncTask instance can be executed only once, so each load needs a
    * new task.
    */
   final ItemDetailFragment fragment;

   DetailLoadTask(ItemDetailFragment fragment) {
      super();
      this.fragment = fragment;
   }

   /**
    * Runs off the UI thread. params[0] is the detail request URL and params[1] is passed to
    * JsonParser.getJson. With no connection it returns whatever itemData the fragment already holds,
    * which may be null.
    */
   protected CatalogItem loadItem(String... params) {
      // networkInfo stays null when the fragment is not attached, because the connectivity service
      // is reached through its activity; the load then counts as offline and the fetch is skipped.
      NetworkInfo networkInfo = null;
      if (fragment.isAdded()) {
         ConnectivityManager connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
         networkInfo = connectivityManager.getActiveNetworkInfo();
      }
      boolean networkReachable = networkInfo != null && networkInfo.isConnected();
      // true while a network connection is available
      fragment.connected = networkReachable;

      // After a configuration change no request is made at all; showItem then rebuilds the screen
      // from the cached response, and this method just returns the itemData the fragment already
      // had.
      if (!fragment.configChanged && fragment.connected) {
         HttpHelper networkHelper = new HttpHelper();
         ArrayList<BasicNameValuePair> paramList = new ArrayList<>();
         paramList.add(new BasicNameValuePair("customerId1", "63"));
         // The item id is sent as the pro_id form field.
         paramList.add(new BasicNameValuePair("pro_id", fragment.itemId));
         fragment.itemResponse = networkHelper.request(params[0], 2, paramList);
         // A null response skips caching and parsing, so itemData keeps whatever an earlier load
         // left in it, and that older value is what gets returned.
         if (fragment.itemResponse != null) {
            // The key is a fixed prefix followed by the string prefs holds under itemId, not
            // itemId itself. showItem rebuilds the key the same way in both cached branches, so
            // all three expressions must stay identical or the cached reads miss.
            String cacheKey = "http://www.catalogshop.example/webservice/index.php/jsoner/getItemDetails?item_id=" + fragment.prefs.loadString(fragment.itemId);
            fragment.prefs.putString(cacheKey, fragment.itemResponse);
            fragment.itemData = fragment.parseItem(fragment.itemResponse);
         }
         // The parameters document from params[1] is fetched on every connected load, whether or
         // not the item request succeeded. It is stored under a fixed key that showItem reads to
         // build the price suffix; a null result leaves the previously stored value in place.
         String defaultValue = JsonParser.getJson(params[1]);
         if (defaultValue != null) {
            fragment.prefs.putString("jsonparams_displayFragment_large",defaultValue);
         }
      }
      // This returns the fragment field rather than a local, so when offline or after a failed
      // request the caller gets the last item parsed earlier, or null.
      return fragment.itemData;
   }

   /**
    * Runs on the UI thread. Three blocks are picked by flags and are not exclusive: the offline
    * block runs when connected is false, the cached block when configChanged is true, and the live
    * block when item is non-null and connected is true. For example, an offline load after a
    * configuration change runs the first two, both reading the same cached text. A connected load
    * after a change skips the fetch, then runs the cached block and, if itemData was already set,
    * the live block too. priceSuffix starts empty, so without stored parameters the price shows
    * alone.
    */
   protected void showItem(CatalogItem item) {
      super.onPostExecute(item);
      String priceSuffix = "";

      // Offline: the screen is built from the response text that an earlier connected load cached
      // under the same key.
      if (!fragment.connected) {
         String cacheKey = "http://www.catalogshop.example/webservice/index.php/jsoner/getItemDetails?item_id=" + fragment.prefs.loadString(fragment.itemId);
         fragment.itemResponse = fragment.prefs.loadString(cacheKey);
         // Favourite status is looked up with the cached response text, while the other branches
         // use the same call on itemResponse.
         fragment.isFavorite = fragment.preferences.containsUrl(fragment.itemResponse);

         // The icon changes only while the fragment is attached, because the drawable is fetched
         // through its activity; when detached, the icon keeps its previous image.
         if (fragment.isFavorite) {
            if (fragment.isAdded()) {
               fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
            }
         } else if (fragment.isAdded()) {
            fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
         }

         // extractValue turns the stored parameters document into the text appended after the
         // price.
         String defaultValue = fragment.prefs.loadString("jsonparams_displayFragment_large");
         if (defaultValue != null) {
            priceSuffix = fragment.extractValue(defaultValue);
         }
         if (fragment.itemResponse != null) {
            // parseItem may give null, in which case no view is touched and no toast is shown
            // either.
            fragment.itemData = fragment.parseItem(fragment.itemResponse);
            CatalogItem currentItem = fragment.itemData;

            if (currentItem != null) {
               // imageUrl and imageName are left pointing at the main image. imageName is the
               // title followed directly by the getPages value, so "Atlas" and 12 give "Atlas12".
               fragment.imageUrl = currentItem.getDate();
               fragment.itemTitle = currentItem.getTitle();
               fragment.imageName = fragment.itemTitle + currentItem.getPages();
               fragment.detailText1.setText(currentItem.getTitle());
               fragment.detailText2.setText(currentItem.getAuthor());
               // The price line is written only when the value is not exactly the string "0.00";
               // for that value detailText3 keeps its previous text. Otherwise the suffix is
               // appended directly, so "12.50" with suffix "X" shows "12.50X".
               if (!currentItem.getPublisher().equals("0.00")) {
                  fragment.detailText3.setText(currentItem.getPublisher() + priceSuffix);
               }
               fragment.detailText4.setText(currentItem.getLanguage());
               fragment.isFavorite = fragment.preferences.containsUrl(fragment.itemResponse);
               if (fragment.isFavorite) {
                  if (fragment.isAdded()) {
                     fragment.likeImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.fevorities_select));
                  }
               } else if (fragment.isAdded()) {
                  fragment.likeImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.fevorities_unselect));
               }
               // Each line break is doubled, so "a\nb" becomes "a\n\nb" with a blank line between
               // entries. The doubled text is also kept in shareText.
               fragment.shareText = currentItem.getIsbn().replace("\n","\n\n");
               // A failure in any of these setText calls skips the ones after it in this block;
               // the exception is only printed.
               try {
                  fragment.listText.setText(fragment.shareText);
                  fragment.column2Text.setText(currentItem.getCover());
                  fragment.listColumn2Text.setText(currentItem.getThumbnail().replace("\n","\n\n"));
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // bigImage is always loaded with the main image, even when it is null;
               // thumbnail1 below is guarded.
               fragment.imageDownloader.display(currentItem.getDate(), fragment.bigImage, fragment.progressBar1);
               // Slot rule used for every image: a null or empty URL shows the noImageRes
               // placeholder instead of starting a download. thumbnail1 repeats the main image.
               if (currentItem.getDate() != null && !currentItem.getDate().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getDate(), fragment.thumbnail1, fragment.progressBar2);
               } else {
                  fragment.thumbnail1.setImageResource(fragment.noImageRes);
               }
               // thumbnail2 is the only slot besides thumbnail1 with its own progress bar;
               // thumbnails 3 to 10 all share progressBar1 with bigImage.
               if (currentItem.getEdition() != null && !currentItem.getEdition().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getEdition(), fragment.thumbnail2, fragment.progressBar3);
               } else {
                  fragment.thumbnail2.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getSeries() != null && !currentItem.getSeries().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getSeries(), fragment.thumbnail3, fragment.progressBar1);
               } else {
                  fragment.thumbnail3.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getFormat() != null && !currentItem.getFormat().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getFormat(), fragment.thumbnail4, fragment.progressBar1);
               } else {
                  fragment.thumbnail4.setImageResource(fragment.noImageRes);
               }
               // When the fifth URL is missing, thumbnail5 gets no placeholder; instead frames 5
               // to 10 are hidden, while slots 6 to 10 still receive their image or placeholder
               // below.
               if (currentItem.getUrl() != null && !currentItem.getUrl().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getUrl(), fragment.thumbnail5, fragment.progressBar1);
               } else {
                  fragment.progressFrame5.setVisibility(View.GONE);
                  fragment.progressFrame6.setVisibility(View.GONE);
                  fragment.progressFrame7.setVisibility(View.GONE);
                  fragment.progressFrame8.setVisibility(View.GONE);
                  fragment.progressFrame9.setVisibility(View.GONE);
                  fragment.progressFrame10.setVisibility(View.GONE);
               }
               if (currentItem.getDescription() != null && !currentItem.getDescription().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getDescription(), fragment.thumbnail6, fragment.progressBar1);
               } else {
                  fragment.thumbnail6.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getCategory() != null && !currentItem.getCategory().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getCategory(), fragment.thumbnail7, fragment.progressBar1);
               } else {
                  fragment.thumbnail7.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getPrice() != null && !currentItem.getPrice().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getPrice(), fragment.thumbnail8, fragment.progressBar1);
               } else {
                  fragment.thumbnail8.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getRating() != null && !currentItem.getRating().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getRating(), fragment.thumbnail9, fragment.progressBar1);
               } else {
                  fragment.thumbnail9.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getSize() != null && !currentItem.getSize().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getSize(), fragment.thumbnail10, fragment.progressBar1);
               } else {
                  fragment.thumbnail10.setImageResource(fragment.noImageRes);
               }
            }
         } else if (fragment.isAdded()) {
            // Reached only when offline with no cached response for this item; the toast needs the
            // activity, so it is shown only while attached.
            Toast.makeText(fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
         }
      }
      // Cached block: loadItem made no request after a configuration change, so the response is
      // read back from the same cache key that a connected load writes.
      if (fragment.configChanged) {
         String cacheKey = "http://www.catalogshop.example/webservice/index.php/jsoner/getItemDetails?item_id=" + fragment.prefs.loadString(fragment.itemId);
         fragment.itemResponse = fragment.prefs.loadString(cacheKey);
         if (fragment.isAdded()) {
            // preferences is rebuilt from the current activity while attached; when detached, the
            // existing instance is used for the lookup.
            fragment.preferences = new AppPrefs(fragment.getActivity());
         }
         fragment.isFavorite = fragment.preferences.containsUrl(fragment.itemResponse);

         String defaultValue = fragment.prefs.loadString("jsonparams_displayFragment_large");
         if (defaultValue != null) {
            priceSuffix = fragment.extractValue(defaultValue);
         }
         // A null cached response leaves every view untouched and, unlike the offline block, shows
         // no toast.
         if (fragment.itemResponse != null) {
            fragment.itemData = fragment.parseItem(fragment.itemResponse);
            CatalogItem currentItem = fragment.itemData;
            if (currentItem != null) {
               fragment.imageUrl = currentItem.getDate();
               fragment.itemTitle = currentItem.getTitle();
               fragment.imageName = fragment.itemTitle + currentItem.getPages();
               fragment.detailText1.setText(currentItem.getTitle());
               fragment.detailText2.setText(currentItem.getAuthor());
               if (!currentItem.getPublisher().equals("0.00")) {
                  fragment.detailText3.setText(currentItem.getPublisher() + priceSuffix);
               }
               fragment.detailText4.setText(currentItem.getLanguage());
               fragment.isFavorite = fragment.preferences.containsUrl(fragment.itemResponse);
               if (fragment.isFavorite) {
                  if (fragment.isAdded()) {
                     fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
                  }
               } else if (fragment.isAdded()) {
                  fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
               }
               // Here the shareText assignment is inside the try, so a failing getIsbn or replace
               // is caught and printed as well.
               try {
                  fragment.shareText = currentItem.getIsbn().replace("\n","\n\n");
                  fragment.listText.setText(fragment.shareText);
                  fragment.column2Text.setText(currentItem.getCover());
                  fragment.listColumn2Text.setText(currentItem.getThumbnail().replace("\n","\n\n"));
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // Same image slot mapping, progress bars and placeholder rule as in the offline
               // block.
               fragment.imageDownloader.display(currentItem.getDate(), fragment.bigImage, fragment.progressBar1);
               if (currentItem.getDate() != null && !currentItem.getDate().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getDate(), fragment.thumbnail1, fragment.progressBar2);
               } else {
                  fragment.thumbnail1.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getEdition() != null && !currentItem.getEdition().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getEdition(), fragment.thumbnail2, fragment.progressBar3);
               } else {
                  fragment.thumbnail2.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getSeries() != null && !currentItem.getSeries().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getSeries(), fragment.thumbnail3, fragment.progressBar1);
               } else {
                  fragment.thumbnail3.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getFormat() != null && !currentItem.getFormat().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getFormat(), fragment.thumbnail4, fragment.progressBar1);
               } else {
                  fragment.thumbnail4.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getUrl() != null && !currentItem.getUrl().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getUrl(), fragment.thumbnail5, fragment.progressBar1);
               } else {
                  fragment.progressFrame5.setVisibility(View.GONE);
                  fragment.progressFrame6.setVisibility(View.GONE);
                  fragment.progressFrame7.setVisibility(View.GONE);
                  fragment.progressFrame8.setVisibility(View.GONE);
                  fragment.progressFrame9.setVisibility(View.GONE);
                  fragment.progressFrame10.setVisibility(View.GONE);
               }
               if (currentItem.getDescription() != null && !currentItem.getDescription().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getDescription(), fragment.thumbnail6, fragment.progressBar1);
               } else {
                  fragment.thumbnail6.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getCategory() != null && !currentItem.getCategory().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getCategory(), fragment.thumbnail7, fragment.progressBar1);
               } else {
                  fragment.thumbnail7.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getPrice() != null && !currentItem.getPrice().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getPrice(), fragment.thumbnail8, fragment.progressBar1);
               } else {
                  fragment.thumbnail8.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getRating() != null && !currentItem.getRating().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getRating(), fragment.thumbnail9, fragment.progressBar1);
               } else {
                  fragment.thumbnail9.setImageResource(fragment.noImageRes);
               }
               if (currentItem.getSize() != null && !currentItem.getSize().toString().equals("")) {
                  fragment.imageDownloader.display(currentItem.getSize(), fragment.thumbnail10, fragment.progressBar1);
               } else {
                  fragment.thumbnail10.setImageResource(fragment.noImageRes);
               }
            }
         }
      }
      // Live block: item is the value loadItem returned, which is the same object as
      // fragment.itemData.
      if (item != null && fragment.connected) {
         if (fragment.itemResponse != null) {
            // This early icon update runs only when response text exists; the lookup is repeated
            // unconditionally after the texts are filled.
            fragment.isFavorite = fragment.preferences.containsUrl(fragment.itemResponse);
            if (fragment.isFavorite) {
               if (fragment.isAdded()) {
                  fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
               }
            } else if (fragment.isAdded()) {
               fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
            }
         }
         // In this block the images are started before the texts are set, and the fields read by
         // sharing are filled first.
         CatalogItem currentItem = item;
         fragment.imageUrl = currentItem.getDate();
         fragment.itemTitle = currentItem.getTitle();
         fragment.imageName = fragment.itemTitle + currentItem.getPages();
         fragment.imageDownloader.display(currentItem.getDate(), fragment.bigImage, fragment.progressBar1);
         if (currentItem.getDate() != null && !currentItem.getDate().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getDate(), fragment.thumbnail1, fragment.progressBar2);
         } else {
            fragment.thumbnail1.setImageResource(fragment.noImageRes);
         }
         if (currentItem.getEdition() != null && !currentItem.getEdition().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getEdition(), fragment.thumbnail2, fragment.progressBar3);
         } else {
            fragment.thumbnail2.setImageResource(fragment.noImageRes);
         }
         if (currentItem.getSeries() != null && !currentItem.getSeries().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getSeries(), fragment.thumbnail3, fragment.progressBar1);
         } else {
            fragment.thumbnail3.setImageResource(fragment.noImageRes);
         }
         if (currentItem.getFormat() != null && !currentItem.getFormat().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getFormat(), fragment.thumbnail4, fragment.progressBar1);
         } else {
            fragment.thumbnail4.setImageResource(fragment.noImageRes);
         }
         if (currentItem.getUrl() != null && !currentItem.getUrl().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getUrl(), fragment.thumbnail5, fragment.progressBar1);
         } else {
            fragment.progressFrame5.setVisibility(View.GONE);
            fragment.progressFrame6.setVisibility(View.GONE);
            fragment.progressFrame7.setVisibility(View.GONE);
            fragment.progressFrame8.setVisibility(View.GONE);
            fragment.progressFrame9.setVisibility(View.GONE);
            fragment.progressFrame10.setVisibility(View.GONE);
         }
         if (currentItem.getDescription() != null && !currentItem.getDescription().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getDescription(), fragment.thumbnail6, fragment.progressBar1);
         } else {
            fragment.thumbnail6.setImageResource(fragment.noImageRes);
         }
         if (currentItem.getCategory() != null && !currentItem.getCategory().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getCategory(), fragment.thumbnail7, fragment.progressBar1);
         } else {
            fragment.thumbnail7.setImageResource(fragment.noImageRes);
         }
         if (currentItem.getPrice() != null && !currentItem.getPrice().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getPrice(), fragment.thumbnail8, fragment.progressBar1);
         } else {
            fragment.thumbnail8.setImageResource(fragment.noImageRes);
         }
         if (currentItem.getRating() != null && !currentItem.getRating().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getRating(), fragment.thumbnail9, fragment.progressBar1);
         } else {
            fragment.thumbnail9.setImageResource(fragment.noImageRes);
         }
         if (currentItem.getSize() != null && !currentItem.getSize().toString().equals("")) {
            fragment.imageDownloader.display(currentItem.getSize(), fragment.thumbnail10, fragment.progressBar1);
         } else {
            fragment.thumbnail10.setImageResource(fragment.noImageRes);
         }
         // The suffix comes from the parameters document that loadItem may have stored moments
         // earlier in the background, or from an older stored copy.
         String storedParams = fragment.prefs.loadString("jsonparams_displayFragment_large");
         if (storedParams != null) {
            priceSuffix = fragment.extractValue(storedParams);
         }
         fragment.detailText1.setText(currentItem.getTitle());
         fragment.detailText2.setText(currentItem.getAuthor());
         try {
            // Unlike the cached blocks, the price comparison here is inside a try, so an exception
            // from it is printed and the rest of the block still runs.
            if (!currentItem.getPublisher().equals("0.00")) {
               fragment.detailText3.setText(currentItem.getPublisher() + priceSuffix);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         fragment.detailText4.setText(currentItem.getLanguage());
         // itemResponse may be null here when the fetch failed, yet it is still passed to contains.
         fragment.isFavorite = fragment.preferences.containsUrl(fragment.itemResponse);
         if (fragment.isFavorite) {
            if (fragment.isAdded()) {
               fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
            }
         } else if (fragment.isAdded()) {
            fragment.likeImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
         }
         // A failure on any of these lines skips the remaining ones and is only printed.
         try {
            fragment.shareText = currentItem.getIsbn().replace("\n", "\n\n");
            fragment.listText.setText(fragment.shareText);
            fragment.column2Text.setText(currentItem.getCover());
            fragment.listColumn2Text.setText(currentItem.getThumbnail().replace("\n", "\n\n"));
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
      // The cached load after a configuration change is done; the next load fetches again.
      fragment.configChanged = false;
   }

   /**
    * AsyncTask entry point. The raw type passes an Object[], so its urls are copied into a String[].
    */
   @Override
   protected Object doInBackground(Object[] arg) {
      // Arrays.copyOf with String[].class throws ArrayStoreException if any element is not a
      // String, so execute must be called with strings only: the request URL first, then the
      // parameters argument.
      return this.loadItem(java.util.Arrays.copyOf(arg, arg.length, String[].class));
   }

   @Override
   protected void onPostExecute(Object result) {
      // result may be null when nothing has been loaded yet; showItem then runs only the offline
      // or cached block, as its flags select.
      this.showItem((CatalogItem) result);
   }
}
