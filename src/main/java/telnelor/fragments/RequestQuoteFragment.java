/*
 * Runs the quote request form. onCreate creates the PrefsStore before onCreateView reads from it.
 * onCreateView binds the name, email and message inputs, gives the name and email fields
 * suggestion lists split from comma-joined prefs values, and wires the submit button to a
 * SubmitClickListener. That listener fills params and connected and starts a SendMailTask, whose
 * success path calls openHome or openHome2 to leave the form.
 */
package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.handybuzz.bharat.R;

import java.util.List;

import telnelor.data.PrefsStore;
import telnelor.detail.HomeFragment2;

/**
 * The Request a Quote Fragment
 */

public class RequestQuoteFragment extends Fragment {

    /**
     * Opens up the home fragment.
     */
    public void openHome() {
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.move);

        // Builds the arguments that HomeFragment.onCreateView requires, copying the added-item id
        // and category from the activity's launch intent.
        Bundle bundle = new Bundle();
        // getIntExtra falls back to 1 when the intent has no such extra, while getStringExtra
        // gives null instead.
        bundle.putInt("added_item_id", getActivity().getIntent().getIntExtra("added_item_id", 1));
        bundle.putString("added_item_category", getActivity().getIntent().getStringExtra("added_item_category"));
        homeFragment.setArguments(bundle);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.frameLayout, homeFragment);
        // Added to the back stack, so Back returns to the form.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Opens up the home fragment2.
     */
    public void openHome2() {
        // Same transaction as openHome, with HomeFragment2 as the new fragment; SendMailTask picks
        // this one when the is_tab resource is true.
        HomeFragment2 homeFragment = new HomeFragment2();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.move);

        Bundle bundle = new Bundle();
        bundle.putInt("added_item_id", getActivity().getIntent().getIntExtra("added_item_id", 1));
        bundle.putString("added_item_category", getActivity().getIntent().getStringExtra("added_item_category"));
        homeFragment.setArguments(bundle);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.frameLayout, homeFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Initialize prefs
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prefs must exist before onCreateView, which reads the stored names and emails from it.
        prefs = new PrefsStore(getActivity());
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the view for sending quote requests
     *
     * @return the view
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.request_a_quote1, container, false);

        // get text inputs
        nameInput = (AutoCompleteTextView) rootView.findViewById(R.id.request_a_quote_editText_yourname);
        messageInput = (EditText) rootView.findViewById(R.id.request_a_quote_editText_massage);
        // Places the cursor at the start of the message text.
        messageInput.setSelection(0);

        // submit button
        Button submitButton = (Button) rootView.findViewById(R.id.request_a_quote_button);
        emailInput = (AutoCompleteTextView) rootView.findViewById(R.id.request_a_quote_editText_email);

        // click listener for submission
        submitButton.setOnClickListener(new SubmitClickListener(this));

        // sets an auto-complete drop down with the names that have been entered before by the user
        String allNames = prefs.getString("yourName");
        // Stored values are comma-joined by SubmitClickListener; for example Ann,Bob splits into
        // two suggestions, Ann and Bob.
        String[] namesArray = allNames.split(",");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.suggestion_layout, R.id.seggestion_textview, namesArray);
        nameInput.setAdapter(adapter);

        // sets an autocomplete drop down with the emails that have been entered before by the user.
        String allEmails = prefs.getString("email");
        String emailArray[] = allEmails.split(",");
        ArrayAdapter<String> emailAdapter = new ArrayAdapter<String>(getActivity(), R.layout.suggestion_layout, R.id.seggestion_textview, emailArray);
        emailInput.setAdapter(emailAdapter);
        return rootView;
    }

    /**
     * Form fields as name-value pairs, set by SubmitClickListener and posted by SendMailTask.
     */
    List params;
    /**
     * Result of the network check made on each submit.
     */
    boolean connected;
    View rootView;
    AutoCompleteTextView nameInput;
    AutoCompleteTextView emailInput;
    EditText messageInput;
    PrefsStore prefs;
}
