/*
 * Drives the tablet screens end to end, with each test starting from AppHost.launch and acting
 * only as a user would: header taps, the side menu, the menu's search box, back presses, turning
 * the device and system recreation. The static helpers at the end are the shared steps: shown
 * reads the fragment in the content frame, grid and detail poll the main looper until loaded data
 * is on screen, and tapItem clicks rows as a finger would. Results are read from shown texts,
 * drawable presence and resource ids, toasts, files on external storage and started intents.
 * Titles, prices and texts are the responses of the local web service AppHost starts, so a change
 * to that data changes these expectations.
 */
package telnelor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.handybuzz.bharat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import telnelor.AppHost;
import telnelor.activity.MainActivity;
import telnelor.data.HomeItem;
import telnelor.data.PrefsStore;

/** The tablet jobs (is_tab true, classes in telnelor.detail), each from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class TabletJobsTest {
	/**
	 * The toast text every offline check compares against exactly.
	 */
	static final String OFFLINE = "Please check your internet connection";
	/**
	 * The first item's long description; it is checked on both detail screens and as the share
	 * intent's text.
	 */
	static final String SHIRT_TEXT = "Soft everyday shirt.\n\nMachine washable at 40 degrees.";

	@Test
	public void homeGridShowsItemsWithPricesAndBanner() throws Exception {
		MainActivity main = AppHost.launch();
		// Waiting for exactly six adapter entries also waits until the home response is parsed and
		// rows are laid out.
		AdapterView<?> grid = grid(main, R.id.gethome_gridview, 6);
		assertEquals(Arrays.asList("Cotton Shirt", "Steel Tea Kettle", "Seed Sampler", "Watering Can",
				"Denim Jacket", "Oak Cutting Board"), titles(grid));
		List<String> texts = AppHost.texts(grid);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cotton Shirt", "24.50 Rs", "19.00 Rs")));
		// No shown text may read 0.00 Rs, so a zero price has to stay hidden rather than be
		// printed.
		assertFalse("a 0.00 price is not shown", texts.contains("0.00 Rs"));
		assertImage(grid.getChildAt(0), R.id.imageView1);
		// The banner belongs to the home fragment's view, outside the grid, so it is looked up
		// from the fragment root.
		assertImage(shown(main).getView(), R.id.banner);
	}

	@Test
	public void categoryFromSideMenuShowsItsGridAndOpensDetail() throws Exception {
		MainActivity main = AppHost.launch();
		// The header menu button toggles the sliding menu: the first click opens it and the second
		// closes it again.
		main.findViewById(R.id.imageViewmainmenupress).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		main.findViewById(R.id.imageViewmainmenupress).performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());
		openCategory(main, 1);
		// Choosing a category must also close the menu.
		assertFalse(main.getSlidingMenu().isMenuShowing());
		AdapterView<?> grid = grid(main, R.id.getlistitem_large, 4);
		assertTrue(shown(main) instanceof ItemListFragment);
		assertEquals(Arrays.asList("Steel Tea Kettle", "Cotton Tea Towel", "Oak Cutting Board", "Ceramic Mug"),
				titles(grid));
		List<String> texts = AppHost.texts(shown(main).getView());
		// the subtitle is the fourth value the menu passes: the category's icon entry
		assertEquals(Arrays.asList("KITCHEN", "http://www.catalog.example/images/icon-kitchen.png"),
				texts.subList(0, 2));
		assertTrue(texts.toString(), texts.contains("27.90 Rs"));
		// Position 3 may lie below the visible rows; tapItem scrolls it in first.
		tapItem(grid, 3);
		assertTrue(AppHost.texts(detail(main, "Ceramic Mug")).contains("8.25 Rs"));
	}

	@Test
	public void searchFromMenuBoxShowsMatchesOrNoResult() throws Exception {
		MainActivity main = AppHost.launch();
		search(main, "Shirt");
		AdapterView<?> grid = grid(main, R.id.getlistitem_large, 2);
		// Search results use CategoryFragment, while menu categories use ItemListFragment, though
		// both grids share one id.
		assertTrue(shown(main) instanceof CategoryFragment);
		assertEquals(Arrays.asList("Cotton Shirt", "Linen Shirt"), titles(grid));
		assertTrue(AppHost.texts(grid).contains("32.00 Rs"));
		tapItem(grid, 1);
		assertTrue(AppHost.texts(detail(main, "Linen Shirt")).contains("32.00 Rs"));

		// With no match, the wait looks for the no-result text on a CategoryFragment rather than
		// for a grid count.
		search(main, "Umbrella");
		AppHost.waitUntil(() -> shown(main) instanceof CategoryFragment
				&& AppHost.texts(shown(main).getView()).contains("No result found"));
	}

	@Test
	public void detailFromHomeShowsImagesTextsAndSwitchesBigImage() throws Exception {
		MainActivity main = AppHost.launch();
		tapItem(grid(main, R.id.gethome_gridview, 6), 0);
		View view = detail(main, "Cotton Shirt");
		assertTrue(shown(main) instanceof ItemDetailFragment);
		assertTrue(AppHost.texts(view).containsAll(
				Arrays.asList("24.50 Rs", "100% cotton, sizes S to XL", SHIRT_TEXT)));
		assertImage(view, R.id.imageView11);
		assertImage(view, R.id.imageView1);
		// Only the first image slot of this item has an image; the other three must show the
		// placeholder drawable.
		for (int id : new int[] { R.id.imageView2, R.id.imageView3, R.id.imageView4 }) {
			assertIcon(R.drawable.photo_no_img, view.findViewById(id));
		}
		assertEquals(View.GONE, view.findViewById(R.id.frameimgprogress5).getVisibility());
		ImageView big = view.findViewById(R.id.imageView11);
		big.setImageDrawable(null); // so the tap below must show its image large again
		// Tapping the small first image must load it into the big view again.
		view.findViewById(R.id.imageView1).performClick();
		assertImage(view, R.id.imageView11);
	}

	@Test
	public void favouritesAreStoredListedOpenedAndRemoved() throws Exception {
		MainActivity main = AppHost.launch();
		// Nothing is stored yet, so the favourites screen says so.
		main.findViewById(R.id.favroite).performClick();
		AppHost.waitUntil(() -> shown(main) instanceof CategoryListFragment
				&& AppHost.texts(shown(main).getView()).contains("No favourite found"));
		main.onBackPressed();

		tapItem(grid(main, R.id.gethome_gridview, 6), 0);
		View like = detail(main, "Cotton Shirt").findViewById(R.id.likeimage);
		assertIcon(R.drawable.fevorities_unselect, like);
		// Each click flips the icon; two clicks leave nothing stored, which the favourites screen
		// then confirms.
		like.performClick();
		assertIcon(R.drawable.fevorities_select, like);
		like.performClick();
		assertIcon(R.drawable.fevorities_unselect, like);
		main.findViewById(R.id.favroite).performClick();
		AppHost.waitUntil(() -> AppHost.texts(shown(main).getView()).contains("No favourite found"));
		main.onBackPressed();
		// Back from the favourites screen returns to the detail that was shown before.
		AppHost.waitUntil(() -> shown(main) instanceof ItemDetailFragment);
		// This third click stores the item, so openFavourite finds exactly one entry.
		like.performClick();

		View detail2 = openFavourite(main);
		assertTrue(shown(main) instanceof ItemDetailFragment2);
		assertTrue(AppHost.texts(detail2).containsAll(Arrays.asList("24.50 Rs", SHIRT_TEXT)));
		assertImage(detail2, R.id.imageView1);
		assertTrue(detail2.findViewById(R.id.imageView1).isShown());
		assertIcon(R.drawable.photo_no_img, detail2.findViewById(R.id.imageView2));
		assertEquals(View.GONE, detail2.findViewById(R.id.frameimgprogress5).getVisibility());
		ImageView big = detail2.findViewById(R.id.imageView11);
		assertImage(detail2, R.id.imageView11);
		detail2.findViewById(R.id.imageView2).performClick(); // a slot without image changes nothing
		AppHost.idle();
		// The big image keeps its drawable after the tap on an empty slot.
		assertNotNull(big.getDrawable());
		big.setImageDrawable(null);
		detail2.findViewById(R.id.imageView1).performClick();
		assertImage(detail2, R.id.imageView11);

		View like2 = detail2.findViewById(R.id.likeimage);
		assertIcon(R.drawable.fevorities_select, like2);
		// Unliking from the second detail screen removes the only favourite.
		like2.performClick();
		assertIcon(R.drawable.fevorities_unselect, like2);
		main.findViewById(R.id.favroite).performClick();
		AppHost.waitUntil(() -> shown(main) instanceof CategoryListFragment
				&& AppHost.texts(shown(main).getView()).contains("No favourite found"));
	}

	@Test
	public void shareFromBothDetailScreensWritesImageAndOpensChooser() throws Exception {
		MainActivity main = AppHost.launch();
		tapItem(grid(main, R.id.gethome_gridview, 6), 0);
		View view = detail(main, "Cotton Shirt");
		assertImage(view, R.id.imageView11);
		view.findViewById(R.id.share).performClick();
		// The name the detail screen gives ImageFileWriter; assertShared looks for
		// Telnelor/<name>.jpg on external storage.
		assertShared(main, "Cotton Shirt101");

		view.findViewById(R.id.likeimage).performClick();
		View detail2 = openFavourite(main);
		assertImage(detail2, R.id.imageView11);
		// The share on this screen follows a switch of the big image.
		detail2.findViewById(R.id.imageView1).performClick();
		detail2.findViewById(R.id.share).performClick();
		// This screen passes a different name, so each check finds its own file.
		assertShared(main, "Cotton Shirt1011");
	}

	@Test
	public void aboutAndContactFromHeaderButtons() throws Exception {
		MainActivity main = AppHost.launch();
		// Waits for the home grid so the header buttons act on a loaded home screen.
		grid(main, R.id.gethome_gridview, 6);
		main.findViewById(R.id.info).performClick();
		assertAbout(main);
		assertImage(shown(main).getView(), R.id.infoimageView1);
		// The header back button leads from the about screen back to the tablet home.
		main.findViewById(R.id.backpress).performClick();
		AppHost.waitUntil(() -> shown(main) instanceof HomeFragment2);

		main.findViewById(R.id.location).performClick();
		ContactMapFragment contact = assertContact(main);
		// The marker is added only after the location has loaded, so the marker list is polled.
		AppHost.waitUntil(() -> !contact.googleMap.markers.isEmpty());
		MarkerOptions marker = contact.googleMap.markers.get(0);
		assertEquals("We are situated here", marker.title);
		assertEquals(28.6139, marker.position.latitude, 1e-9);
		assertEquals(77.209, marker.position.longitude, 1e-9);
		assertEquals(28.6139, contact.googleMap.cameraTarget.latitude, 1e-9);
		// The camera is centred on the marker's position at zoom 10.
		assertEquals(10f, contact.googleMap.cameraZoom, 0f);
	}

	@Test
	public void offlineScreensComeFromTheirCache() throws Exception {
		MainActivity online = AppHost.launch();
		grid(online, R.id.gethome_gridview, 6);
		// The online run fills the stored responses by visiting every screen once.
		visitScreens(online);

		AppHost.setOnline(false);
		// The second launch shares the application and its preferences, so offline it can only
		// show what the first run stored.
		MainActivity main = AppHost.launch();
		AdapterView<?> home = grid(main, R.id.gethome_gridview, 6);
		assertTrue(AppHost.texts(home).contains("24.50 Rs"));
		assertImage(shown(main).getView(), R.id.banner);
		visitScreens(main);
		// No screen may fall back to the offline toast when its response is stored.
		assertFalse(ShadowToast.showedToast(OFFLINE));
	}

	@Test
	public void offlineWithoutCacheSaysCheckConnection() throws Exception {
		// Offline before the first launch, nothing is stored for any screen.
		AppHost.setOnline(false);
		MainActivity main = AppHost.launch();
		// the side menu and the home grid each say so
		AppHost.waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		// A count of 0 returns once an empty adapter is set, without waiting for rows.
		assertEquals(0, grid(main, R.id.gethome_gridview, 0).getCount());
		// 0 stands for the search box, which has no button id; the toasts are reset before each,
		// so each action must raise the offline toast on its own.
		for (int button : new int[] { 0, R.id.info, R.id.location }) {
			ShadowToast.reset();
			if (button == 0) {
				search(main, "Shirt");
			} else {
				main.findViewById(button).performClick();
			}
			AppHost.waitUntil(() -> ShadowToast.showedToast(OFFLINE));
		}
	}

	@Test
	public void backButtonAndSystemBackFollowTheThresholds() throws Exception {
		MainActivity main = AppHost.launch();
		View back = main.findViewById(R.id.backpress);
		grid(main, R.id.gethome_gridview, 6);
		// On the home screen the header back button is hidden.
		assertFalse(back.isShown());
		openCategory(main, 0);
		tapItem(grid(main, R.id.getlistitem_large, 4), 0);
		detail(main, "Cotton Shirt");
		// Two base entries from start-up, the menu and the home, plus the category and the detail.
		assertEquals(4, main.getSupportFragmentManager().getBackStackEntryCount());
		// System back pops one entry, to the category grid, without finishing.
		main.onBackPressed();
		grid(main, R.id.getlistitem_large, 4);
		assertTrue(shown(main) instanceof ItemListFragment);
		assertFalse(main.isFinishing());
		assertTrue(back.isShown());
		// The header back button from the category returns to the home grid.
		back.performClick();
		grid(main, R.id.gethome_gridview, 6);
		assertFalse(back.isShown());
		// At the two base entries the click must change nothing: the count stays 2 and the
		// activity keeps running.
		back.performClick();
		AppHost.idle();
		assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
		assertFalse(main.isFinishing());
		// System back at the base count finishes the activity instead of popping further.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void rotationShowsLoadingThenTheScreenAgain() throws Exception {
		MainActivity main = AppHost.launch();
		grid(main, R.id.gethome_gridview, 6);
		// The turn shows LoadingFragment and then HomeFragment2 again.
		rotate(main, HomeFragment2.class);
		grid(main, R.id.gethome_gridview, 6);
		// a later visit loads the home afresh, not the copy cached before the turn
		new PrefsStore(main).putString("http://www.handybuzz.com/handybuzzwebservice/index.php/jsoner/getHome", "{\"items\":[]}");
		openCategory(main, 0);
		grid(main, R.id.getlistitem_large, 4);
		main.onBackPressed();
		grid(main, R.id.gethome_gridview, 6);

		openCategory(main, 2);
		grid(main, R.id.getlistitem_large, 4);
		rotate(main, ItemListFragment.class);
		assertEquals("Watering Can", titles(grid(main, R.id.getlistitem_large, 4)).get(0));
		// Offline before the second turn, the list can only come from what was stored.
		AppHost.setOnline(false);
		rotate(main, ItemListFragment.class);
		assertEquals("offline, the cached items show once", "Watering Can", titles(grid(main, R.id.getlistitem_large, 4)).get(0));
		AppHost.setOnline(true);

		search(main, "Shirt");
		grid(main, R.id.getlistitem_large, 2);
		rotate(main, CategoryFragment.class);
		tapItem(grid(main, R.id.getlistitem_large, 2), 0);

		// Liked before the turn so the favourites list afterwards holds exactly this item.
		detail(main, "Cotton Shirt").findViewById(R.id.likeimage).performClick();
		rotate(main, ItemDetailFragment.class);
		assertTrue(AppHost.texts(detail(main, "Cotton Shirt")).contains("24.50 Rs"));

		main.findViewById(R.id.favroite).performClick();
		grid(main, R.id.getlistitem_large, 1);
		rotate(main, CategoryListFragment.class);
		assertEquals(Arrays.asList("Cotton Shirt"), titles(grid(main, R.id.getlistitem_large, 1)));
	}

	@Test
	public void screensComeBackWhenTheSystemRecreatesTheApp() throws Exception {
		MainActivity main = AppHost.launch();
		tapItem(grid(main, R.id.gethome_gridview, 6), 0);
		detail(main, "Cotton Shirt").findViewById(R.id.likeimage).performClick();
		// Recreation must keep the detail, its price, its big image and its liked state.
		main = recreateAndBackTo(ItemDetailFragment.class);
		View view = detail(main, "Cotton Shirt");
		assertTrue(AppHost.texts(view).contains("24.50 Rs"));
		assertImage(view, R.id.imageView11);
		assertIcon(R.drawable.fevorities_select, view.findViewById(R.id.likeimage));

		main.findViewById(R.id.favroite).performClick();
		grid(main, R.id.getlistitem_large, 1);
		main = recreateAndBackTo(CategoryListFragment.class);
		tapItem(grid(main, R.id.getlistitem_large, 1), 0);
		detail(main, "Cotton Shirt");
		// Opened from favourites, the detail is ItemDetailFragment2, and it too must survive
		// recreation.
		main = recreateAndBackTo(ItemDetailFragment2.class);
		assertTrue(AppHost.texts(detail(main, "Cotton Shirt")).contains("24.50 Rs"));
		assertImage(shown(main).getView(), R.id.imageView11);

		main.findViewById(R.id.info).performClick();
		assertAbout(main);
		main = recreateAndBackTo(InfoFragment.class);
		assertAbout(main);
		assertImage(shown(main).getView(), R.id.infoimageView1);

		search(main, "Shirt");
		grid(main, R.id.getlistitem_large, 2);
		// The search results come back with the same two items.
		main = recreateAndBackTo(CategoryFragment.class);
		assertEquals(Arrays.asList("Cotton Shirt", "Linen Shirt"), titles(grid(main, R.id.getlistitem_large, 2)));
		openCategory(main, 1);
		grid(main, R.id.getlistitem_large, 4);
		main = recreateAndBackTo(ItemListFragment.class);
		assertEquals("Steel Tea Kettle", titles(grid(main, R.id.getlistitem_large, 4)).get(0));
	}

	// ---- steps a user takes, and what they see ----

	static Fragment shown(MainActivity main) {
		// The fragment in the content frame; null before any has been placed there.
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
	}

	/** Waits until the shown screen's grid holds count items, and returns it laid out. */
	static AdapterView<?> grid(MainActivity main, int id, int count) {
		// Looks up the fragment and grid anew on each poll, as screens are replaced while waiting;
		// unless count is 0, at least one laid-out row is also needed.
		AppHost.waitUntil(() -> {
			View view = shown(main) == null ? null : shown(main).getView();
			AdapterView<?> grid = view == null ? null : (AdapterView<?>) view.findViewById(id);
			return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == count
					&& (count == 0 || grid.getChildCount() > 0);
		});
		return (AdapterView<?>) shown(main).getView().findViewById(id);
	}

	static List<String> titles(AdapterView<?> grid) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			// Every adapter entry is cast to HomeItem, so grids of any other type fail here.
			titles.add(((HomeItem) grid.getItemAtPosition(i)).getTitle());
		}
		return titles;
	}

	static void tapItem(AdapterView<?> list, int position) {
		// Rows past the last visible one have no child view; for example, with rows 0 to 2
		// visible, position 3 is scrolled in, waited for, then found at child index 3 minus the
		// first visible position.
		if (position > list.getLastVisiblePosition()) {
			list.setSelection(position); // scrolls it into view
			AppHost.waitUntil(() -> position <= list.getLastVisiblePosition());
		}
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position + " is not shown", row);
		// The row view, its position and its id go to the listener as a real tap would deliver
		// them.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	static ListView openMenu(MainActivity main) {
		// Clicks only when closed, since the button toggles the menu.
		if (!main.getSlidingMenu().isMenuShowing()) {
			main.findViewById(R.id.imageViewmainmenupress).performClick();
		}
		ListView drawer = (ListView) main.findViewById(R.id.listviewDrawer);
		AppHost.waitUntil(() -> drawer.getChildCount() > 0);
		return drawer;
	}

	static void openCategory(MainActivity main, int position) {
		ListView drawer = openMenu(main);
		// The menu's entries load asynchronously, so two entries and two laid-out rows are awaited
		// before any tap.
		AppHost.waitUntil(() -> drawer.getCount() > 1 && drawer.getChildCount() > 1);
		tapItem(drawer, position);
	}

	static void search(MainActivity main, String words) {
		openMenu(main);
		EditText box = (EditText) main.findViewById(R.id.searchedittext);
		box.setText(words);
		// Sends the keyboard's search action; no button is clicked.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Waits until the shown detail screen has loaded the item with this title. */
	static View detail(MainActivity main, String title) {
		// textView1 holds the title on both detail fragment classes, so one wait serves both.
		AppHost.waitUntil(() -> shown(main) != null && shown(main).getView() != null
				&& title.equals(((TextView) shown(main).getView().findViewById(R.id.textView1)).getText().toString()));
		return shown(main).getView();
	}

	/** Opens the favourites from the header and the first favourite's detail. */
	static View openFavourite(MainActivity main) {
		main.findViewById(R.id.favroite).performClick();
		// Exactly one favourite is expected, so callers have liked a single item.
		AdapterView<?> favourites = grid(main, R.id.getlistitem_large, 1);
		assertTrue(AppHost.texts(shown(main).getView()).contains("Your favourites"));
		assertEquals(Arrays.asList("Cotton Shirt"), titles(favourites));
		tapItem(favourites, 0);
		return detail(main, "Cotton Shirt");
	}

	static void assertImage(View root, int id) {
		// Only the presence of a drawable is checked, once the image load has set one.
		AppHost.waitUntil(() -> ((ImageView) root.findViewById(id)).getDrawable() != null);
	}

	static void assertIcon(int drawable, View image) {
		assertTrue(image.isShown());
		// Compares the resource id the drawable was created from, which the Robolectric shadow
		// records.
		assertEquals(drawable, shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());
	}

	/** Whenever the chooser opens, at the tap or later, the shared image is written. */
	static void assertShared(MainActivity main, String name) {
		// The tap may already have started the chooser; only if not does it wait for one.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		chooser = chooser != null ? chooser : AppHost.waitForStart(main);
		File file = AppHost.externalFile("Telnelor/" + name + ".jpg");
		// The file is checked once the chooser is seen, so a chooser opened before the write
		// finished fails here.
		assertTrue("the image is written before the chooser opens", file.length() > 0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Cotton Shirt", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(SHIRT_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
		// The stream extra must be the file URI of exactly that file.
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	static void assertAbout(MainActivity main) {
		AppHost.waitUntil(() -> shown(main) instanceof InfoFragment
				&& AppHost.texts(shown(main).getView()).contains("About Telnelor Demo Shop"));
		// The second shown text, after the heading, is the about body.
		assertTrue(AppHost.texts(shown(main).getView()).get(1).startsWith("A small family shop"));
	}

	static ContactMapFragment assertContact(MainActivity main) {
		// The name, address and email come as one text with line breaks, and the phone line as
		// another.
		AppHost.waitUntil(() -> shown(main) instanceof ContactMapFragment && AppHost.texts(shown(main).getView())
				.contains("Telnelor Demo Shop\nAddress : 12 Market Road, Springfield\nEmail : info@catalog.example"));
		assertTrue(AppHost.texts(shown(main).getView())
				.contains("Contact Details : +1 555 0100 (Mon to Sat, 9:00 to 18:00)"));
		return (ContactMapFragment) shown(main);
	}

	/** A category, a search and its detail, the about and the contact screen. */
	static void visitScreens(MainActivity main) {
		// Run once online and once offline, so every screen on this route must load both ways.
		openCategory(main, 1);
		assertEquals("Steel Tea Kettle", titles(grid(main, R.id.getlistitem_large, 4)).get(0));
		search(main, "Shirt");
		tapItem(grid(main, R.id.getlistitem_large, 2), 0);
		assertTrue(AppHost.texts(detail(main, "Cotton Shirt")).contains("24.50 Rs"));
		main.findViewById(R.id.info).performClick();
		assertAbout(main);
		main.findViewById(R.id.location).performClick();
		assertContact(main);
	}

	/** The system recreates the app, as after a process restore; back leads to the screen again. */
	static MainActivity recreateAndBackTo(Class<? extends Fragment> screen) {
		MainActivity main = AppHost.recreate();
		// Presses back at most four times until the wanted screen shows, idling after each press
		// so the pop completes.
		for (int i = 0; i < 4 && !screen.isInstance(shown(main)); i++) {
			main.onBackPressed();
			AppHost.idle();
		}
		AppHost.waitUntil(() -> screen.isInstance(shown(main)) && shown(main).getView() != null);
		return main;
	}

	/** Turns the tablet: LoadingFragment shows, removes itself, and the screen comes back. */
	static void rotate(MainActivity main, Class<? extends Fragment> screen) {
		// Flips between port and land from the current orientation, so repeated calls alternate.
		boolean land = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
		RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
		// The activity gets the change directly and is not recreated, so it must swap in
		// LoadingFragment itself.
		main.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		// Runs the queued main looper work so LoadingFragment is in place before the check, then
		// the wait sees the screen return.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof LoadingFragment);
		AppHost.waitUntil(() -> screen.isInstance(shown(main)) && shown(main).getView() != null);
	}
}
