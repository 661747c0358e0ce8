/*
 * Tests the report editor screen (WriteReviewActivity) against the portal that the test case
 * provides. Each test opens the screen for campaign 201, for a new report or to edit one. It then
 * plays the editor page's part through save(), which clicks the check button and hands HTML to the
 * "Android" bridge. Finally it checks which screen starts next, the activity result and what the
 * portal has stored.
 */
package de.galtania.testerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import de.galtania.testerapp.activity.EditReviewActivity;
import de.galtania.testerapp.activity.WelcomeActivity;
import de.galtania.testerapp.activity.WriteReviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report editor. The WebView runs no JavaScript here, so each test plays editor.html's
 * part: after the check button asks for getText(), it hands the text to the "Android" bridge.
 */
public class WriteReviewTest extends PortalTestCase {

	@Before
	public void logIn() {
		// Logs in before each test as the seeded user "tester", who has joined campaigns 201 and
		// 202, so a new report for 201 is accepted.
		login("tester", "geheim");
	}

	private WriteReviewActivity open(String reviewId) {
		// Every test works in campaign 201, which holds the seeded draft 1001 and the report 1002
		// that is awaiting review.
		Intent intent = new Intent(app, WriteReviewActivity.class).putExtra(WriteReviewActivity.CAMPAIGN_ID, "201");
		// A review id switches the screen to edit mode, so it loads that report instead of
		// starting empty.
		if (reviewId != null)
			intent.putExtra(WriteReviewActivity.REVIEW_ID, reviewId).putExtra(WriteReviewActivity.EDIT_REPORT, true);
		// setup() drives the activity through create, start and resume, so its views and listeners
		// exist when the test touches them.
		return Robolectric.buildActivity(WriteReviewActivity.class, intent).setup().get();
	}

	/** Clicks the check button and answers its getText() call as the editor page does. */
	static void save(Activity activity, String html) throws Exception {
		android.webkit.WebView editor = activity.findViewById(R.id.wr_desc_edittext);
		activity.findViewById(R.id.wr_check_btn).performClick();
		// The check button must ask the page for its text with this URL; if the URL differs, the
		// page's reply that follows is never requested.
		assertEquals("javascript:getText()", shadowOf(editor).getLastLoadedUrl());
		Object bridge = shadowOf(editor).getJavascriptInterface("Android");
		// The bridge class belongs to the app, so its returnText method is found by reflection.
		// setAccessible is needed when that class is not public.
		java.lang.reflect.Method returnText = bridge.getClass().getMethod("returnText", String.class);
		returnText.setAccessible(true);
		// Passing the HTML to returnText stands in for the page's callback and is what starts the
		// save.
		returnText.invoke(bridge, html);
	}

	@Test
	public void newReportIsSavedAsDraftAndOpensTheReportScreen() throws Exception {
		WriteReviewActivity write = open(null);
		EditText title = write.findViewById(R.id.wr_title_edittext);
		// The check button stays disabled while the title is empty, and it switches again on every
		// text change.
		assertFalse(write.findViewById(R.id.wr_check_btn).isEnabled());
		title.setText("Mein Test");
		assertTrue(write.findViewById(R.id.wr_check_btn).isEnabled());
		title.setText("");
		assertFalse(write.findViewById(R.id.wr_check_btn).isEnabled());
		title.setText("Mein Test");

		save(write, "<div>Knetet <b>gut</b>.</div>");
		Intent next = nextStarted(write);
		assertEquals(EditReviewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("201", next.getStringExtra("campaignID"));
		// The four seeded reports use ids 1001 to 1004, so the first new report is expected as
		// 1005.
		assertEquals("1005", next.getStringExtra("reportID"));
		assertEquals("Mein Test", portal.report("1005").get("title").getAsString());
		assertEquals("<div>Knetet <b>gut</b>.</div>", portal.report("1005").get("text").getAsString());
		assertEquals("draft", portal.report("1005").get("status").getAsString());
		// Saving a new report finishes this screen and opens EditReviewActivity for the stored
		// report.
		assertTrue(write.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
	}

	@Test
	public void editLoadsTitleAndTextThenSavesWithResultOk() throws Exception {
		WriteReviewActivity write = open("1001");
		EditText title = write.findViewById(R.id.wr_title_edittext);
		waitFor(() -> "Erster Eindruck".equals(title.getText().toString()));
		// Moves the main looper's clock ahead 700 ms so that delayed posts run before the last
		// loaded URL is read; the setText call is checked only after that.
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		String setText = shadowOf((android.webkit.WebView) write.findViewById(R.id.wr_desc_edittext)).getLastLoadedUrl();
		assertTrue(setText, setText.startsWith("javascript:setText(") && setText.contains("Der Teig gelingt schnell."));

		title.setText("Erster Eindruck, ergänzt");
		save(write, "<div>Gut verarbeitet.</div>");
		// When editing, the screen finishes with RESULT_OK once the server confirms the save, so
		// the test waits because the call runs off the main thread.
		waitFor(write::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
		assertEquals("Erster Eindruck, ergänzt", portal.report("1001").get("title").getAsString());
		assertEquals("<div>Gut verarbeitet.</div>", portal.report("1001").get("text").getAsString());
	}

	@Test
	public void refusedSaveShowsTheServerErrorAndRestartsTheApp() throws Exception {
		WriteReviewActivity write = open("1002");
		EditText title = write.findViewById(R.id.wr_title_edittext);
		waitFor(() -> title.getText().length() > 0);
		// Report 1002 is seeded as toRelease, so the portal refuses the change with a message
		// containing "kann nicht mehr geändert werden".
		save(write, "<div>Neu</div>");
		Intent next = nextStarted(write);
		// After a refused save the app goes back to WelcomeActivity, and the report keeps its
		// status.
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("kann nicht mehr geändert werden"));
		assertTrue(write.isFinishing());
		assertEquals("toRelease", portal.report("1002").get("status").getAsString());
	}

	@Test
	public void reportThatCannotBeLoadedShowsWhy() {
		// With the portal stopped, loading report 1001 fails, and the test only requires that some
		// toast appears.
		portal.stop();
		open("1001");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void crossAsksBeforeDiscarding() {
		WriteReviewActivity write = open(null);
		write.findViewById(R.id.wr_cross_btn).performClick();
		waitFor(() -> write.getFragmentManager().findFragmentByTag("SaveReportDialog") != null);
		DialogFragment ask = (DialogFragment) write.getFragmentManager().findFragmentByTag("SaveReportDialog");
		((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(write.isFinishing());

		write.findViewById(R.id.wr_cross_btn).performClick();
		waitFor(() -> write.getFragmentManager().findFragmentByTag("SaveReportDialog") != null);
		ask = (DialogFragment) write.getFragmentManager().findFragmentByTag("SaveReportDialog");
		((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(write::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(write).getResultCode());
	}

}
