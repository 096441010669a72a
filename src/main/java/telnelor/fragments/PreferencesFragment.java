package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.handybuzz.bharat.R;

import telnelor.data.PrefsStore;

/**
 * Preferences fragment with a setting toggle option.
 */

public class PreferencesFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is called in onCreate, so the fragment must already be attached.
        prefs = new PrefsStore(getActivity());
    }

    /**
     * Stores the inverse of the checkbox state under "toggle_button"
     *
     * @param v the clicked checkbox
     */
    public void onToggleClicked(View v) {
        // Is the toggle on?
        boolean on = ((CheckBox) v).isChecked();

        if (on) {
            prefs.putBoolean("toggle_button", false);
        } else {
            prefs.putBoolean("toggle_button", true);
        }
    }

    PrefsStore prefs;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.preferences, container, false);
        CheckBox cb1 = (CheckBox) rootView.findViewById(R.id.cb1);
        cb1.setOnClickListener(new PreferenceClickListener(this));
        return rootView;
    }

}
