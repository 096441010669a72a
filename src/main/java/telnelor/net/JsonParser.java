/*
 * Posts form data to a URL and returns the response body as text. postForJson sends the caller's
 * pairs, while getJson sends only a fixed cust_id pair to params[0] and also tries to parse the
 * result as a JSON object. Both read the body line by line and, on any failure, fall back to empty
 * text instead of throwing.
 */
package telnelor.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for getting json data from the server initiating from app
 */
public class JsonParser {
	
	 public static String postForJson(String url, List nameValuePairs) { 
			String jsonResult = "";
			Log.v("message","In json parser 1"+url);
			InputStream is;
			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost request= new HttpPost(url);
				// No charset is passed to UrlEncodedFormEntity here, unlike the UTF-8 used by
				// HttpHelper and SendMailTask.
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				is = httpClient.execute(request).getEntity().getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection "+e.toString());
				is = null;
			}

			try {
				// When the request failed, is is null and this constructor throws; the catch below
				// swallows it, and jsonResult, the empty text set at the start, is returned.
				BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String sLine;
				// Each line gets a newline appended, so a non-empty result ends with a newline and
				// CRLF line endings come back as plain newlines.
				while((sLine = br.readLine()) != null)
					sb.append(sLine + "\n");
				is.close();
				return sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return jsonResult;
		}
	 
	/**
	 * Only params[0] is used, as the endpoint.
	 */
	public static String getJson(String... params) {        
        InputStream is = null;
        Log.v("message","In json parser 1"+params[0]);

        // Making HTTP request
        try {
        	
        	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	            // The body is this one fixed pair; callers cannot add their own.
	            nvps.add(new BasicNameValuePair("cust_id", "63"));
        	
        	HttpClient httpClient = new DefaultHttpClient();
		    HttpPost httpPost = new HttpPost(params[0]);    
    		Log.v("message","In json parser 2"+ httpPost);
		    httpPost.setEntity(new UrlEncodedFormEntity(nvps));
		    Log.v("message","In json parser 2"+ httpPost.getURI()+"   "+
            		 httpPost.getParams()+"   "+
                     httpPost.getMethod());
     
            HttpResponse httpResponse = httpClient.execute(httpPost);
            Log.v("message","In json parser 3"+ httpResponse);
            HttpEntity httpEntity = httpResponse.getEntity();
            Log.v("message","In json parser 4");
            is = httpEntity.getContent();   
            Log.v("message","In json parser 5");

       } catch (Exception e) {
           Log.e("log_tag", "Error in http connection "+e.toString());
       }

        String json;

	       // Read the response into a string
        try {
        	BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
        	StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null){
                sb.append(line + "\n");
            }
            is.close();
            json = sb.toString();
        	   
       } catch (Exception e) {
           Log.e("log_tag", "Error converting result "+e.toString());
           // Also reached when the request failed, since is is then null.
           json = "";
       }
        
        // Check that the response parses as a JSON object
        try {
               // The parse result is discarded: a body that is not a JSON object is only logged
               // and still returned.
               new JSONObject(json);
        } catch (JSONException e) {
            Log.e("log_tag", "Error parsing data "+e.toString());
       }
    
        return json;

   } 


}
