/*
 * Loads and shows one item for ItemDetailFragment2. doInBackground delegates to fetchDetail, which
 * stores params[0] as the host's itemId and parses it with host.parseItem into host.currentItem.
 * onPostExecute delegates to showDetail, which on the UI thread fills the big image, ten
 * thumbnails and the text views from the item's getters, through the host's imageLoader and view
 * fields.
 */
package telnelor.detail;

import android.os.AsyncTask;
import android.view.View;

import telnelor.model.item.CatalogItem;

class ItemDetailTask  extends AsyncTask<String, String , CatalogItem>{

    final ItemDetailFragment2 host;

    ItemDetailTask(ItemDetailFragment2 host){
        this.host=host;
    }

    protected CatalogItem fetchDetail(String... params) {
          
            // params[0] is both stored as itemId and handed to parseItem. When it is null,
            // currentItem keeps its earlier value and that earlier item is returned.
            host.itemId = params[0];
           
	    	if(host.itemId!=null)
	    	host.currentItem = host.parseItem(host.itemId);
            
                    return host.currentItem;
    }

      

    protected void showDetail(CatalogItem result) {
        
            super.onPostExecute(result);
            
            // A null result, as from a failed parse, leaves every view unchanged.
            if (result != null) {
    	    
            // getDate supplies the big image URL and, below, the first thumbnail.
            host.imageUrl = result.getDate();
            host.itemTitle = result.getTitle();
            // Title and pages are joined, so "Lamp" and 12 give "Lamp12"; ActionClickListener
            // later appends "9" to this.
            host.imageName = host.itemTitle + result.getPages();
            host.imageLoader.display(host.imageUrl, host.bigImage, host.progressBar1);
			
			// Each slot loads a non-null, non-empty string as an image URL and otherwise shows
			// placeholderRes. Slots 2 to 10 share progressBar1 with the big image.
			if(result.getDate()!=null&&!result.getDate().toString().equals("")){
				host.imageLoader.display(result.getDate(), host.thumb1, host.progressBar2);
			}
			else
				host.thumb1.setImageResource(host.placeholderRes);
			
			if(result.getEdition()!=null&&!result.getEdition().toString().equals("")){
				host.imageLoader.display(result.getEdition(), host.thumb2, host.progressBar1);
			}
			else
				host.thumb2.setImageResource(host.placeholderRes);
			if(result.getSeries()!=null&&!result.getSeries().toString().equals("")){
				host.imageLoader.display(result.getSeries(), host.thumb3, host.progressBar1);
			}
			else
				host.thumb3.setImageResource(host.placeholderRes);
			if(result.getFormat()!=null&&!result.getFormat().toString().equals("")){
				host.imageLoader.display(result.getFormat(), host.thumb4, host.progressBar1);
			}
			else
				host.thumb4.setImageResource(host.placeholderRes);
			
			// The fifth slot hides progress frames 5 to 10 instead of showing a placeholder. The
			// images still load separately below.
			if(result.getUrl()!=null&&!result.getUrl().toString().equals("")){
				host.imageLoader.display(result.getUrl(), host.thumb5, host.progressBar1);
			}
			else{
				// no fifth image: hide the remaining thumbnail slots
				host.thumbProgress7.setVisibility(View.GONE);
				host.thumbProgress8.setVisibility(View.GONE);
				host.thumbProgress9.setVisibility(View.GONE);
				host.thumbProgress10.setVisibility(View.GONE);
				host.thumbProgress5.setVisibility(View.GONE);
				host.thumbProgress6.setVisibility(View.GONE);
			}	
			
			if(result.getDescription()!=null&&!result.getDescription().toString().equals("")){
				host.imageLoader.display(result.getDescription(), host.thumb6, host.progressBar1);
			}
			else
				host.thumb6.setImageResource(host.placeholderRes);
			
			if(result.getCategory()!=null&&!result.getCategory().toString().equals("")){
				host.imageLoader.display(result.getCategory(), host.thumb7, host.progressBar1);
			}
			else
				host.thumb7.setImageResource(host.placeholderRes);
			
			if(result.getPrice()!=null&&!result.getPrice().toString().equals("")){
				host.imageLoader.display(result.getPrice(), host.thumb8, host.progressBar1);
			}
			else
				host.thumb8.setImageResource(host.placeholderRes);
			
			if(result.getRating()!=null&&!result.getRating().toString().equals("")){
				host.imageLoader.display(result.getRating(), host.thumbnail9, host.progressBar1);
			}
			else
				host.thumbnail9.setImageResource(host.placeholderRes);
			
			if(result.getSize()!=null&&!result.getSize().toString().equals("")){
				host.imageLoader.display(result.getSize(), host.thumbnail10, host.progressBar1);
			}
			else
				host.thumbnail10.setImageResource(host.placeholderRes);
			
			// The params value defaults to empty and is appended after the price text below.
			String jsonparams = null, params_value = "";
			jsonparams = host.sessionStore.loadString("jsonparams_displayFragment_large");
			if (jsonparams != null)
				params_value = host.parseFirstValue(jsonparams);

			// These setters sit outside the try below, so a null getPublisher would throw here
			// instead of being caught.
			host.titleView1.setText(result.getTitle());
			host.titleView2.setText(result.getAuthor());
			// a price of "0.00" is not shown
			if(!result.getPublisher().equals("0.00"))
				host.titleView3.setText(result.getPublisher() + params_value);
			
			host.titleView4.setText(result.getLanguage());
			// If getIsbn or getThumbnail returns null, replace throws, the exception is printed,
			// and the later views in this block keep their old text.
			try{
				// Each newline is doubled, so "a\nb" becomes "a\n\nb", which adds a blank line
				// between lines; shareText keeps this spaced form.
				host.shareText = result.getIsbn().replace("\n", "\n\n");

				host.listTitleView.setText(host.shareText);
				host.column2TitleView.setText(result.getCover());
				host.listColumn2View.setText(result.getThumbnail()
						.replace("\n", "\n\n"));
			} catch (Exception e) {

				e.printStackTrace();
			}

			
    	    }
   }

   @Override
   protected CatalogItem doInBackground(String... params) {
	
	return fetchDetail(params);
}

@Override
    protected void onPostExecute(CatalogItem result){
	
	showDetail(result);
}
}
