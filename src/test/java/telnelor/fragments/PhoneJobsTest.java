/*
 * Drives the phone layout of the app end to end under Robolectric. Each test launches MainActivity
 * through AppHost, then taps views, list rows, the sliding menu and the search box as a user
 * would. It then checks the fragment in the frame layout, the texts and images it loads, the back
 * stack, toasts and started intents. The helpers share the main field, so each test must set it
 * first. They wrap their steps in AppHost.waitUntil or AppHost.idle because screens fill in after
 * they appear. Quote tests read the lines written to stubs/out/mail.jsonl, and offline tests
 * switch AppHost.setOnline to check what comes from cache.
 */
package telnelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.GoogleMap;
import com.handybuzz.bharat.R;

import telnelor.AppHost;
import telnelor.activity.MainActivity;

/** The phone jobs (is_tab false) from the launcher intent, against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {
	/**
	 * Expected "title price" rows of the home list in adapter order, as rows() builds them; the
	 * third entry ends in a space because its price cell is empty, the row
	 * assertRecycledRowShowsNoPrice checks as index 2.
	 */
	static final List<String> HOME = Arrays.asList("Cotton Shirt 24.50", "Steel Tea Kettle 27.90",
			"Seed Sampler ", "Watering Can 12.40", "Denim Jacket 58.00", "Oak Cutting Board 19.00");
	/**
	 * Rows of the first drawer category; the offline test compares against them after opening that
	 * category from cache.
	 */
	static final List<String> CLOTHING = Arrays.asList("Cotton Shirt 24.50", "Linen Shirt 32.00",
			"Denim Jacket 58.00", "Wool Scarf 15.75");
	/**
	 * Rows a search for "tea" yields, in order, both online and from cache.
	 */
	static final List<String> TEA = Arrays.asList("Steel Tea Kettle 27.90", "Cotton Tea Towel 6.50");
	/**
	 * Exact description, line break included, of the first home item; it is also the EXTRA_TEXT
	 * the share intent must carry.
	 */
	static final String SHIRT_DESC = "Soft everyday shirt.\nMachine washable at 40 degrees.";
	/**
	 * Full text of the contact screen's first text view, polled for because it is set after the
	 * screen appears.
	 */
	static final String ADDRESS = "Telnelor Demo Shop\nAddress : 12 Market Road, Springfield\nEmail : info@catalog.example";
	static final String CONTACT = "Contact Details : +1 555 0100 (Mon to Sat, 9:00 to 18:00)";
	/**
	 * Heading that infotextView1 shows once the about content has loaded.
	 */
	static final String ABOUT = "About Telnelor Demo Shop";

	/**
	 * Activity under test; tests set it from AppHost.launch and replace it after each
	 * AppHost.recreate, so helpers act on the newest instance.
	 */
	MainActivity main;

	@Test
	public void homeListShowsImageTitleAndPrice() throws Exception {
		main = AppHost.launch();
		ListView list = list(await(HomeFragment.class));
		assertEquals(HOME, rows(list));
		// Row 0 has a price and row 2 none, so reusing row 0's view for row 2 must clear the
		// price.
		assertRecycledRowShowsNoPrice(list, 0, 2);
		awaitRowImages(list, R.id.imageView1);
		// Home is the base screen, so the back button is not visible there, unlike on category and
		// about screens.
		assertNotEquals(View.VISIBLE, main.findViewById(R.id.backpress).getVisibility());
	}

	@Test
	public void sideMenuShowsCategoriesWithIcons() throws Exception {
		main = AppHost.launch();
		assertFalse(main.getSlidingMenu().isMenuShowing());
		ListView drawer = openMenu();
		assertEquals(Arrays.asList("Clothing", "Kitchen", "Garden"), menuRows(drawer));
		awaitRowImages(drawer, R.id.icon_menu);
		// The menu button toggles, so a second tap closes the drawer that openMenu opened.
		tap(R.id.imageViewmainmenupress);
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void sideMenuLongerThanTheScreenOpensItsLastCategory() throws Exception {
		// A 200dp tall screen makes the drawer taller than the display; it is set before launch so
		// the activity is built with that height.
		RuntimeEnvironment.setQualifiers("h200dp");
		main = AppHost.launch();
		ListView drawer = openMenu();
		assertEquals(Arrays.asList("Clothing", "Kitchen", "Garden"), menuRows(drawer));
		// getChildCount counts only laid-out views while getCount includes footers, so fewer
		// children than items shows part of the drawer is off screen.
		assertTrue("the footer is below the screen", drawer.getChildCount() < drawer.getCount());
		tapRow(drawer, 2);
		// The title is the upper-cased name of the tapped entry, index 2 being Garden.
		assertEquals("GARDEN", text(await(CategoryFragment2.class), R.id.categorytitle));
	}

	@Test
	public void categoryShowsItsItems() throws Exception {
		main = AppHost.launch();
		// Index 1 is Kitchen in the drawer order Clothing, Kitchen, Garden.
		tapRow(openMenu(), 1);
		CategoryFragment2 category = await(CategoryFragment2.class);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertEquals("KITCHEN", text(category, R.id.categorytitle));
		// The subtitle view shows the category's icon URL as plain text.
		assertEquals("http://www.catalog.example/images/icon-kitchen.png", text(category, R.id.categorysubtitle));
		assertEquals(Arrays.asList("Steel Tea Kettle 27.90", "Cotton Tea Towel 6.50", "Oak Cutting Board 19.00",
				"Ceramic Mug 8.25"), rows(list(category)));
		awaitRowImages(list(category), R.id.imageView1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.backpress).getVisibility());
	}

	@Test
	public void searchShowsMatchesOrNoResult() throws Exception {
		main = AppHost.launch();
		// search() opens the menu to reach the box, so the menu must be closed again once results
		// show.
		search("tea");
		CategoryFragment results = await(CategoryFragment.class);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertEquals(TEA, rows(list(results)));
		search("zebra stripes");
		// The second search puts a new CategoryFragment on top; the predicate waits for that
		// instance, since otherwise await would return the old results at once.
		CategoryFragment none = await(CategoryFragment.class, f -> f != results);
		AppHost.waitUntil(() -> "No result found".equals(text(none, R.id.categorytitle)));
		// count() gives 0 for an empty adapter and for a missing one alike.
		assertEquals(0, count(list(none)));
	}

	@Test
	public void detailOpensFromHomeCategoryAndSearch() throws Exception {
		main = AppHost.launch();
		tapRow(list(await(HomeFragment.class)), 0);
		assertDetail(await(ItemDetailFragment.class), "Cotton Shirt", "24.50", "100% cotton, sizes S to XL", SHIRT_DESC);
		// Garden's row 0 has a price and row 1 none, the same recycling check as on home.
		tapRow(openMenu(), 2);
		assertRecycledRowShowsNoPrice(list(await(CategoryFragment2.class)), 0, 1);
		tapRow(list(await(CategoryFragment2.class)), 3);
		assertDetail(await(ItemDetailFragment.class), "Garden Gloves", "11.20", "Leather palm, one size",
				"Tough gloves for pruning and digging.");
		search("tea");
		// Row 1 of the tea results is the towel, matching the order in TEA.
		tapRow(list(await(CategoryFragment.class)), 1);
		assertDetail(await(ItemDetailFragment.class), "Cotton Tea Towel", "6.50", "Set of two, 50 x 70 cm", "Absorbent striped towels.");
	}

	@Test
	public void favouritesKeepLikedItems() throws Exception {
		main = AppHost.launch();
		tap(R.id.favroite);
		FavouriteFragment empty = await(FavouriteFragment.class);
		// A fresh launch has no favourites, and the title reports that; back then returns home
		// before a detail is opened.
		assertEquals("No favourite found", text(empty, R.id.categorytitle));
		tap(R.id.backpress);
		ItemDetailFragment detail = openHomeDetail(0);
		// icon() reads the resource id the drawable was created from, so the like state is checked
		// by which drawable is set.
		assertEquals(R.drawable.fevorities_unselect, icon(detail));
		// Each tap toggles the like at once, so the icon can be asserted without waiting; three
		// taps leave the shirt liked.
		like(detail);
		assertEquals(R.drawable.fevorities_select, icon(detail));
		like(detail);
		assertEquals(R.drawable.fevorities_unselect, icon(detail));
		like(detail);
		tap(R.id.backpress);
		tap(R.id.favroite);
		FavouriteFragment favourites = await(FavouriteFragment.class);
		assertEquals(Arrays.asList("Cotton Shirt 24.50"), rows(list(favourites)));
		assertEquals("Your favourites", text(favourites, R.id.categorytitle));
		tapRow(list(favourites), 0);
		// Rows of the favourites list open ItemDetailFragment2 rather than ItemDetailFragment,
		// with the same item data and the liked icon.
		ItemDetailFragment2 own = await(ItemDetailFragment2.class);
		assertDetail(own, "Cotton Shirt", "24.50", "100% cotton, sizes S to XL", SHIRT_DESC);
		assertEquals(R.drawable.fevorities_select, icon(own));
		like(own);
		assertEquals(R.drawable.fevorities_unselect, icon(own));
		tap(R.id.backpress);
		// Unliking and going back must empty the list; the title is polled because the favourites
		// screen reloads after it reappears.
		AppHost.waitUntil(() -> "No favourite found".equals(text(await(FavouriteFragment.class), R.id.categorytitle)));
	}

	@Test
	public void shareWritesImageAndOpensChooserFromBothDetails() throws Exception {
		main = AppHost.launch();
		// Path where sharing the shirt must write its image.
		File file = AppHost.externalFile("Telnelor/Cotton Shirt101.jpg");
		ItemDetailFragment detail = openHomeDetail(0);
		share(detail, file, SHIRT_DESC, "Cotton Shirt");
		// Liking puts the shirt into favourites so the second detail screen can be reached.
		like(detail);
		tap(R.id.backpress);
		tap(R.id.favroite);
		tapRow(list(await(FavouriteFragment.class)), 0);
		ItemDetailFragment2 own = await(ItemDetailFragment2.class);
		assertDetail(own, "Cotton Shirt", "24.50", "100% cotton, sizes S to XL", SHIRT_DESC);
		// Deleting the file first makes the second share prove that ItemDetailFragment2 writes the
		// image itself.
		file.delete();
		share(own, file, SHIRT_DESC, "Cotton Shirt");
	}

	@Test
	public void aboutShowsCompanyTextAndImage() throws Exception {
		main = AppHost.launch();
		tap(R.id.info);
		InfoFragment info = await(InfoFragment.class);
		AppHost.waitUntil(() -> ABOUT.equals(text(info, R.id.infotextView1)));
		assertTrue(text(info, R.id.infotextView2).startsWith("A small family shop selling clothing"));
		// The about image loads after the text, so it is awaited separately.
		awaitImage((ImageView) info.getView().findViewById(R.id.infoimageView1));
		assertEquals(View.VISIBLE, main.findViewById(R.id.backpress).getVisibility());
	}

	@Test
	public void contactShowsTextInLinesAndMapMarker() throws Exception {
		main = AppHost.launch();
		tap(R.id.location);
		ContactFragment contact = await(ContactFragment.class);
		AppHost.waitUntil(() -> ADDRESS.equals(text(contact, R.id.newtextView1)));
		assertEquals(CONTACT, text(contact, R.id.newtextView2));
		// The map's markers, camera target and zoom are read as plain fields of the fragment's
		// map.
		GoogleMap map = contact.map;
		// The marker appears once the map is ready, so its count is polled; exactly one must
		// appear.
		AppHost.waitUntil(() -> map.markers.size() == 1);
		assertEquals(28.6139, map.markers.get(0).position.latitude, 1e-9);
		assertEquals(77.209, map.markers.get(0).position.longitude, 1e-9);
		// Camera target must equal the marker position to within 1e-9, and the zoom must be
		// exactly 10.
		assertEquals(28.6139, map.cameraTarget.latitude, 1e-9);
		assertEquals(77.209, map.cameraTarget.longitude, 1e-9);
		assertEquals(10f, map.cameraZoom, 0f);
	}

	@Test
	public void requestQuoteChecksSendsAndRemembers() throws Exception {
		main = AppHost.launch();
		// Each sent mail appears as one JSON line in this file; sent() filters by text because
		// other tests write to it too.
		File outbox = new File("stubs/out/mail.jsonl");
		// nanoTime makes name and address unique, so lines from earlier runs or other tests cannot
		// match.
		String name = "Tester " + System.nanoTime(), email = "tester" + System.nanoTime() + "@example.com";
		RequestQuoteFragment form = openQuote();
		// An invalid address is refused with a toast before anything goes out.
		fill(form, name, "not-an-email", "Two kettles please");
		AppHost.waitUntil(() -> ShadowToast.showedToast("Please enter a valid e-mail address"));
		// An empty message is refused as well; the check below confirms neither attempt reached
		// the outbox.
		fill(form, name, email, "");
		AppHost.waitUntil(() -> ShadowToast.showedToast("Message cannot be sentmissing message"));
		assertEquals(0, sent(outbox, name).size());
		// The message holds non-ASCII characters, which must come back unchanged from the JSON
		// line.
		String message = "Two kettles please, to \u0141\u00f3d\u017a";
		fill(form, name, email, message);
		// A successful send returns to the home screen and shows the sent toast.
		await(HomeFragment.class);
		assertTrue(ShadowToast.showedToast("Message sent"));
		List<String> sent = sent(outbox, name);
		assertEquals(1, sent.size());
		JSONObject mail = new JSONObject(sent.get(0));
		assertEquals(email, mail.getString("email"));
		assertEquals(message, mail.getString("message"));
		// The via field records that the request went over https.
		assertEquals("https", mail.getString("via"));
		RequestQuoteFragment again = openQuote();
		// The reopened form offers the name and address just used through its inputs' adapters.
		assertTrue(offered(again.nameInput.getAdapter()).contains(name));
		assertTrue(offered(again.emailInput.getAdapter()).contains(email));

		// leaving the form before the answer arrives: the mail still goes, the app goes on
		fill(again, name + " again", email, "Sent while leaving");
		// Back is pressed while the send is still running; the mail must still be written and the
		// app must keep running.
		main.onBackPressed();
		AppHost.waitUntil(() -> sentQuietly(outbox, name + " again").size() == 1);
		// The extra idle lets the late answer arrive after the form is gone, before home is
		// checked.
		AppHost.idle();
		assertEquals(HOME, rows(list(await(HomeFragment.class))));
	}

	@Test
	public void screensComeBackWhenTheSystemRecreatesTheApp() throws Exception {
		main = AppHost.launch();
		like(openHomeDetail(0));
		// recreate returns a new activity, so main is replaced and the old instance's views no
		// longer count.
		main = AppHost.recreate();
		// After a restore another screen may be on top, so backTo presses back until the restored
		// detail shows.
		ItemDetailFragment detail = backTo(ItemDetailFragment.class);
		assertDetail(detail, "Cotton Shirt", "24.50", "100% cotton, sizes S to XL", SHIRT_DESC);
		// The liked icon is restored after the detail reloads, so it is polled.
		AppHost.waitUntil(() -> icon(detail) == R.drawable.fevorities_select);

		tap(R.id.favroite);
		// rows() here waits for the favourites list to load before the activity is recreated.
		rows(list(await(FavouriteFragment.class)));
		main = AppHost.recreate();
		ListView favourites = list(backTo(FavouriteFragment.class));
		assertEquals(Arrays.asList("Cotton Shirt 24.50"), rows(favourites));
		tapRow(favourites, 0);
		await(ItemDetailFragment2.class);
		main = AppHost.recreate();
		assertDetail(backTo(ItemDetailFragment2.class), "Cotton Shirt", "24.50", "100% cotton, sizes S to XL", SHIRT_DESC);

		tap(R.id.info);
		await(InfoFragment.class);
		main = AppHost.recreate();
		InfoFragment info = backTo(InfoFragment.class);
		AppHost.waitUntil(() -> ABOUT.equals(text(info, R.id.infotextView1)));
		awaitImage((ImageView) info.getView().findViewById(R.id.infoimageView1));

		search("tea");
		await(CategoryFragment.class);
		main = AppHost.recreate();
		assertEquals(TEA, rows(list(backTo(CategoryFragment.class))));
		tapRow(openMenu(), 1);
		await(CategoryFragment2.class);
		main = AppHost.recreate();
		CategoryFragment2 kitchen = backTo(CategoryFragment2.class);
		assertEquals("KITCHEN", text(kitchen, R.id.categorytitle));
		// Kitchen has four items, so the restored list must be refilled in full.
		assertEquals(4, rows(list(kitchen)).size());
	}

	@Test
	public void backReturnsToBaseAndClosesThere() throws Exception {
		main = AppHost.launch();
		// Right after launch the back stack holds 2 entries, the base that back never pops.
		assertEquals(2, depth());
		tapRow(openMenu(), 0);
		tapRow(list(await(CategoryFragment2.class)), 1);
		await(ItemDetailFragment.class);
		// The category and the detail each add one entry, giving 4.
		assertEquals(4, depth());
		tap(R.id.backpress);
		await(CategoryFragment2.class);
		assertEquals(View.VISIBLE, main.findViewById(R.id.backpress).getVisibility());
		tap(R.id.backpress);
		assertEquals(HOME, rows(list(await(HomeFragment.class))));
		assertEquals(2, depth());
		assertNotEquals(View.VISIBLE, main.findViewById(R.id.backpress).getVisibility());
		// A tap on the hidden back button at home leaves the depth at 2.
		tap(R.id.backpress);
		assertEquals(2, depth());
		tap(R.id.info);
		await(InfoFragment.class);
		// The system back key from about returns home; a second press at home finishes the
		// activity instead of popping.
		main.onBackPressed();
		await(HomeFragment.class);
		assertEquals(2, depth());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void offlineScreensComeFromCache() throws Exception {
		main = AppHost.launch();
		// This online pass opens every screen once so its content is cached.
		rows(list(await(HomeFragment.class)));
		tapRow(openMenu(), 0);
		assertDetailAfterTap(list(await(CategoryFragment2.class)), 0);
		search("tea");
		rows(list(await(CategoryFragment.class)));
		tap(R.id.info);
		AppHost.waitUntil(() -> ABOUT.equals(text(await(InfoFragment.class), R.id.infotextView1)));
		tap(R.id.location);
		AppHost.waitUntil(() -> ADDRESS.equals(text(await(ContactFragment.class), R.id.newtextView1)));

		// With the network off, a new launch must fill home, the drawer, Clothing, the first
		// detail, search, about and contact from cache.
		AppHost.setOnline(false);
		main = AppHost.launch();
		assertEquals(HOME, rows(list(await(HomeFragment.class))));
		ListView drawer = openMenu();
		assertEquals(Arrays.asList("Clothing", "Kitchen", "Garden"), menuRows(drawer));
		tapRow(drawer, 0);
		ListView clothing = list(await(CategoryFragment2.class));
		assertEquals(CLOTHING, rows(clothing));
		assertDetailAfterTap(clothing, 0);
		ShadowToast.reset();
		// Row 1 of Clothing was never opened online, so it has no cached detail and the internet
		// toast appears.
		tapRow(list(await(CategoryFragment2.class)), 1);
		AppHost.waitUntil(() -> ShadowToast.showedToast("Please check your internet connection"));
		ShadowToast.reset();
		search("tea");
		// The search results come from cache, and the internet toast is shown as well.
		assertEquals(TEA, rows(list(await(CategoryFragment.class))));
		assertTrue(ShadowToast.showedToast("Please check your internet connection"));
		tap(R.id.info);
		AppHost.waitUntil(() -> ABOUT.equals(text(await(InfoFragment.class), R.id.infotextView1)));
		tap(R.id.location);
		ContactFragment contact = await(ContactFragment.class);
		AppHost.waitUntil(() -> ADDRESS.equals(text(contact, R.id.newtextView1)));
		assertEquals(CONTACT, text(contact, R.id.newtextView2));
	}

	@Test
	public void offlineWithoutCacheAsksToCheckInternet() throws Exception {
		// Offline before any launch there is no cache, so every screen shows empty or toasts.
		AppHost.setOnline(false);
		main = AppHost.launch();
		String check = "Please check your internet connection";
		AppHost.waitUntil(() -> ShadowToast.showedToast(check));
		assertEquals(0, count(list(await(HomeFragment.class))));
		assertEquals(0, count(openMenu()));
		// Closes the drawer that openMenu left open.
		tap(R.id.imageViewmainmenupress);
		// About and contact each only toast; the back tap returns home before the next button.
		for (int button : new int[] { R.id.info, R.id.location }) {
			ShadowToast.reset();
			tap(button);
			AppHost.waitUntil(() -> ShadowToast.showedToast(check));
			tap(R.id.backpress);
		}
		ShadowToast.reset();
		search("tea");
		AppHost.waitUntil(() -> ShadowToast.showedToast(check));
		assertEquals(0, count(list(await(CategoryFragment.class))));
		RequestQuoteFragment form = openQuote();
		fill(form, "Tester", "tester@example.com", "Two kettles please");
		AppHost.waitUntil(() -> ShadowToast.showedToast("Message cannot be sent"));
		// A send that fails offline leaves the form itself on screen.
		assertTrue(form == shown());
	}

	// ---- steps a user takes, and what they see

	private Fragment shown() {
		// Fragment currently in the main frame layout, or null; each check of the visible screen
		// goes through here.
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
	}

	private <T extends Fragment> T await(Class<T> type) {
		return await(type, f -> true);
	}

	private <T extends Fragment> T await(Class<T> type, java.util.function.Predicate<T> which) {
		// Polls until a fragment of the type is on top, its view exists and the predicate accepts
		// it; shown() is read anew each time because transactions may swap the fragment.
		AppHost.waitUntil(() -> type.isInstance(shown()) && shown().getView() != null && which.test(type.cast(shown())));
		return type.cast(shown());
	}

	private void tap(int id) {
		// performClick returns true only when a click listener ran, so a view without a handler
		// fails here; idle then runs the posted work.
		assertTrue(main.findViewById(id).performClick());
		AppHost.idle();
	}

	/** Presses back, as a user would after a restore put the home screen on top, until the screen shows. */
	private <T extends Fragment> T backTo(Class<T> type) {
		// Stops after four presses so a missing screen cannot press back forever; await then waits
		// for the type.
		for (int i = 0; i < 4 && !type.isInstance(shown()); i++) {
			main.onBackPressed();
			AppHost.idle();
		}
		return await(type);
	}

	private ListView openMenu() {
		tap(R.id.imageViewmainmenupress);
		assertTrue(main.getSlidingMenu().isMenuShowing());
		return (ListView) main.findViewById(R.id.listviewDrawer);
	}

	private void search(String query) {
		openMenu();
		EditText box = (EditText) main.findViewById(R.id.searchedittext);
		box.setText(query);
		// Submits through the IME search action, as the keyboard's search key would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppHost.idle();
	}

	private RequestQuoteFragment openQuote() {
		openMenu();
		tap(R.id.btnLoadMore);
		return await(RequestQuoteFragment.class);
	}

	private void fill(RequestQuoteFragment form, String name, String email, String message) {
		form.nameInput.setText(name);
		form.emailInput.setText(email);
		form.messageInput.setText(message);
		// No idle here, so callers wait for the toast or screen change they expect.
		form.getView().findViewById(R.id.request_a_quote_button).performClick();
	}

	private ItemDetailFragment openHomeDetail(int row) {
		tapRow(list(await(HomeFragment.class)), row);
		ItemDetailFragment detail = await(ItemDetailFragment.class);
		// Waits for the item response and the title, so callers can like or share a loaded detail.
		AppHost.waitUntil(() -> detail.itemResponse != null && text(detail, R.id.textView1).length() > 0);
		return detail;
	}

	private void assertDetailAfterTap(ListView list, int row) {
		tapRow(list, row);
		assertDetail(await(ItemDetailFragment.class), "Cotton Shirt", "24.50", "100% cotton, sizes S to XL", SHIRT_DESC);
		tap(R.id.backpress);
	}

	private void like(Fragment detail) {
		detail.getView().findViewById(R.id.likeimage).performClick();
	}

	private int icon(Fragment detail) {
		ImageView like = (ImageView) detail.getView().findViewById(R.id.likeimage);
		// The shadow reports the resource id the drawable was created from.
		return shadowOf(like.getDrawable()).getCreatedFromResId();
	}

	/** Whenever the chooser opens, at the tap or later, the shared image is written. */
	private void share(Fragment detail, File file, String text, String subject) {
		detail.getView().findViewById(R.id.share).performClick();
		// The chooser may start during the click or after background work; getNextStartedActivity
		// gives null in the latter case, and waitForStart then waits for it.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		chooser = chooser != null ? chooser : AppHost.waitForStart(main);
		// The file is checked only once the chooser has started, which asserts the image was
		// written before it opened.
		assertTrue("the image is written before the chooser opens", file.length() > 0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, which carries text, subject
		// and the file URI as stream.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** Title, price, column title, description and the loaded image of a detail. */
	private void assertDetail(Fragment detail, String title, String price, String column, String description) {
		// Waiting for the title first means the other fields are read after the detail has loaded.
		AppHost.waitUntil(() -> title.equals(text(detail, R.id.textView1)));
		assertEquals(price, text(detail, R.id.textView3));
		assertEquals(column, text(detail, R.id.textView4));
		assertEquals(description, text(detail, R.id.textviewlist));
		awaitImage((ImageView) detail.getView().findViewById(R.id.imageView1));
	}

	private static String text(Fragment fragment, int id) {
		CharSequence text = ((TextView) fragment.getView().findViewById(id)).getText();
		// A null text reads as empty so comparisons with "" work.
		return text == null ? "" : text.toString();
	}

	private static ListView list(Fragment fragment) {
		return (ListView) fragment.getView().findViewById(R.id.listView2);
	}

	private static int count(ListView list) {
		AppHost.idle();
		// Footer views are subtracted so only item rows count; an adapter of 7 with one footer
		// gives 7 - 1 = 6.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** "title price" of each row the list's adapter shows, once it has rows. */
	private static List<String> rows(ListView list) {
		// The adapter is filled after loading, so rows are awaited before being read.
		AppHost.waitUntil(() -> count(list) > 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < count(list); i++) {
			// A null convertView builds each row fresh, so values cannot carry over between rows
			// and the result does not depend on what is on screen.
			View row = list.getAdapter().getView(i, null, list);
			// An empty price leaves the trailing space seen in HOME.
			rows.add(((TextView) row.findViewById(R.id.textView1)).getText() + " "
					+ ((TextView) row.findViewById(R.id.textView2)).getText());
		}
		return rows;
	}

	private static List<String> menuRows(ListView drawer) {
		AppHost.waitUntil(() -> count(drawer) > 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < count(drawer); i++) {
			rows.add(((TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.title)).getText().toString());
		}
		return rows;
	}

	/** Every row laid out on screen gets its image from the service. */
	private static void awaitRowImages(ListView list, int imageId) {
		// Waits for at least two laid-out children, then checks only rows on screen, skipping
		// children with no such image view.
		AppHost.waitUntil(() -> list.getChildCount() > 1);
		for (int i = 0; i < list.getChildCount(); i++) {
			ImageView image = (ImageView) list.getChildAt(i).findViewById(imageId);
			if (image != null) {
				awaitImage(image);
			}
		}
	}

	/** A row view recycled from a priced item for an item priced 0.00 shows no price. */
	private static void assertRecycledRowShowsNoPrice(ListView list, int priced, int free) {
		// Waits for more than free rows so that index free exists.
		AppHost.waitUntil(() -> count(list) > free);
		View row = list.getAdapter().getView(priced, null, list);
		assertNotEquals("", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		// Passing the priced row's view as convertView makes the adapter reuse it, so a stale
		// price would stay unless getView clears it.
		row = list.getAdapter().getView(free, row, list);
		assertEquals("", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
	}

	private static void awaitImage(ImageView image) {
		AppHost.waitUntil(() -> image.getDrawable() != null);
	}

	private static void tapRow(ListView list, int position) {
		AppHost.waitUntil(() -> count(list) > position);
		View row = list.getAdapter().getView(position, null, list);
		// performItemClick returns true only if an item-click listener handled it.
		assertTrue(list.performItemClick(row, position, list.getAdapter().getItemId(position)));
		AppHost.idle();
	}

	private int depth() {
		AppHost.idle();
		// Idle first so pending fragment transactions are committed before counting.
		return main.getSupportFragmentManager().getBackStackEntryCount();
	}

	private static List<String> offered(Adapter adapter) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// String.valueOf turns a null item into "null" instead of failing.
			out.add(String.valueOf(adapter.getItem(i)));
		}
		return out;
	}

	private static List<String> sentQuietly(File outbox, String text) {
		try {
			return sent(outbox, text);
		} catch (Exception e) {
			// Rethrows any read failure as an unchecked AssertionError, so the helper fits inside
			// a lambda condition.
			throw new AssertionError(e);
		}
	}

	/** The outbox lines that hold the text (the outbox is shared, so others may write to it too). */
	private static List<String> sent(File outbox, String text) throws Exception {
		List<String> out = new ArrayList<String>();
		// A missing outbox means nothing has been sent yet and gives an empty list.
		for (String line : outbox.exists() ? Files.readAllLines(outbox.toPath()) : new ArrayList<String>()) {
			if (line.contains(text)) {
				out.add(line);
			}
		}
		return out;
	}
}
