/*
 * Fetches the company's about text and image for InfoFragment on a background thread, and falls
 * back to a copy cached in preferences when offline. doInBackground checks connectivity, posts a
 * cust_id parameter, caches the raw reply under the key info1 and parses it. onPostExecute reads
 * the connected flag set in the background to choose a branch: it shows the fresh company, or
 * reparses the cached copy, or shows a toast.
 */
package telnelor.detail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.model.CompanyInfo;
import telnelor.net.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoTask extends AsyncTask<String, String, CompanyInfo> {

    final InfoFragment owner;
    JSONObject json;
    String response;
    /**
     * Written by parseCompany and returned from it, so a parse that fails returns whatever an
     * earlier parse left, or null if there was none.
     */
    CompanyInfo company;
    boolean connected;

    CompanyInfoTask(InfoFragment owner) {
        this.owner = owner;
    }

    /**
     * Reads only the first element of the Company array. getJSONArray throws when the key is
     * missing and get(0) throws on an empty array, so a malformed reply ends in the catch, which
     * only logs.
     */
    public CompanyInfo parseCompany(String json_string) {

        try {
            json = new JSONObject(json_string);
            JSONArray jsonarray = json.getJSONArray("Company");

            if (jsonarray != null) {
                JSONObject jo = (JSONObject) jsonarray.get(0);

                if (jo != null) {
                    company = new CompanyInfo();
                    company.setColumn1Text(jo.getString("column1_text"));
                    company.setColumn2Text(jo.getString("column2_text"));
                    company.setImage(jo.getString("image"));
                }
            }
        } catch (JSONException e) {
            System.out.println("Exception is ::" + e);
        }
            return company;
    }

    @Override
    protected CompanyInfo doInBackground(String... urls) {
        NetworkInfo networkinfo = null;
        // getActivity is null once the fragment is detached, so connectivity is checked only while
        // the fragment is added; a detached owner makes the task behave as offline.
        if(owner.isAdded()){
            networkinfo = ((ConnectivityManager) owner.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        connected = networkinfo != null && networkinfo.isConnected();

        if (connected) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("cust_id","63"));
            response = JsonParser.postForJson(urls[0],nameValuePairs);
            if (response != null) {
                // The raw reply is cached before it is parsed, so the offline path can parse it
                // again later even if this parse fails.
                owner.prefs.putString("info1",response);
                company = parseCompany(response);
            }
        }
        return company;
    }

    @Override
    protected void onPostExecute(CompanyInfo company) {
        super.onPostExecute(company);

        String title,subtitle;

        // When connected is false, doInBackground skipped the request, so the cached reply is read
        // instead of the passed result.
        if(!connected){
            //---------------------------offline services------------------------
            String storedjson = owner.prefs.loadString("info1");

            if(storedjson != null) {
                company = parseCompany(storedjson);
                if (company != null) {
                    title = company.getColumn1Text();
                    subtitle = company.getColumn2Text();
                    owner.imageDownloader.display(company.getImage(), owner.imageView,owner.progressBar);
                    owner.titleView.setText(title);
                    owner.subtitleView.setText(subtitle);
                }
            }else {
                if(owner.isAdded()) {
                    Toast.makeText(owner.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
                }
            }
        }else {
            // Connected with no company means the request returned null or the reply did not
            // parse.
            if (company == null) {
                if (owner.isAdded()) {
                    Toast.makeText(owner.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
                }
            } else {
                title = company.getColumn1Text();
                subtitle = company.getColumn2Text();
                owner.imageDownloader.display(company.getImage(), owner.imageView,owner.progressBar);
                owner.titleView.setText(title);
                owner.subtitleView.setText(subtitle);
            }
        }
    }
}
