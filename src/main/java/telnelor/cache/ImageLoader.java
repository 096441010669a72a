package telnelor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The ImageLoader loads images into ImageViews from the memory cache, the disk cache or the network
 *
 */
public class ImageLoader {
	
	MemoryCache memoryCache=new MemoryCache();
	
	
	//Map from each ImageView to the URL last requested for it
	private Map viewUrls = Collections.synchronizedMap(new WeakHashMap<View, String>());

        
//The ExecutorService runs the image downloads in the background
	
	    ExecutorService executor;
	    
	    /**
	     * Bound to the thread that builds the loader, so build it on the main thread for view
	     * updates.
	     */
	    Handler handler=new Handler();
	    
	    DiskCache diskCache;

	    public ImageLoader(Context context){
	    	
	    	diskCache = new DiskCache(context);
	    	
	    	// At most five downloads run at once; further requests wait in the queue.
	    	executor=Executors.newFixedThreadPool(5);  
	    	
	    }
	    

	    
	    /** Method to decode the file, scaled down while both sides stay at least 400 pixels
	     * @param filename
	     * @return bitmap, or null if it can't be read
	     */
	    
	    private Bitmap decodeFile(File filename) {
	    	
	    	try{
	    		
	    		BitmapFactory.Options op=new BitmapFactory.Options();
	    		
	    		// The first pass reads only the width and height and allocates no pixels.
	    		op.inJustDecodeBounds=true;
	    		
	    		FileInputStream stream=new FileInputStream(filename);
	    		
	    		BitmapFactory.decodeStream(stream,null,op); //reads only the image size
	    		
	    		stream.close();
	    		
	    		
	    		final int REQUIRED_SIZE=400;
	    		
	    		int widthTemp=op.outWidth;
	    		int heightTemp=op.outHeight;
	    		int scale=1;
	    		
	    		// Halves while both halves stay at least 400: 2000x1600 gives scale 4 (500x400),
	    		// and 700x700 keeps scale 1.
	    		while(true)
	    		{
	    			
	    			if (widthTemp / 2 < REQUIRED_SIZE || heightTemp / 2 < REQUIRED_SIZE)	
	    		  break;
	    		  
	    		  widthTemp /= 2;
	    		  
	    		  heightTemp /= 2;
	    		  
	    		  scale *= 2;
	    		  
	    		}
	    		
	    		BitmapFactory.Options op2 = new BitmapFactory.Options();
	    		
	    		op2.inSampleSize = scale;
	    		
	    		
	    		FileInputStream fi=new FileInputStream(filename);
	    		
	    		
	    		Bitmap b=BitmapFactory.decodeStream(fi,null,op2); //converts to bitmap with the parameter op2
	    		
	    		fi.close();
	    		
	    		return b;

	    			
	    	} catch(FileNotFoundException e){}
	    	catch (IOException e) {
				e.printStackTrace();
			}
			// A missing cache file also ends here and returns null, which makes downloadBitmap
			// fetch from the network.
			return null;

	    	
	    }
	    
//Gets the image from the Disk, or downloads it and saves it on the Disk
	    
	   Bitmap downloadBitmap(String imageUrl) {
		   
		 Bitmap bitmap = null;
	        // Checks the disk copy first so a cached image needs no network request.
	        File file = diskCache.fileFor(imageUrl);    //file uses the cache for the specific url
	        bitmap = decodeFile(file); // get the bitmap from the Disk after decoding 
	        
	        //make the connection to the server and get the image url into the file:
	        
	        if (bitmap == null) {
	        	
	            try {
	            	
	                HttpURLConnection conn  = (HttpURLConnection) new URL(imageUrl).openConnection();
	                // Each timeout is 30 seconds, so a stalled request can hold a pool thread for
	                // up to a minute.
	                conn.setConnectTimeout(30000);
	                conn.setReadTimeout(30000);
	                conn.setInstanceFollowRedirects(true);
	                InputStream is = conn.getInputStream();
	                OutputStream os = new FileOutputStream(file);
	                try {
	                    StreamUtils.copyStream(is, os);
	                } finally {
	                    os.close();
	                    is.close();
	                    conn.disconnect();
	                }
	                // Decoded from the written file so that fresh downloads get the same
	                // downscaling.
	                bitmap = decodeFile(file);
	            } catch (Throwable ex) {
	                ex.printStackTrace();
	                // A partly written file would later be read as the cached image.
	                file.delete();
	                // Only out-of-memory errors empty the memory cache; every failure returns
	                // null.
	                if (ex instanceof OutOfMemoryError) {
	                    memoryCache.clear();
	                    
	                }
	                bitmap = null;
	            
	            }
	        }
	        return bitmap;
	    }
	    

	    //returns true if the view has since been given a different URL
	    boolean isStale(ImageRequest photoToLoad)
	    {

	        // The tag is null when the view was never displayed or has been collected.
	        String tag = (String) viewUrls.get(photoToLoad.view);
	        if (tag == null || !tag.equals(photoToLoad.url))
	            return true;
	        return false;
	    }
	    
	    
	     // submits a background task that downloads the bitmap
	    private void submitLoad(String url,ImageView imageView, ProgressBar pBar)
	    {            
	  
	        ImageRequest p=new ImageRequest(this, url, imageView,pBar);
	        executor.submit(new LoadTask(this, p, pBar));
	        
	    }
	    
	    /**
	     * Call on the main thread: a memory hit sets the bitmap directly. Recording the URL first
	     * marks older pending tasks for this view as stale.
	     */
	    public void display(String url,ImageView imageView,ProgressBar pBar)
	    {
	    	
	    	//remember which URL this view should show
	    	viewUrls.put(imageView, url);
	    	
	        Bitmap bitmap = memoryCache.get(url); //bitmap from the memory cache, if any
	        
	        if (bitmap != null)
	        {
	            imageView.setImageBitmap(bitmap);
	        
	            // The bar may be null.
	            if (pBar != null) 
	            	pBar.setVisibility(View.GONE);	
	        }
	        else
	        {
	            submitLoad(url, imageView, pBar);
	        }

	    }
	    

	
	

}
