/*
 * Drives EditReviewActivity through adding media to a report against a local portal server, and
 * checks what reaches the portal and what the screens show. Each test opens a report and uses
 * choose to click a media button and an item of the pick dialog it opens. It then answers the
 * started activity with a result, as the gallery, camera or picker would, takes the next started
 * intent and runs the upload screen itself. Images are blank JPEGs from jpeg, so only their size
 * is checked, and every step polls with waitFor because the replies arrive asynchronously.
 */
package de.galtania.testerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import de.galtania.testerapp.activity.EditReviewActivity;
import de.galtania.testerapp.activity.UploadImageActivity;
import de.galtania.testerapp.adapter.ImageSlideAdapter;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.NewReportListener;
import de.galtania.testerapp.uploadservice.UploadService;
import de.galtania.testerapp.utils.Prefs;
import testerportal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo from the gallery or the camera reaches the report scaled to a longest
 * side of 768 with its caption; a video from the file picker goes up through UploadService and shows
 * as "uploaded" until the portal has processed it; the video camera captures through the chooser.
 */
public class AddMediaTest extends PortalTestCase {

	/**
	 * The portal here takes 3 s to process a video: the reload after an upload takes about 0.4 s,
	 * so the report surely shows "uploaded" first.
	 */
	@Before
	public void loginOnSlowerPortal() throws Exception {
		// The server from the base class is stopped and the property is set to the new server's
		// address before login, so nothing goes to the stopped one.
		portal.stop();
		portal = PortalServer.start(0, 3000);
		System.setProperty("testerportal.url", portal.baseUrl());
		login("tester", "geheim");
	}

	@Test
	public void galleryPhotoIsScaledAndUploadedWithItsCaption() throws Exception {
		EditReviewActivity review = open("1001");
		// Item 1 of the image pick dialog is the gallery; the next started intent is its request.
		IntentForResult gallery = choose(review, R.id.er_pager_img_btn, "ImagePickDialog", 1);
		assertEquals(291, gallery.requestCode);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// Gives the picked URI a 1600 by 1200 JPEG as content in the shadow resolver, for the app
		// to read when the result arrives.
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg(1600, 1200)));
		// Delivers the gallery's answer with the picked URI as data, as a gallery would.
		shadowOf(review).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));

		IntentForResult upload = nextForResult(review);
		assertEquals(6000, upload.requestCode);
		// Robolectric only records started activities, so the upload screen is built here from the
		// intent the report screen asked for.
		UploadImageActivity screen = Robolectric.buildActivity(UploadImageActivity.class, upload.intent).setup().get();
		((TextView) screen.findViewById(R.id.up_edittext)).setText("Der Teig im Korb");
		screen.findViewById(R.id.wr_check_btn).performClick();
		waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		// The upload screen's result is handed back to the report screen by hand, and the photo
		// count then goes from the draft's 2 to 3.
		shadowOf(review).receiveResult(upload.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		waitFor(() -> "3".equals(((TextView) review.findViewById(R.id.er_pic_num)).getText().toString()));
		// Index 2 is the new photo, after the two already stored.
		JsonObject photo = portal.report("1001").getAsJsonArray("images").get(2).getAsJsonObject();
		assertEquals("Der Teig im Korb", photo.get("title").getAsString());
		BufferedImage stored = ImageIO.read(new URL(photo.get("originalURL").getAsString()));
		// 1600 by 1200 scaled to a longest side of 768 uses the factor 768/1600 = 0.48, giving 768
		// by 576.
		assertEquals(768, Math.max(stored.getWidth(), stored.getHeight()));
	}

	@Test
	public void cameraPhotoIsScaledForTheUploadScreen() throws Exception {
		EditReviewActivity review = open("1001");
		IntentForResult camera = choose(review, R.id.er_pager_img_btn, "ImagePickDialog", 0);
		assertEquals(294, camera.requestCode);
		// The camera intent carries the output URI where the picture is to be written.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a 1200 by 1600 JPEG at that path in the camera's place; the result then carries
		// no data, since the picture is already in the file.
		Files.write(new File(output.getPath()).toPath(), jpeg(1200, 1600));
		shadowOf(review).receiveResult(camera.intent, Activity.RESULT_OK, null);

		// The scaled copy's path is in the upload screen's intent; a height of 1600 scaled to 768
		// gives the factor 0.48, so a width of 1200 becomes 576.
		BufferedImage scaled = ImageIO.read(new File(nextForResult(review).intent.getStringExtra("path")));
		assertEquals(576, scaled.getWidth());
		assertEquals(768, scaled.getHeight());
	}

	@Test
	public void pickedVideoIsUploadedAndShownAsUploadedUntilProcessed() throws Exception {
		// A fresh draft without photos or video, so the upload adds the report's only video.
		String reportId = newDraft();
		EditReviewActivity review = open(reportId);
		IntentForResult picker = choose(review, R.id.er_pick_video_btn, "VideoPickerDialog", 0);
		assertEquals(1230, picker.requestCode);
		Uri uri = Uri.parse("content://media/external/video/media/9");
		// The picked video's content is 50000 zero bytes; only its upload is checked, not its
		// format.
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[50000]));
		shadowOf(review).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));

		IntentForResult upload = nextForResult(review);
		UploadImageActivity screen = Robolectric.buildActivity(UploadImageActivity.class, upload.intent).setup().get();
		((TextView) screen.findViewById(R.id.up_edittext)).setText("Der Teig geht auf");
		screen.findViewById(R.id.wr_check_btn).performClick();
		// The click starts UploadService through the application, which Robolectric only records,
		// so the service is created here and its start command run with start id 1.
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
		waitFor(screen::isFinishing);
		// The screen's progress bar stands at 100 once the upload has finished.
		assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar2)).getProgress());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("Der Teig geht auf", portal.report(reportId).get("videotitle").getAsString());

		shadowOf(review).receiveResult(upload.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		ViewPager pager = (ViewPager) review.findViewById(R.id.pager);
		// Right after the upload the portal has not yet processed the video, so the adapter
		// reports uploaded; the slower portal from loginOnSlowerPortal keeps this state for 3 s.
		waitFor(() -> pager.getAdapter() != null && "uploaded".equals(((ImageSlideAdapter) pager.getAdapter()).getVideoStatus()));
		// The page holding the video is tagged PAGE + 0 once the pager has built it.
		waitFor(() -> pager.findViewWithTag(ImageSlideAdapter.PAGE + 0) != null);
		TextView message = (TextView) pager.findViewWithTag(ImageSlideAdapter.PAGE + 0).findViewById(R.id.upload_msg);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals(review.getString(R.string.video_hochgeladen), message.getText().toString());

		// Each poll advances the main looper's clock by 20 s, so tasks delayed on it run without
		// real waiting, until a reload finds the video processed.
		waitFor(() -> {
			ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
			return "processed".equals(((ImageSlideAdapter) pager.getAdapter()).getVideoStatus());
		});
	}

	@Test
	public void videoCameraCapturesThroughTheChooser() throws Exception {
		EditReviewActivity review = open(newDraft());
		// Item 1 of the video dialog is the camera, whose request is a video capture intent with
		// an output URI.
		IntentForResult camera = choose(review, R.id.er_pick_video_btn, "VideoPickerDialog", 1);
		assertEquals(292, camera.requestCode);
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Fills the output file in the camera's place; the upload screen must get that same path
		// as video_path.
		Files.write(new File(output.getPath()).toPath(), new byte[50000]);
		shadowOf(review).receiveResult(camera.intent, Activity.RESULT_OK, null);

		assertEquals(output.getPath(), nextForResult(review).intent.getStringExtra("video_path"));
	}

	private EditReviewActivity open(String reportId) {
		// The extras name campaign 201 and the report, and the screen loads the report itself.
		Intent intent = new Intent(app, EditReviewActivity.class).putExtra("campaignID", "201").putExtra("reportID", reportId);
		EditReviewActivity review = Robolectric.buildActivity(EditReviewActivity.class, intent).setup().get();
		// A non-empty title shows that the report's reply has been bound.
		waitFor(() -> ((TextView) review.findViewById(R.id.er_title_txt)).length() > 0);
		return review;
	}

	/**
	 * Clicks the button, then the item of the pick dialog it opens; returns what that starts.
	 */
	private static IntentForResult choose(Activity review, int button, String tag, int item) {
		review.findViewById(button).performClick();
		// The dialog fragment may be added after the click returns, so it is polled for by its
		// tag.
		waitFor(() -> review.getFragmentManager().findFragmentByTag(tag) != null);
		DialogFragment dialog = (DialogFragment) review.getFragmentManager().findFragmentByTag(tag);
		// clickOnItem selects a list item by index, as a tap would.
		shadowOf((AlertDialog) dialog.getDialog()).clickOnItem(item);
		return nextForResult(review);
	}

	private static IntentForResult nextForResult(Activity activity) {
		// A one-element array lets the lambda keep the intent it took:
		// getNextStartedActivityForResult removes each intent it returns, so the one found must be
		// stored, not fetched again.
		final IntentForResult[] next = new IntentForResult[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
		return next[0];
	}

	/**
	 * A new draft in campaign 201, without photos and video.
	 */
	private String newDraft() {
		final String[] id = new String[1];
		// Status draft and null for every media field create a report without photos or video; the
		// new id comes back through the listener.
		MyTestApi.get().writeReview(Prefs.get(app).getAccessToken(), "201", "", "draft", "Zweiter Eindruck",
				"Noch ohne Video.", null, null, null, null, null, null, new NewReportListener() {
					@Override
					public void onSuccess(String message, String reportId) {
						id[0] = reportId;
					}

					@Override
					public void onFailure(String error) {
						fail(error);
					}
				});
		// The call answers asynchronously, so the wait lasts until the listener has filled the
		// slot.
		waitFor(() -> id[0] != null);
		return id[0];
	}

	private static byte[] jpeg(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank RGB image, because only its size matters to the tests and JPEG encoding keeps
		// the size.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}
}
