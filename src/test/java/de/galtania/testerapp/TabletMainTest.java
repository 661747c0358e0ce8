/*
 * Runs the tablet main screen (sw600dp for every test) after a login in @Before, so each test
 * starts from ProduktTestTabletActivity with a stored token. Fragments are looked up by container
 * id in the support fragment manager, and list waits until a fragment's campaigns list has rows.
 * The profile panel is a hidden fragment that the profile icon shows over dim_view. Its rows are
 * tapped by position, as on the phone: 0 edits the profile and 1 logs out.
 */
package de.galtania.testerapp;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import de.galtania.testerapp.activity.WelcomeActivity;
import de.galtania.testerapp.activity.tablet.ProduktTestTabletActivity;
import de.galtania.testerapp.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tablet main screen with both lists side by side and the profile panel over a dim
 * view.
 */
@Config(qualifiers = "sw600dp")
public class TabletMainTest extends PortalTestCase {

	private ProduktTestTabletActivity main;

	@Before
	public void startMainScreen() {
		login("tester", "geheim");
		main = Robolectric.buildActivity(ProduktTestTabletActivity.class).setup().get();
	}

	private Fragment fragment(int id) {
		return main.getSupportFragmentManager().findFragmentById(id);
	}

	private ListView list(int fragmentId) {
		ListView list = (ListView) fragment(fragmentId).getView().findViewById(R.id.campaigns_listview);
		// The list fills when the portal's reply arrives, so its adapter count is read only once
		// rows exist.
		waitFor(() -> list.getChildCount() > 0);
		return list;
	}

	@Test
	public void bothListsLoadSideBySide() {
		// The two fragments load different lists: two entries in my_camp_fragment and three in
		// camp_fragment.
		assertEquals(2, list(R.id.my_camp_fragment).getAdapter().getCount());
		assertEquals(3, list(R.id.camp_fragment).getAdapter().getCount());
	}

	@Test
	public void profileIconShowsThePanelOverTheDimViewAndBackClosesItFirst() {
		Fragment panel = fragment(R.id.settings_conainer);
		View dim = main.findViewById(R.id.dim_view);
		assertTrue(panel.isHidden());
		main.findViewById(R.id.pt_profile_icon).performClick();
		waitFor(() -> !panel.isHidden());
		assertEquals(View.VISIBLE, dim.getVisibility());

		// The first back press only hides the panel; the screen stays open until the second press.
		main.onBackPressed();
		waitFor(panel::isHidden);
		// Advancing the clock one second lets the delayed hiding of the dim view run before its
		// visibility is checked.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, dim.getVisibility());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void logoutFromThePanelClearsPrefsAndOpensTheWelcomeScreen() {
		main.findViewById(R.id.pt_profile_icon).performClick();
		ViewGroup rows = (ViewGroup) main.findViewById(R.id.settings_list_root);
		rows.getChildAt(1).findViewById(R.id.my_profile_item_root).performClick();
		// No wait is needed, because the token is cleared during the click itself.
		assertEquals("", Prefs.get(app).getAccessToken());
		assertEquals(WelcomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void panelEditProfileOpensTheUrlWithTheToken() {
		// The edit row uses the stored settings, so they must have arrived before the row is
		// tapped.
		waitFor(() -> Prefs.get(app).getSettings() != null);
		main.findViewById(R.id.pt_profile_icon).performClick();
		ViewGroup rows = (ViewGroup) main.findViewById(R.id.settings_list_root);
		rows.getChildAt(0).findViewById(R.id.my_profile_item_root).performClick();
		assertEquals(portal.baseUrl().replace("/api", "/portal/profile?accesstoken=") + Prefs.get(app).getAccessToken(),
				nextStarted(main).getDataString());
	}

}
