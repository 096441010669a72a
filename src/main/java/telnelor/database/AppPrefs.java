/*
 * Keeps favourite URLs in table storeurl, with one text column url, in a SQLite database named
 * Like at version 1. saveUrl inserts only when containsUrl's scan finds no equal url; removeUrl
 * deletes every match; loadUrls returns the rows as FavouriteItem objects.
 */
package telnelor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import telnelor.model.FavouriteItem;

public class AppPrefs extends SQLiteOpenHelper {
	
 /**
  * Reassigned by each loadUrls call.
  */
 ArrayList urls;
	
	public AppPrefs(Context context) {
        super(context,"Like", null, 1);
		
	}
	
	

	/**
	 * With no rows the result is null; each item has only its url set.
	 */
	public ArrayList loadUrls(){
		
		// Reset first, so an empty table gives null rather than the previous list.
		urls = null;
		SQLiteDatabase db = getReadableDatabase(); //getting the data from Data Base//
		
	    String selectQuery = "SELECT *   FROM " + "storeurl";
	    
	    Cursor c = db.rawQuery(selectQuery, null);
	    
	    FavouriteItem favItem;

	    if(c!=null){
	        // moveToFirst already places the cursor on row one, so that row is read before
	        // moveToNext walks the rest.
	        if(c.moveToFirst()){
	            urls = new ArrayList();
	            
		    	favItem = new FavouriteItem();
		    	
	            favItem.setUrl(c.getString(c.getColumnIndex("url")));

	            urls.add(favItem);	            
	            while(c.moveToNext()){
	            	favItem = new FavouriteItem();
	            	
	                favItem.setUrl(c.getString(c.getColumnIndex("url")));

	                urls.add(favItem);
	            }
	        }
	        else{
	            System.out.println("No data is Present in DataBase");
	        }
	        c.close();
	    }
	    
	    db.close();
	    
	    return urls;
		
	}
	

	
	public void saveUrl(FavouriteItem favItem){
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put("url", favItem.getUrl());

			// Exact string match: a url already stored is not inserted again.
			if(!containsUrl(favItem.getUrl())){			
				db.insert("storeurl", null, values);
			}
		
		db.close(); 
	
	}

	
	public boolean removeUrl(String url){
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// removed counts every matching row, so duplicates all go in one call.
		int removed = db.delete("storeurl", "url=?",new String[]{url});
		
		System.out.println(removed > 0 ? "Removed sucessfully" : "Nothing to remove");
		
		// True when a row was deleted.
		return removed > 0;
		
	}
	
	public boolean containsUrl(String url){
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		boolean exists = false;
		
		if (db != null) { 
			String query = "SELECT *   FROM " + "storeurl";

			Cursor c = db.rawQuery(query, null);
			
			// On an empty table moveToFirst is false, the loop is skipped and false is returned.
			if (c != null && c.moveToFirst()) { 
				do {
					String newurl = c.getString(c.getColumnIndex("url"));
					
					
					if (newurl != null && newurl.equals(url)) {
						
						exists = true;
						
						System.out.println("already present in database");
						
						break;
					}
			    } while (c.moveToNext());
			}
			if (c != null) {
				c.close();
			}
		}
		
		return exists;
		
	}
	  
	@Override
	public void onCreate(SQLiteDatabase db) {

		// The table has no key or unique constraint, so duplicates are kept out only by saveUrl's
		// check.
		String createQuery = "CREATE TABLE storeurl (url TEXT   )";
				
		db.execSQL(createQuery);
	

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Only prints; the table is left unchanged.
		System.out.println("hello");
	}
	
	
}
