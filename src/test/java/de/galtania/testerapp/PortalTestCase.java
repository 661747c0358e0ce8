package de.galtania.testerapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetAccessTokenListener;
import de.galtania.testerapp.utils.Prefs;
import testerportal.PortalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh portal stand-in on a free port, which the setting
 * testerportal.url points at, and with the app's stored state cleared through Prefs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestCase {

	protected PortalServer portal;
	protected Application app;

	@Before
	public void startPortal() throws Exception {
		portal = PortalServer.start(0, 500);
		System.setProperty("testerportal.url", portal.baseUrl());
		app = RuntimeEnvironment.getApplication();
		Prefs.get(app).logout();
	}

	@After
	public void stopPortal() {
		portal.stop();
		System.clearProperty("testerportal.url");
	}

	/**
	 * Logs in through the app's API and stores token and credentials as the login screens do.
	 */
	protected String login(String user, String password) {
		final String[] token = new String[1];
		MyTestApi.get().getAccessToken(user, password, new GetAccessTokenListener() {
			@Override
			public void onSuccess(String t) {
				token[0] = t;
			}

			@Override
			public void onFailure(String error) {
				fail(error);
			}
		});
		waitFor(() -> token[0] != null);
		Prefs.get(app).saveAccessToken(token[0]);
		Prefs.get(app).saveCredentials(user, password);
		return token[0];
	}

	/**
	 * Lets the main looper run, as replies come in on other threads, until the condition holds.
	 */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("Timed out waiting");
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits for the next activity that the screen starts.
	 */
	protected static Intent nextStarted(Activity activity) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

}
