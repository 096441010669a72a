/*
 * Stand-in for the SlidingMenu library's SlidingMenu (not served by any registry): a plain
 * frame that holds the behind view over the content, shown and hidden by toggle, leaving the
 * offset's width of the content uncovered. It has no drag gestures.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {
	private final List<View> ignoredViews = new ArrayList<View>();

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
	}

	/** Views whose touches would not open the menu; with no gestures here they are only kept. */
	public void addIgnoredView(View v) {
		ignoredViews.add(v);
	}

	/** The width of content left uncovered when the menu is open. */
	public void setBehindOffsetRes(int resId) {
		int offset = getResources().getDimensionPixelSize(resId);
		for (int i = 0; i < getChildCount(); i++) {
			LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
			params.rightMargin = offset;
			getChildAt(i).setLayoutParams(params);
		}
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}

	/**
	 * Shows or hides at once, with none of the library's slide.
	 */
	public void toggle() {
		setVisibility(isMenuShowing() ? GONE : VISIBLE);
	}
}
