/*
 * Handles the quote form's submit button: after a connectivity check it adds the typed name and
 * email to the comma-joined suggestion lists in prefs, packs the form into owner.params, and
 * starts a SendMailTask unless the email is non-empty and malformed.
 */
package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.handybuzz.bharat.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;

/**
 * Call handler for a Request Submission
 */
class SubmitClickListener implements View.OnClickListener {
    SubmitClickListener(RequestQuoteFragment fragment){
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager connMgr = (ConnectivityManager) owner.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline and stops the submit
        // with a toast.
        owner.connected = networkInfo != null && networkInfo.isConnected();

        if (!owner.connected) {
            Toast.makeText(owner.getActivity(), R.string.Message_Cannot_Send, Toast.LENGTH_LONG).show();
        } else {

            String yourName = owner.nameInput.getText().toString();
            String allNames = owner.prefs.getString("yourName");

            if (!yourName.equals("")) {
                // if this entry isnt there yet, it is added
                if (!Arrays.asList(allNames.split(",")).contains(yourName)) {
                    allNames = allNames + "," + yourName;
                }
            }

            // Saved even when unchanged, and before the email check below, so the suggestions
            // persist whether or not the mail is sent.
            owner.prefs.putString("yourName", allNames);

            String email = owner.emailInput.getText().toString();
            String allEmails = owner.prefs.getString("email");

            if (!email.equals("")) {

                // if the email is not in the suggestion drop down yet, it is added
                if (!Arrays.asList(allEmails.split(",")).contains(email)) {

                    allEmails = allEmails + "," + email;
                }
            }
            owner.prefs.putString("email", allEmails);

            String msg = owner.messageInput.getText().toString();

            // build request with name and email etc
            owner.params = new ArrayList();
            owner.params.add(new BasicNameValuePair("name", yourName));
            owner.params.add(new BasicNameValuePair("email", email));
            owner.params.add(new BasicNameValuePair("message", msg));
            // A fixed customerid is sent with every request.
            owner.params.add(new BasicNameValuePair("customerid", "63"));

            // An empty email is let through; only a non-empty one that fails the platform's
            // address pattern blocks the send.
            boolean invalidEmail =  !Patterns.EMAIL_ADDRESS.matcher(email).matches() && !TextUtils.isEmpty(email);

            // send the request unless a non-empty email is invalid
            if (!invalidEmail) {
                SendMailTask sendMailTask = new SendMailTask(owner);
                sendMailTask.execute("https://www.catalog.example/webservice/mail.php");
            } else {

                Toast.makeText(owner.getActivity(), R.string.invalidate_email, Toast.LENGTH_LONG).show();

            }
        }

    }

    final RequestQuoteFragment owner;
}
