package telnelor.model;

import com.handybuzz.bharat.R;

import telnelor.activity.MainActivity;
import telnelor.fragments.MenuFragment;

/**
 * Puts the side menu behind MainActivity's content and keeps its offset.
 */
public class AppSetup {
	static MainActivity activity;

	public static void init(MainActivity mainActivity) {
		activity = mainActivity;
		activity.setBehindContentView(R.layout.menu_frame);
		// Goes on the back stack: with the home entry it makes the two base entries that the back
		// handling counts.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new MenuFragment()).addToBackStack(null).commit();
		refresh();
	}

	public static void refresh() {
		// Needs init first, as activity is null before it. Reads MainActivity.menuOffsetRes on
		// each call, so call again after that field changes.
		activity.getSlidingMenu().setBehindOffsetRes(MainActivity.menuOffsetRes);
	}
}
