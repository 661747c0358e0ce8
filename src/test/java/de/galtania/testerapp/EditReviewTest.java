/*
 * Opens EditReviewActivity against the local portal for reports of each status and checks the send
 * button's text and state, the pager, and the dialogs each status brings up. open waits until the
 * send button is visible, which marks the report as loaded. dialog polls for a DialogFragment by
 * tag, and yes presses that dialog's positive button. Sending, sharing and deleting are checked
 * both on the screen's result and on the portal's copy of the report.
 */
package de.galtania.testerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import de.galtania.testerapp.activity.EditReviewActivity;
import de.galtania.testerapp.adapter.ImageSlideAdapter;
import de.galtania.testerapp.adapter.ImageSlideTabletAdapter;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetMyCampaignsListener;
import de.galtania.testerapp.api.listeners.GetUserDataListener;
import de.galtania.testerapp.model.MyCampaign;
import de.galtania.testerapp.model.UserData;
import de.galtania.testerapp.model.UserReportPreview;
import de.galtania.testerapp.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report screen shows each status its own way, and sends and deletes drafts.
 */
public class EditReviewTest extends PortalTestCase {

	/**
	 * The access token from the login in logIn, used for direct API calls.
	 */
	private String token;

	@Before
	public void logIn() {
		token = login("tester", "geheim");
	}

	/** Opens the screen as WriteReviewActivity does and waits until the report is shown. */
	private EditReviewActivity open(String campaignId, String reportId) {
		// The ids go in the campaignID and reportID extras, and the screen loads the report from
		// the portal.
		return open(new Intent(app, EditReviewActivity.class).putExtra("campaignID", campaignId).putExtra("reportID", reportId));
	}

	private EditReviewActivity open(Intent intent) {
		EditReviewActivity screen = Robolectric.buildActivity(EditReviewActivity.class, intent).setup().get();
		// The send button becomes visible once the report is shown.
		waitFor(() -> screen.findViewById(R.id.er_send_btn).getVisibility() == View.VISIBLE);
		return screen;
	}

	private static DialogFragment dialog(Activity activity, String tag) {
		// Dialogs are added asynchronously, so the fragment is polled for by its tag.
		waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
	}

	private static void yes(Activity activity, String tag) {
		((AlertDialog) dialog(activity, tag).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void draftOffersSendingAndShowsPhotosAndVideoInThePager() {
		EditReviewActivity screen = open("201", "1001");
		Button send = screen.findViewById(R.id.er_send_btn);
		assertEquals(screen.getString(R.string.absenden), send.getText().toString());
		assertTrue(send.isEnabled());
		assertEquals("Erster Eindruck", text(screen, R.id.er_title_txt));
		ViewPager pager = screen.findViewById(R.id.pager);
		assertEquals(View.VISIBLE, pager.getVisibility());
		// Two photos and one video.
		assertEquals("2", text(screen, R.id.er_pic_num));
		assertEquals("1", text(screen, R.id.er_vid_num));
		assertTrue(pager.getAdapter() instanceof ImageSlideAdapter);
		// Three pages: the video first, then the two photos.
		assertEquals(3, pager.getAdapter().getCount());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletPagerShowsThreeToAPage() {
		ViewPager pager = open("201", "1001").findViewById(R.id.pager);
		assertTrue(pager.getAdapter() instanceof ImageSlideTabletAdapter);
		// At three items to a page, the draft's three items fit on one page.
		assertEquals(1, pager.getAdapter().getCount());
	}

	@Test
	public void rejectedReportFromTheListShowsTheReviewersMessage() {
		ArrayList<MyCampaign> mine = new ArrayList<>();
		// The campaigns come from the API so the screen can be opened the way the list opens it,
		// with JSON extras.
		MyTestApi.get().getMyCampaigns(token, 480, 800, new GetMyCampaignsListener() {
			@Override
			public void onSuccess(ArrayList<MyCampaign> campaigns) {
				mine.addAll(campaigns);
			}

			@Override
			public void onFailure(String error) {
				fail(error);
			}
		});
		waitFor(() -> !mine.isEmpty());
		Intent intent = new Intent(app, EditReviewActivity.class);
		// Picks the campaign that holds report 1003, together with its preview; if several match,
		// the extras of the last match remain.
		for (MyCampaign c : mine)
			for (UserReportPreview p : c.getUserReportsPreview())
				if ("1003".equals(p.getId()))
					intent.putExtra(EditReviewActivity.CAMPAIGN, new Gson().toJson(c)).putExtra(EditReviewActivity.REVIEW, new Gson().toJson(p));
		EditReviewActivity screen = open(intent);

		assertEquals(screen.getString(R.string.abgelehnt), text(screen, R.id.er_send_btn));
		// The rejection dialog opens by itself, and its text ends with the reviewer's message.
		String message = ((TextView) dialog(screen, "declinedDialog").getDialog().findViewById(R.id.psd_txt1)).getText().toString();
		assertTrue(message, message.endsWith("Bitte mehr Fotos vom Produkt."));
	}

	@Test
	public void reportUnderReviewIsGreyedAndReadOnly() {
		EditReviewActivity screen = open("201", "1002");
		Button send = screen.findViewById(R.id.er_send_btn);
		assertEquals(screen.getString(R.string.wird_gepr_f), send.getText().toString());
		// Under review the send button is disabled and the text edit button is gone.
		assertFalse(send.isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.er_edit_text_btn).getVisibility());
	}

	@Test
	public void onlineReportSharesItsAddressToTwitterOrFacebook() {
		// Registers a Twitter composer for plain-text sends, so the app finds one installed.
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "com.twitter.android.ComposerActivity";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
		EditReviewActivity screen = open("202", "1004");
		String url = portal.report("1004").get("url").getAsString();
		assertEquals(screen.getString(R.string.teilen), text(screen, R.id.er_send_btn));
		// An accepted report shows a dialog on opening, which is closed first so the share dialog
		// can be found.
		dialog(screen, "ReportAbgenomenDialog").getDialog().findViewById(R.id.psd_btn_ok).performClick();

		screen.findViewById(R.id.er_send_btn).performClick();
		ListView items = ((AlertDialog) dialog(screen, "sharedialog").getDialog()).getListView();
		assertEquals("Facebook", items.getAdapter().getItem(0));
		assertEquals("Twitter", items.getAdapter().getItem(1));
		// Item 1 is Twitter; the started intent wraps the tweet intent in EXTRA_INTENT.
		items.performItemClick(null, 1, 1);
		Intent tweet = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals(url, tweet.getStringExtra(Intent.EXTRA_TEXT));

		// The share dialog must be gone before it is opened again, or dialog would return the old
		// one.
		waitFor(() -> screen.getFragmentManager().findFragmentByTag("sharedialog") == null);
		screen.findViewById(R.id.er_send_btn).performClick();
		((AlertDialog) dialog(screen, "sharedialog").getDialog()).getListView().performItemClick(null, 0, 0);
		// Facebook gets its sharer address, with the report's url as the u parameter.
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + url, nextStarted(screen).getDataString());
	}

	@Test
	public void sendingADraftAsksToPostOnFacebookForAConnectedUser() {
		UserData[] user = new UserData[1];
		MyTestApi.get().getUserData(token, new GetUserDataListener() {
			@Override
			public void onSuccess(UserData u) {
				user[0] = u;
			}

			@Override
			public void onFailure(String error) {
				fail(error);
			}
		});
		waitFor(() -> user[0] != null);
		// Stored user data is what makes the screen ask about posting on Facebook.
		Prefs.get(app).saveUserData(user[0]);
		EditReviewActivity screen = open("201", "1001");

		screen.findViewById(R.id.er_send_btn).performClick();
		// Confirms sending; the success dialog follows, then the Facebook question.
		yes(screen, "sendReportDIalog");
		dialog(screen, "ReportSentDialog").getDialog().findViewById(R.id.psd_btn_ok).performClick();
		// The portal already holds the report as toRelease before the Facebook answer.
		assertEquals("toRelease", portal.report("1001").get("status").getAsString());
		dialog(screen, "ReportSentFacebookDialog").getDialog().findViewById(R.id.psd_btn_ja).performClick();
		// Answering yes tells the portal the post is allowed, and the screen then closes.
		waitFor(() -> portal.isFacebookPostAllowed("1001"));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void sentReportClosesWithoutTheFacebookQuestionWhenNoUserDataIsStored() {
		EditReviewActivity screen = open("201", "1001");
		screen.findViewById(R.id.er_send_btn).performClick();
		yes(screen, "sendReportDIalog");
		dialog(screen, "ReportSentDialog").getDialog().findViewById(R.id.psd_btn_ok).performClick();
		// Without stored user data the screen closes right after the success dialog.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertNull(screen.getFragmentManager().findFragmentByTag("ReportSentFacebookDialog"));
		assertFalse(portal.isFacebookPostAllowed("1001"));
	}

	@Test
	public void deletingADraftRemovesItAndMarksTheListChanged() {
		EditReviewActivity screen = open("201", "1001");
		screen.findViewById(R.id.er_trash_btn).performClick();
		yes(screen, "delete_dialog");
		waitFor(screen::isFinishing);
		assertNull(portal.report("1001"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The changed flag makes the campaign list reload on its next resume.
		assertTrue(Prefs.get(app).isChanged());
	}

}
