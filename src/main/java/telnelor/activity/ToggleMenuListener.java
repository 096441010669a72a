/*
 * Click handler that opens or closes the activity's sliding menu through toggle().
 */
package telnelor.activity;

import android.view.View;

class ToggleMenuListener implements View.OnClickListener {
	final MainActivity activity;

	ToggleMenuListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggle();
	}
}
