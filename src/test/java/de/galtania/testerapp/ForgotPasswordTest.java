/*
 * Drives the forgot-password screen through real clicks against the per-test portal server. Each
 * test reaches the screen from a login entry point, then send fills in the user name and presses
 * send. On the phone, sentDialog idles the main looper until the PasswordSentDialog fragment is
 * attached and its Dialog is showing, and the dialog's OK must finish the screen. On the tablet, a
 * refused name and then a request made with the server stopped must each give a toast and no
 * dialog.
 */
package de.galtania.testerapp;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import de.galtania.testerapp.activity.ForgotPasswordActivity;
import de.galtania.testerapp.activity.LoginHandsetActivity;
import de.galtania.testerapp.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The forgot-password screen sends the user name; the PasswordSentDialog, whose OK closes
 * the screen, follows a sent password, a refusal or a failed request shows a toast instead.
 */
public class ForgotPasswordTest extends PortalTestCase {

	@Test
	public void knownUserGetsTheDialogWhoseOkClosesTheScreen() {
		Activity login = Robolectric.buildActivity(LoginHandsetActivity.class).setup().get();
		login.findViewById(R.id.btn_lost_password_handset).performClick();
		// nextStarted waits for the Intent that the lost-password button started. send checks that
		// the Intent targets ForgotPasswordActivity before building the screen from it.
		Activity forgot = send(nextStarted(login), "tester");
		DialogFragment dialog = sentDialog(forgot);
		// A successful send shows the dialog without any toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(forgot.isFinishing());
		dialog.getDialog().findViewById(R.id.psd_btn_ok).performClick();
		assertTrue(forgot.isFinishing());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void unknownUserOrFailedRequestShowsWhyAndNoDialog() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btn_lost_password_tablet).performClick();
		Activity forgot = send(nextStarted(welcome), "niemand");
		// The reply arrives on another thread, so the toast only appears after waitFor has let the
		// main looper run.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Zu diesem Benutzernamen gibt es kein Konto.", ShadowToast.getTextOfLatestToast());

		// With the server stopped, the second send fails at the connection. That failure must also
		// produce a toast, which is why two toasts are counted.
		portal.stop();
		forgot.findViewById(R.id.pv_btn_send_password).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		// One more idle lets any queued fragment transaction run before the test asserts that no
		// dialog was added.
		ShadowLooper.idleMainLooper();
		assertNull(forgot.getFragmentManager().findFragmentByTag("PasswordSentDialog"));
		assertFalse(forgot.isFinishing());
	}

	private static Activity send(Intent intent, String user) {
		assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
		Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
		((TextView) forgot.findViewById(R.id.pv_username_editext)).setText(user);
		forgot.findViewById(R.id.pv_btn_send_password).performClick();
		return forgot;
	}

	private static DialogFragment sentDialog(Activity forgot) {
		// The lookup happens in two stages: first the fragment itself, then its Dialog, which
		// exists only after the fragment has been shown.
		waitFor(() -> forgot.getFragmentManager().findFragmentByTag("PasswordSentDialog") != null);
		DialogFragment dialog = (DialogFragment) forgot.getFragmentManager().findFragmentByTag("PasswordSentDialog");
		waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
		return dialog;
	}

}
