/*
 * Covers login on both layouts against the per-test portal server. Phone tests go from
 * WelcomeActivity to LoginHandsetActivity to ProduktTestActivity. Tablet tests (sw600dp) log in
 * from WelcomeActivity's inline form and land on ProduktTestTabletActivity. Success is checked
 * through the started Intent, the finishing screen, and Prefs holding a non-empty token plus the
 * typed credentials. Failure is checked through visible, moving warning icons and an empty token.
 * Offline cases clear the active network, and requestPending shows that nothing was queued for the
 * portal.
 */
package de.galtania.testerapp;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import de.galtania.testerapp.activity.LoginHandsetActivity;
import de.galtania.testerapp.activity.ProduktTestActivity;
import de.galtania.testerapp.activity.WelcomeActivity;
import de.galtania.testerapp.activity.tablet.ProduktTestTabletActivity;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.RequestManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login on the phone's own screen and inline on the tablet's welcome screen, and
 * registration in the browser from both.
 */
public class LoginTest extends PortalTestCase {

	/**
	 * Both register buttons must open exactly this URL with ACTION_VIEW; assertRegistration
	 * compares it as a whole string.
	 */
	private static final String REGISTRATION = "https://www.testerportal.example/registration/index.php";

	@Test
	public void phoneLoginSavesTheCredentialsAndOpensTheMainScreen() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The test waits until the welcome screen enables its login button before clicking it.
		waitFor(() -> welcome.findViewById(R.id.btn_login).isEnabled());
		welcome.findViewById(R.id.btn_login).performClick();
		Intent intent = nextStarted(welcome);
		assertEquals(LoginHandsetActivity.class.getName(), intent.getComponent().getClassName());
		LoginHandsetActivity login = Robolectric.buildActivity(LoginHandsetActivity.class, intent).setup().get();
		type(login, "tester", "geheim");
		login.findViewById(R.id.btn_login_handset).performClick();
		// nextStarted polls until the login reply has led to the next screen, so the Prefs
		// assertions below see the saved token and credentials.
		assertEquals(ProduktTestActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertFalse(Prefs.get(app).getAccessToken().isEmpty());
		assertEquals("tester", Prefs.get(app).getUsername());
		assertEquals("geheim", Prefs.get(app).getPassword());
	}

	@Test
	public void phoneLoginScreenIsPrefilledWithTheSavedCredentials() {
		// The credentials are saved before the screen is built, which shows that the fields are
		// filled from Prefs at creation.
		Prefs.get(app).saveCredentials("anna", "passwort");
		Activity login = Robolectric.buildActivity(LoginHandsetActivity.class).setup().get();
		assertEquals("anna", text(login, R.id.login_username_editext));
		assertEquals("passwort", text(login, R.id.login_password_editext));
	}

	@Test
	public void phoneLoginWithWrongPasswordShowsAndShakesTheWarnings() {
		Activity login = Robolectric.buildActivity(LoginHandsetActivity.class).setup().get();
		// The server rejects "falsch" for "tester", while "geheim" is accepted in the success
		// tests.
		type(login, "tester", "falsch");
		assertLoginShakesTheWarnings(login, R.id.btn_login_handset);
		assertTrue(Prefs.get(app).getAccessToken().isEmpty());
	}

	@Test
	public void phoneLoginOfflineShowsTheToastAndSendsNothing() {
		// With no active network the app treats itself as offline. The toast is therefore expected
		// right after the click, with no waiting, and requestPending must find nothing for the
		// portal.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Activity login = Robolectric.buildActivity(LoginHandsetActivity.class).setup().get();
		type(login, "tester", "geheim");
		login.findViewById(R.id.btn_login_handset).performClick();
		assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
		assertFalse(requestPending());
	}

	@Test
	public void phoneBackButtonAndBackKeyReturnToTheWelcomeScreen() {
		Activity login = Robolectric.buildActivity(LoginHandsetActivity.class).setup().get();
		// The on-screen back button and the system back key must both start WelcomeActivity and
		// finish the screen. Each case gets its own activity so their started intents stay
		// separate.
		login.findViewById(R.id.back_btn).performClick();
		assertEquals(WelcomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(login.isFinishing());

		Activity again = Robolectric.buildActivity(LoginHandsetActivity.class).setup().get();
		again.onBackPressed();
		assertEquals(WelcomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletLoginSavesTheCredentialsAndOpensTheMainScreen() {
		WelcomeActivity welcome = tabletWelcome();
		type(welcome, "tester", "geheim");
		welcome.findViewById(R.id.btn_login_tablet).performClick();
		assertEquals(ProduktTestTabletActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		assertFalse(Prefs.get(app).getAccessToken().isEmpty());
		assertEquals("tester", Prefs.get(app).getUsername());
		assertEquals("geheim", Prefs.get(app).getPassword());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletLoginIsPrefilledAndShakesTheWarningsOnWrongCredentials() {
		// The saved wrong password does two jobs: it checks prefilling on the tablet form and it
		// supplies the failing credentials for the click.
		Prefs.get(app).saveCredentials("anna", "falsch");
		WelcomeActivity welcome = tabletWelcome();
		assertEquals("anna", text(welcome, R.id.login_username_editext));
		assertEquals("falsch", text(welcome, R.id.login_password_editext));
		assertLoginShakesTheWarnings(welcome, R.id.btn_login_tablet);
		assertTrue(Prefs.get(app).getAccessToken().isEmpty());
		// Unlike a success, a failed tablet login leaves the welcome screen running.
		assertFalse(welcome.isFinishing());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletWelcomeOfflineShowsTheToastAndSendsNothing() {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// On the tablet, the welcome screen reports being offline during setup itself, before any
		// click.
		assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
		assertFalse(requestPending());
	}

	@Test
	public void phoneRegisterOpensTheRegistrationPage() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btn_register).performClick();
		assertRegistration(nextStarted(welcome));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletRegisterOpensTheRegistrationPage() {
		WelcomeActivity welcome = tabletWelcome();
		welcome.findViewById(R.id.btn_register_tablet).performClick();
		assertRegistration(nextStarted(welcome));
	}

	/** The tablet welcome screen once its check of the saved token is answered. */
	private static WelcomeActivity tabletWelcome() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor(() -> welcome.findViewById(R.id.btn_login_tablet).isEnabled());
		return welcome;
	}

	private static void type(Activity activity, String user, String password) {
		((TextView) activity.findViewById(R.id.login_username_editext)).setText(user);
		((TextView) activity.findViewById(R.id.login_password_editext)).setText(password);
	}

	private static String text(Activity activity, int id) {
		// Reads back what a field currently shows, for comparison with the saved credentials.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * After the login button's click both warning icons appear and move sideways. Frames are
	 * paused to run only as the clock advances, so the shake can be watched.
	 */
	private static void assertLoginShakesTheWarnings(Activity activity, int loginButton) {
		View user = activity.findViewById(R.id.login_icn_wrong_username);
		View password = activity.findViewById(R.id.login_icn_wrong_password);
		ShadowChoreographer.setPaused(true);
		activity.findViewById(loginButton).performClick();
		waitFor(() -> {
			// With frames paused, each poll moves the clock by 20 ms so the animation advances.
			// The loop ends once both icons have a non-zero horizontal translation.
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			return user.getTranslationX() != 0 && password.getTranslationX() != 0;
		});
		assertEquals(View.VISIBLE, user.getVisibility());
		assertEquals(View.VISIBLE, password.getVisibility());
	}

	/** Whether a request to the portal waits in the app's queue (it stays there until its reply is delivered). */
	private boolean requestPending() {
		// A one-element array lets the lambda record a result, because it cannot assign a local
		// variable.
		final boolean[] pending = new boolean[1];
		// cancelAll serves here only to visit every queued request. The filter records any request
		// whose URL starts with the portal's base URL and returns false, so nothing is cancelled.
		RequestManager.getRequestQueue().cancelAll(request -> {
			pending[0] |= request.getUrl().startsWith(portal.baseUrl());
			return false;
		});
		return pending[0];
	}

	private static void assertRegistration(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(REGISTRATION, intent.getDataString());
	}

}
