package telnelor.fragments;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles an HTTP Post request to send an email.
 */
public class SendMailTask extends AsyncTask{

    final RequestQuoteFragment owner;

    public SendMailTask(RequestQuoteFragment f){
        this.owner = f;
    }

    protected String sendMail(String... urls){

        HttpClient httpClient = new DefaultHttpClient();
        // urls[0] must exist; only the first url is used.
        HttpPost httpPost = new HttpPost(urls[0]);
        HttpResponse response;
        String responseString = null;

        try {
            // Form encoded as UTF-8, so that text in any script arrives as typed.
            httpPost.setEntity(new UrlEncodedFormEntity(owner.params, "UTF-8"));
            response = httpClient.execute(httpPost);
            responseString =  EntityUtils.toString(response.getEntity());
        } catch(UnsupportedEncodingException e){
            e.printStackTrace();
        } catch(ClientProtocolException e){
            e.printStackTrace();
        } catch(IOException e){
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        // Null when any exception was caught.
        return responseString;
    }

    /**
     * Interprets whether the email went through
     * @param responseString the JSON response holding "status" and "message"
     */
    protected void handleResult(String responseString){

        try {

            // A null responseString (the post failed) is read as empty text, so the JSONObject
            // constructor throws a JSONException, which is caught here.
            JSONObject obj = new JSONObject(responseString == null ? "" : responseString);
            String status = obj.getString("status");
            String message = obj.getString("message");

            // if there is an error, toast a message including the error
            if (status.equals("error")) {

                if (owner.isAdded()) {
                    // Toasts and the navigation below happen only while the fragment is attached.
                    Toast.makeText(owner.getActivity(), owner.getString(R.string.Message_Cannot_Send) + message, Toast.LENGTH_LONG).show();
                }

            } else {

                if (owner.isAdded()) {
                    Toast.makeText(owner.getActivity(), R.string.message_sent, Toast.LENGTH_LONG).show();
                }

                // change orientation of display for mobile devices
                if (owner.isAdded() && !owner.getResources().getBoolean(R.bool.is_tab)) {

                    owner.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    owner.openHome();
                } else if (owner.isAdded()) {

                    owner.openHome2();
                }

            }

        } catch(JSONException e){
            e.printStackTrace();
            if (owner.isAdded()) {
                Toast.makeText(owner.getActivity(), R.string.Message_Cannot_Send, Toast.LENGTH_LONG).show();
            }
        }

        super.onPostExecute(responseString);
    }

    @Override
    protected Object doInBackground(Object... urls) {
        // AsyncTask passes an Object[] for this raw type, so the urls are copied into a String[].
        return sendMail(java.util.Arrays.copyOf(urls, urls.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object responseString){

        handleResult((String)responseString);
    }
}
