/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity (not served by any registry):
 * a SherlockFragmentActivity whose behind view lies in a SlidingMenu over the content.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {
	private SlidingMenu slidingMenu;

	public void setBehindContentView(int layoutResId) {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.addView(getLayoutInflater().inflate(layoutResId, slidingMenu, false));
		addContentView(slidingMenu, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Null before setBehindContentView, unlike the library's.
	 */
	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}
}
