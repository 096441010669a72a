/*
 * Launches the app from its launcher intent through AppHost, once with the phone resources and
 * once with sw600dp, and checks which home fragment fills the content frame while MenuFragment
 * fills the menu frame behind it.
 */
package telnelor.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.handybuzz.bharat.R;

import telnelor.AppHost;
import telnelor.detail.HomeFragment2;
import telnelor.fragments.HomeFragment;
import telnelor.fragments.MenuFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherLeadsToHomeWithMenuBehindOnPhone() throws Exception {
		MainActivity main = AppHost.launch();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof MenuFragment);
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void launcherLeadsToHomeWithMenuBehindOnTablet() throws Exception {
		// The sw600dp qualifier is the only difference from the phone case, and it switches the
		// content frame to HomeFragment2.
		MainActivity main = AppHost.launch();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment2);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof MenuFragment);
	}
}
