/*
 * Checks the app's start against the per-test portal server. WelcomeActivity stores the portal's
 * settings in Prefs and, when a token is saved, lets the portal judge it. A valid token from
 * PortalTestCase.login sends the phone to ProduktTestActivity and the sw600dp layout to
 * ProduktTestTabletActivity. A rejected token keeps the welcome screen. One test instead reruns
 * the application's onCreate with Bluetooth LE reported and reads a private field by reflection.
 */
package de.galtania.testerapp;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import de.galtania.testerapp.activity.ProduktTestActivity;
import de.galtania.testerapp.activity.WelcomeActivity;
import de.galtania.testerapp.activity.tablet.ProduktTestTabletActivity;
import de.galtania.testerapp.app.MyTestApp;
import de.galtania.testerapp.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start stores the portal's settings, and a saved token leads past the welcome
 * screen only when the portal calls it valid.
 */
public class StartTest extends PortalTestCase {

	@Test
	public void startStoresTheSettings() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitFor(() -> Prefs.get(app).getSettings() != null);
		// The stored edit-profile address ends in "?", so "accesstoken=" plus the token can follow
		// it directly, as the profile tests expect.
		assertTrue(Prefs.get(app).getSettings().getEditProfile().endsWith("?"));
	}

	@Test
	public void startWithBluetoothLowEnergyRegistersTheBeaconCallback() throws Exception {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		// onCreate is called again because the application was already created before the feature
		// flag was set.
		app.onCreate();
		// The private callback field is read by reflection; it must be set once Bluetooth LE is
		// present.
		java.lang.reflect.Field callback = MyTestApp.class.getDeclaredField("callback");
		callback.setAccessible(true);
		assertNotNull(callback.get(app));
	}

	@Test
	public void savedValidTokenOpensTheMainScreen() {
		login("tester", "geheim");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = nextStarted(welcome);
		assertEquals(ProduktTestActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void savedValidTokenOpensTheTabletMainScreen() {
		login("tester", "geheim");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(ProduktTestTabletActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
	}

	@Test
	public void invalidTokenStaysOnTheWelcomeScreen() {
		Prefs.get(app).saveAccessToken("abgelaufen");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The test first waits for the settings and then for the progress bar to leave view. Both
		// show that the token check is finished before asserting that no screen was started.
		waitFor(() -> Prefs.get(app).getSettings() != null);
		waitFor(() -> welcome.findViewById(R.id.progressBar1).getVisibility() != android.view.View.VISIBLE);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());
	}

}
