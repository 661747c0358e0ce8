/*
 * Opens EditPhotoActivity in one of two ways. openPage taps a pager page of draft 1001 in
 * EditReviewActivity and builds the screen from the intent that tap records; draftItem instead
 * builds the extras by hand. Each test types or keeps a caption, taps the check button, then reads
 * the portal's copy of the report to see what was saved or deleted. An unchanged caption brings up
 * the delete dialog, which confirmDelete answers.
 */
package de.galtania.testerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import de.galtania.testerapp.activity.EditPhotoActivity;
import de.galtania.testerapp.activity.EditReviewActivity;
import de.galtania.testerapp.adapter.ImageSlideAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo or video screen, opened from the pager of draft 1001 (page 0 the video, page 1
 * the first photo), saves a changed caption and offers to delete when it is unchanged; it is read
 * only for a report under review.
 */
public class EditPhotoTest extends PortalTestCase {

	@Before
	public void loginAsTester() {
		login("tester", "geheim");
	}

	@Test
	public void changedPhotoCaptionIsSaved() {
		EditPhotoActivity photo = openPage(1);
		// While the caption is unchanged the button shows the trash icon, and any edit turns it
		// into the check icon.
		Button check = (Button) photo.findViewById(R.id.wr_check_btn);
		assertEquals(photo.getString(R.string.icon_trash), check.getText().toString());
		((TextView) photo.findViewById(R.id.up_edittext)).setText("Die Maschine in der Küche");
		assertEquals(photo.getString(R.string.icon_check), check.getText().toString());
		check.performClick();
		waitFor(photo::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
		// The first photo, on pager page 1, is index 0 in the report's images.
		assertEquals("Die Maschine in der Küche", images().get(0).getAsJsonObject().get("title").getAsString());
	}

	@Test
	public void unchangedPhotoCaptionDeletesThePhoto() {
		EditPhotoActivity photo = openPage(1);
		photo.findViewById(R.id.wr_check_btn).performClick();
		// With the caption unchanged, the check button asks to delete instead of saving.
		confirmDelete(photo);
		assertEquals(1, images().size());
		// Only the second photo remains, now at index 0.
		assertEquals("Das Zubehör", images().get(0).getAsJsonObject().get("title").getAsString());
	}

	@Test
	public void videoIsLoadedInThePlayerAndUnchangedCaptionDeletesIt() {
		EditPhotoActivity video = openPage(0);
		assertEquals("Tst4Vid_e0A", ((YouTubePlayerView) video.findViewById(R.id.up_youtubeview)).getVideoId());
		// The caption shown is the video's existing title.
		assertEquals("Die Maschine knetet Teig", ((TextView) video.findViewById(R.id.up_edittext)).getText().toString());
		video.findViewById(R.id.wr_check_btn).performClick();
		confirmDelete(video);
		// Deleting the video leaves a JSON null in the report's video field.
		assertTrue(portal.report("1001").get("video").isJsonNull());
	}

	@Test
	public void changedVideoCaptionIsSavedAsVideoTitle() {
		EditPhotoActivity video = openPage(0);
		((TextView) video.findViewById(R.id.up_edittext)).setText("Der Teig ist fertig");
		video.findViewById(R.id.wr_check_btn).performClick();
		waitFor(video::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
		assertEquals("Der Teig ist fertig", portal.report("1001").get("videotitle").getAsString());
	}

	@Test
	public void photoOfReportUnderReviewIsReadOnly() {
		// Extras built by hand with status toRelease, which marks a report under review.
		Intent intent = new Intent(app, EditPhotoActivity.class).putExtra("desc", "Das Zubehör")
				.putExtra("url", images().get(1).getAsJsonObject().get("originalURL").getAsString())
				.putExtra("campaignId", "201").putExtra("reportId", "1002").putExtra("title", "Nach einer Woche")
				.putExtra("text", "<p>Läuft leise und zuverlässig.</p>").putExtra("status", "toRelease");
		EditPhotoActivity photo = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
		assertEquals(View.GONE, photo.findViewById(R.id.wr_check_btn).getVisibility());
		assertFalse(photo.findViewById(R.id.up_edittext).isEnabled());
	}

	@Test
	public void photoWithoutCaptionGetsTheTypedOneSaved() {
		// Without a desc extra the caption starts empty, so any typed text counts as a change and
		// is saved.
		Intent intent = draftItem().putExtra("url", images().get(0).getAsJsonObject().get("originalURL").getAsString());
		EditPhotoActivity photo = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
		((TextView) photo.findViewById(R.id.up_edittext)).setText("Neu beschriftet");
		photo.findViewById(R.id.wr_check_btn).performClick();
		waitFor(photo::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
		assertEquals("Neu beschriftet", images().get(0).getAsJsonObject().get("title").getAsString());
	}

	@Test
	public void failedSaveShowsTheErrorAndKeepsTheCaption() {
		EditPhotoActivity photo = openPage(1);
		TextView caption = (TextView) photo.findViewById(R.id.up_edittext);
		caption.setText("Die Maschine in der Küche");
		// With the portal stopped, the save request fails.
		portal.stop();
		photo.findViewById(R.id.wr_check_btn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(photo.isFinishing());
		assertEquals("Die Maschine in der Küche", caption.getText().toString());
		// The button stays usable, so the save can be tried again.
		assertTrue(photo.findViewById(R.id.wr_check_btn).isClickable());
	}

	@Test
	public void videoIdShorterThanElevenCharactersIsStillHandedToThePlayer() {
		// A seven-character id in a short URL.
		Intent intent = draftItem().putExtra("video_path", "https://youtu.be/Tst4Vid");
		EditPhotoActivity video = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
		assertEquals("Tst4Vid", ((YouTubePlayerView) video.findViewById(R.id.up_youtubeview)).getVideoId());
	}

	/** The extras that the report screen gives for an item of draft 1001, without a caption. */
	private Intent draftItem() {
		return new Intent(app, EditPhotoActivity.class).putExtra("campaignId", "201").putExtra("reportId", "1001")
				.putExtra("title", "Erster Eindruck").putExtra("text", "<p>Gut verarbeitet.</p>").putExtra("status", "draft");
	}

	/**
	 * Opens draft 1001 and taps the pager page, then starts the screen that tap asks for.
	 */
	private EditPhotoActivity openPage(int page) {
		Intent intent = new Intent(app, EditReviewActivity.class).putExtra("campaignID", "201").putExtra("reportID", "1001");
		EditReviewActivity review = Robolectric.buildActivity(EditReviewActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) review.findViewById(R.id.pager);
		// The adapter tags each page it builds with PAGE plus its index, and the wait lasts until
		// that page exists.
		waitFor(() -> pager.findViewWithTag(ImageSlideAdapter.PAGE + page) != null);
		pager.findViewWithTag(ImageSlideAdapter.PAGE + page).findViewById(R.id.slide_image).performClick();
		// The tap only records an intent; the photo screen is built from it here.
		return Robolectric.buildActivity(EditPhotoActivity.class, nextStarted(review)).setup().get();
	}

	private static void confirmDelete(Activity screen) {
		// The delete dialog is shown as a fragment after the click, so it is polled for.
		waitFor(() -> screen.getFragmentManager().findFragmentByTag("deleteImageDialog") != null);
		DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("deleteImageDialog");
		((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(screen::isFinishing);
		// A delete also ends the screen with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	private JsonArray images() {
		return portal.report("1001").getAsJsonArray("images");
	}
}
