package telnelor.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Utility class for making web requests
 */
public class HttpHelper {

    /**
     * This helper's last response; it stays null when the request fails.
     */
    String result = null;

    /**
     * Makes a http request for a resource
     * @param url the endpoint
     * @param action 1 for a GET request, 2 for a POST request
     * @param params the request params, may be null
     * @return the response to the request as a string, or null on failure
     */
    public String request(String url, int action, List params){

        // A new client per call, shut down when the call ends.
        DefaultHttpClient client = new DefaultHttpClient();
        try {

            HttpResponse response = null;

            // Post
            if(action == 2){
                HttpPost post = new HttpPost(url);
                if(params != null){
                    post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                }
                // Any action other than 1 or 2 leaves response null, and the toString below then
                // throws a NullPointerException that no catch handles.
                response = client.execute(post);
            }

            // Get
            else if(action == 1){
                if(params != null){
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // Params are UTF-8 form encoded, e.g. a=1 and b=x y gives "?a=1&b=x+y"; the
                    // url must not already hold a query.
                    url += "?" + paramString;
                }
                HttpGet httpGet = new HttpGet(url);
                response = client.execute(httpGet);
            }

            // Return the result
            result = EntityUtils.toString(response.getEntity());

        } catch(UnsupportedEncodingException e){
            e.printStackTrace();
        } catch(ClientProtocolException e){
            e.printStackTrace();
        } catch(IOException e){
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }

        return result;
    }
}
