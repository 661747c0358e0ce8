/*
 * Tests the phone's MyProfileActivity against the per-test portal server, mostly after
 * PortalTestCase.login has stored a token. openProfile starts ProduktTestActivity, keeps it in
 * main, and taps its profile icon. The returned IntentForResult lets a test build the profile from
 * that same Intent and later pass the profile's result back to main with receiveResult. profile
 * waits until the user name has loaded, press taps a settings row by position, and web derives
 * expected page addresses from the server's base URL.
 */
package de.galtania.testerapp;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import de.galtania.testerapp.activity.MyProfileActivity;
import de.galtania.testerapp.activity.ProduktTestActivity;
import de.galtania.testerapp.activity.WelcomeActivity;
import de.galtania.testerapp.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's profile screen opened from the main screen, its rows, and logout.
 */
public class ProfileTest extends PortalTestCase {

	/**
	 * These are child positions in settings_list_root; press uses them as indexes, so they must
	 * match the order in which the rows appear.
	 */
	private static final int EDIT = 0, LOGOUT = 1, FAQ = 2, IMPRINT = 3, PRIVACY = 4;

	private ProduktTestActivity main;

	/** Opens the profile from the main screen's icon and returns how it was started. */
	private ShadowActivity.IntentForResult openProfile() {
		main = Robolectric.buildActivity(ProduktTestActivity.class).setup().get();
		main.findViewById(R.id.pt_profile_icon).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// The profile must be started for a result under this request code. The main screen's
		// handling of that result is later driven through receiveResult.
		assertEquals(2222, started.requestCode);
		assertEquals(MyProfileActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		return started;
	}

	private static MyProfileActivity profile(Intent intent) {
		MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, intent).setup().get();
		TextView name = (TextView) profile.findViewById(R.id.settings_username_txt);
		// The name stays empty until the profile's request is answered, so waiting on it means the
		// screen has its data.
		waitFor(() -> name.getText().length() > 0);
		return profile;
	}

	private static void press(Activity profile, int row) {
		ViewGroup rows = (ViewGroup) profile.findViewById(R.id.settings_list_root);
		rows.getChildAt(row).findViewById(R.id.my_profile_item_root).performClick();
	}

	private String web(String path) {
		// Example: for a base URL ending in "/api" and path "faq", the result ends in
		// "/portal/faq".
		return portal.baseUrl().replace("/api", "/portal/" + path);
	}

	@Test
	public void profileShowsTheUserAndItsRowsOpenTheStoredPages() {
		String token = login("tester", "geheim");
		MyProfileActivity profile = profile(openProfile().intent);
		assertEquals("tester", ((TextView) profile.findViewById(R.id.settings_username_txt)).getText().toString());
		assertEquals("tester@example.org", ((TextView) profile.findViewById(R.id.settings_mail_txt)).getText().toString());
		// The rows open addresses taken from the stored settings, so they are pressed only after
		// the settings have been saved.
		waitFor(() -> Prefs.get(app).getSettings() != null);

		press(profile, EDIT);
		// The edit row appends the current access token to the profile address.
		assertEquals(web("profile?accesstoken=" + token), nextStarted(profile).getDataString());
		press(profile, FAQ);
		assertEquals(web("faq"), nextStarted(profile).getDataString());
		press(profile, IMPRINT);
		assertEquals(web("impressum"), nextStarted(profile).getDataString());
		press(profile, PRIVACY);
		Intent privacy = nextStarted(profile);
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals(web("datenschutz"), privacy.getDataString());
	}

	@Test
	public void logoutReturnsOkAndTheMainScreenLogsOut() {
		login("tester", "geheim");
		ShadowActivity.IntentForResult started = openProfile();
		MyProfileActivity profile = profile(started.intent);
		press(profile, LOGOUT);
		assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
		assertTrue(profile.isFinishing());

		// With RESULT_OK passed back, the main screen must clear the stored token, start
		// WelcomeActivity and finish.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertEquals("", Prefs.get(app).getAccessToken());
		assertEquals(WelcomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void leavingTheProfileWithoutLogoutKeepsTheLogin() {
		String token = login("tester", "geheim");
		ShadowActivity.IntentForResult started = openProfile();
		MyProfileActivity profile = profile(started.intent);
		profile.findViewById(R.id.settings_back_btn).performClick();
		assertTrue(profile.isFinishing());

		// Passes on whatever result code the back button left; that code must neither log out nor
		// start any screen.
		shadowOf(main).receiveResult(started.intent, shadowOf(profile).getResultCode(), null);
		assertEquals(token, Prefs.get(app).getAccessToken());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void rowTappedBeforeTheSettingsArriveDoesNothingAndTheyAreStoredAfterLeaving() {
		login("tester", "geheim");
		// Only create runs, and a row is pressed at once while no settings are stored. The tap
		// must start nothing, and the settings must still be saved after the screen is destroyed.
		ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).create();
		press(controller.get(), FAQ);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		controller.destroy();
		waitFor(() -> Prefs.get(app).getSettings() != null);
	}

	@Test
	public void rejectedTokenRestartsTheApp() {
		// The portal rejects this token, so opening the profile with it must lead back to
		// WelcomeActivity and finish the profile.
		Prefs.get(app).saveAccessToken("abgelaufen");
		MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
		assertEquals(WelcomeActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
		assertTrue(profile.isFinishing());
	}

}
