/*
 * Loads the company's address and contact text for ContactMapFragment. doInBackground checks
 * connectivity, posts a cust_id parameter, caches the raw reply under the key info and parses it.
 * onPostExecute shows the fresh result when there was a connection, and otherwise reparses the
 * cached reply; the labels in the text are reformatted before display. Either path shows a toast
 * when there is nothing to show.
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

public class ContactInfoTask extends AsyncTask<String, String, CompanyInfo> {

    final ContactMapFragment owner;
    JSONObject json;
    String response;
    CompanyInfo company;
    private boolean connected;

    public ContactInfoTask(ContactMapFragment owner) {
        this.owner = owner;
    }

    /**
     * Expects the details at Company[1][0]; for example,
     * {"Company":[x,[{"column1_text":"A","column2_text":"B","image":"C"}]]} yields A, B and C.
     * optJSONArray returns null when index 1 is missing or is not an array, and then company keeps
     * its earlier value.
     */
    public CompanyInfo parseCompany(String json_string) {

        try {
            json = new JSONObject(json_string);

            JSONArray jsonarray = json.getJSONArray("Company");

            jsonarray = jsonarray.optJSONArray(1);

            if (jsonarray != null) {

                // An empty inner array makes get(0) throw, which lands in the catch.
                JSONObject jo = (JSONObject) jsonarray.get(0);

                company = new CompanyInfo();
                company.setColumn1Text(jo.getString("column1_text"));
                company.setColumn2Text(jo.getString("column2_text"));
                company.setImage(jo.getString("image"));
            }
        } catch (JSONException e) {
            System.out.println("Exception is ::" + e);
        }
            return company;
    }

    @Override
    protected CompanyInfo doInBackground(String... urls) {

        NetworkInfo networkinfo = null;
        if(owner.isAdded()){
            networkinfo = ((ConnectivityManager) owner.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        connected = networkinfo != null && networkinfo.isConnected();

        if (connected) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("cust_id","63"));
            response = JsonParser.postForJson(urls[0],nameValuePairs);
            if (response != null) {
                // Cached before parsing under a key separate from CompanyInfoTask's info1, so the
                // two tasks never overwrite each other's copy.
                owner.prefs.putString("info",response);
                company = parseCompany(response);
            }
        }
        return company;
    }

    @Override
    protected void onPostExecute(CompanyInfo company) {

        super.onPostExecute(company);

        String address,contact_details;

        // connected is false when the fragment was not added or the network was down; in that case
        // the passed result is ignored and the cached reply is used.
        if(!connected) {
            //-----------------------offline service-------------------
            String storedjson = owner.prefs.loadString("info");

            if(storedjson != null) {
                company = parseCompany(storedjson);
                if (company != null) {
                    address = company.getColumn1Text();
                    // Every Email and Address: label starts a new line. For example, "Address: 12
                    // Road Email a@b" becomes "\nAddress :  12 Road \nEmail :  a@b".
                    address = address.replace("Email", "\nEmail : ");
                    address = address.replace("Address:", "\nAddress : ");
                    contact_details = company.getColumn2Text();
                    contact_details = contact_details.replace("Contact Details:", "Contact Details : ");
                    owner.addressView.setText(address);
                    owner.contactView.setText(contact_details);
                }
            }else {
                if(owner.isAdded()) {
                    Toast.makeText(owner.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
                }
            }
        } else{
            // Connected with no company means the request returned null or the reply did not
            // parse.
            if (company == null) {
                if(owner.isAdded()) {
                    Toast.makeText(owner.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
                }
            }else {
                address = company.getColumn1Text();
                address = address.replace("Email", "\nEmail : ");
                address = address.replace("Address:", "\nAddress : ");
                contact_details = company.getColumn2Text();
                contact_details = contact_details.replace("Contact Details:", "Contact Details : ");
                owner.addressView.setText(address);
                owner.contactView.setText(contact_details);
            }
        }
    }
}
