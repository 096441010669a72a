/*
 * Forwards each click on the preferences checkbox to PreferencesFragment.onToggleClicked, handing
 * over the clicked view unchanged.
 */
package telnelor.fragments;

import android.view.View;

class PreferenceClickListener implements View.OnClickListener {
    PreferenceClickListener(PreferencesFragment fragment){
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.onToggleClicked(v);
    }

    final PreferencesFragment owner;
}
