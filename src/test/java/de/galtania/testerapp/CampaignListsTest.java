/*
 * Runs ProduktTestActivity against the local portal and checks its two pager pages: the upcoming
 * campaigns, and the user's own campaigns with one child row per report. start logs in and builds
 * the activity, filling controller, main and pager, so each test calls it first. list finds a
 * page's ListView once its first reply is bound, and row scrolls to a position and returns the
 * laid-out row. Clicks are checked through the intents the activity records, and pulls through
 * synthetic touch events on the pull-to-refresh layout.
 */
package de.galtania.testerapp;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import de.galtania.testerapp.activity.EditReviewActivity;
import de.galtania.testerapp.activity.ProduktTestActivity;
import de.galtania.testerapp.activity.WriteReviewActivity;
import de.galtania.testerapp.model.UserReport;
import de.galtania.testerapp.utils.Prefs;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone main screen's pages of upcoming campaigns and of the user's own
 * campaigns with their reports.
 */
public class CampaignListsTest extends PortalTestCase {

	/**
	 * Kept so that changedReportReloadsMyCampaignsOnResume can drive pause and resume.
	 */
	private ActivityController<ProduktTestActivity> controller;
	private ProduktTestActivity main;
	private ViewPager pager;

	private void start(String user, String password) {
		login(user, password);
		controller = Robolectric.buildActivity(ProduktTestActivity.class).setup();
		main = controller.get();
		pager = (ViewPager) main.findViewById(R.id.pager);
	}

	/**
	 * The list of the pager page holding the given view of its empty view, once its first reply
	 * is in.
	 */
	private ListView list(int emptyViewChild) {
		// Both pages use the same ListView id, so the page is picked by a view that only its empty
		// view holds: kommende_empty_ico for the upcoming page, empty_bewerben_btn for the own
		// campaigns.
		ListView[] list = new ListView[1];
		waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				View page = pager.getChildAt(i);
				if (page.findViewById(emptyViewChild) != null)
					list[0] = (ListView) page.findViewById(R.id.campaigns_listview);
			}
			// A set adapter marks the first reply; until then the poll repeats.
			return list[0] != null && list[0].getAdapter() != null;
		});
		return list[0];
	}

	/** The laid-out view of the list's row at the given position. */
	private static View row(ListView list, int position) {
		// A ListView has child views only for visible rows, so the position is scrolled into view
		// first.
		list.setSelection(position);
		waitFor(() -> list.getChildCount() > 0 && list.getFirstVisiblePosition() <= position
				&& position <= list.getLastVisiblePosition());
		// Children are counted from the first visible row, so position 5 with row 3 first visible
		// is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private String html(int res, Object... args) {
		// Formats the resource with the arguments and renders it from HTML, to compare it with the
		// plain text a row shows.
		return Html.fromHtml(main.getString(res, args)).toString();
	}

	private String web(String path) {
		// Swaps the API path for the web portal: a base ending in /api becomes one ending in
		// /portal/kampagne/101 for the path kampagne/101.
		return portal.baseUrl().replace("/api", "/portal/" + path);
	}

	@Test
	public void upcomingRowShowsTheCampaignAndOpensItsPage() {
		start("tester", "geheim");
		View row = row(list(R.id.kommende_empty_ico), 0);
		assertEquals("Akku-Bohrschrauber im Praxistest", text(row, R.id.cc_txt_title));
		assertTrue(text(row, R.id.cc_txt_desc).startsWith("Teste den neuen Akku-Bohrschrauber"));
		String time = text(row, R.id.cc_txt_time);
		// Two values of the last argument are accepted, because the remaining time shown depends
		// on when the row is bound.
		assertTrue(time, time.equals(html(R.string.noch, 3, 4, 29)) || time.equals(html(R.string.noch, 3, 4, 30)));

		row.findViewById(R.id.campaign_item).performClick();
		// Robolectric records started activities instead of running them, so the click is checked
		// through its recorded intent.
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(web("kampagne/101"), page.getDataString());
	}

	@Test
	public void bewerbenOpensOnlyTheApplicationPage() {
		start("tester", "geheim");
		row(list(R.id.kommende_empty_ico), 0).findViewById(R.id.cc_btn_bewerben).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(web("bewerbung/101"), page.getDataString());
		// The click may have started nothing else.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void pullDownReloadsEitherList() {
		start("tester", "geheim");
		// The same checks run on the upcoming page, then on the own page.
		for (int emptyViewChild : new int[] { R.id.kommende_empty_ico, R.id.empty_bewerben_btn }) {
			ListView list = list(emptyViewChild);
			ListAdapter before = list.getAdapter();
			PullToRefreshLayout ptr = pull(list);
			// Refreshing is true right after the pull and false once the reload is done, and the
			// new reply brings a new adapter.
			assertTrue(ptr.isRefreshing());
			waitFor(() -> !ptr.isRefreshing());
			assertNotSame(before, list.getAdapter());
			assertTrue(list.getAdapter().getCount() > 0);
		}
	}

	@Test
	public void pullDownOfflineShowsTheToastAndEndsTheRefreshOnEitherList() {
		start("tester", "geheim");
		// With no active network the app takes its offline branch.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		for (int emptyViewChild : new int[] { R.id.kommende_empty_ico, R.id.empty_bewerben_btn }) {
			// The reset makes sure the toast checked comes from this pass's pull.
			ShadowToast.reset();
			assertFalse(pull(list(emptyViewChild)).isRefreshing());
			assertEquals(main.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
		}
	}

	private static PullToRefreshLayout pull(ListView list) {
		// The layout is found through the list's parent view.
		PullToRefreshLayout ptr = (PullToRefreshLayout) ((View) list.getParent()).findViewById(R.id.ptr_layout);
		long t = SystemClock.uptimeMillis();
		// A drag from y 10 to y 400 over 200 ms, as down, move and up events, like a finger
		// pulling the list down.
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 400, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 400, 0));
		return ptr;
	}

	@Test
	public void myCampaignShowsItsDayAndOneRowPerReport() {
		start("tester", "geheim");
		ListView list = list(R.id.empty_bewerben_btn);
		View row = row(list, 0);
		assertEquals("Küchenmaschine im Alltag", text(row, R.id.mcc_txt_title));
		assertEquals(html(R.string.mein_time, 5, 14), text(row, R.id.mcc_txt_time));
		ViewGroup reports = (ViewGroup) row.findViewById(R.id.mcc_review_list_root);
		// Three children: the add row first, then one row per report.
		assertEquals(3, reports.getChildCount());
		assertEquals(main.getString(R.string.testbericht_hinzuf_gen), text(reports.getChildAt(0), R.id.mcr_txt1));
		assertEquals("Erster Eindruck", text(reports.getChildAt(1), R.id.mcr_txt1));
		assertEquals(main.getString(R.string.entwurf), text(reports.getChildAt(1), R.id.mcr_txt2));
		assertEquals(main.getString(R.string.wird_gepr_f), text(reports.getChildAt(2), R.id.mcr_txt2));

		reports = (ViewGroup) row(list, 1).findViewById(R.id.mcc_review_list_root);
		assertEquals(main.getString(R.string.abgelehnt), text(reports.getChildAt(1), R.id.mcr_txt2));
		assertEquals(main.getString(R.string.freigegeben), text(reports.getChildAt(2), R.id.mcr_txt2));

		// The count of two keeps the own page and loads the user's data.
		waitFor(() -> Prefs.get(app).getUserData() != null);
		assertEquals("tester", Prefs.get(app).getUserData().getUsername());
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void addRowWritesAReportThatTheListThenShows() throws Exception {
		start("tester", "geheim");
		ListView list = list(R.id.empty_bewerben_btn);
		ListAdapter before = list.getAdapter();
		ViewGroup reports = (ViewGroup) row(list, 0).findViewById(R.id.mcc_review_list_root);
		// Child 0 is the add row; it starts WriteReviewActivity for a result, with the campaign
		// id.
		reports.getChildAt(0).findViewById(R.id.mcr_content_root).performClick();
		ShadowActivity.IntentForResult write = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(WriteReviewActivity.class.getName(), write.intent.getComponent().getClassName());
		assertEquals("201", write.intent.getStringExtra(WriteReviewActivity.CAMPAIGN_ID));

		// The report is written and saved there; its result brings it into the list without a pull.
		WriteReviewActivity writer = Robolectric.buildActivity(WriteReviewActivity.class, write.intent).setup().get();
		((EditText) writer.findViewById(R.id.wr_title_edittext)).setText("Mein Test");
		WriteReviewTest.save(writer, "<div>Neu</div>");
		waitFor(writer::isFinishing);
		// Passes the writer's result code back, after which the activity reloads and sets a new
		// adapter.
		shadowOf(main).receiveResult(write.intent, shadowOf(writer).getResultCode(), null);
		waitFor(() -> list.getAdapter() != before);
		reports = (ViewGroup) row(list, 0).findViewById(R.id.mcc_review_list_root);
		// The new report comes after the add row and the two existing reports, at index 3.
		assertEquals(4, reports.getChildCount());
		assertEquals("Mein Test", text(reports.getChildAt(3), R.id.mcr_txt1));
	}

	@Test
	public void reportRowOpensEditReviewOnThatReport() {
		start("tester", "geheim");
		ViewGroup reports = (ViewGroup) row(list(R.id.empty_bewerben_btn), 1).findViewById(R.id.mcc_review_list_root);
		reports.getChildAt(1).findViewById(R.id.mcr_content_root).performClick();
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(EditReviewActivity.class.getName(), edit.getComponent().getClassName());
		// The report arrives as JSON in the REVIEW extra.
		UserReport report = new Gson().fromJson(edit.getStringExtra(EditReviewActivity.REVIEW), UserReport.class);
		assertEquals("1003", report.getId());
	}

	@Test
	public void userWithoutCampaignsSeesTheEmptyViewWhoseButtonShowsTheUpcomingPage() {
		start("anna", "passwort");
		ListView list = list(R.id.empty_bewerben_btn);
		// With no campaigns the activity moves itself to page 1, the upcoming campaigns.
		waitFor(() -> pager.getCurrentItem() == 1);
		assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());

		// The own page's button goes back to page 0, where the empty view shows, and the empty
		// view's button leads to page 1 again.
		main.findViewById(R.id.pt_btn_meine).performClick();
		assertEquals(0, pager.getCurrentItem());
		list.getEmptyView().findViewById(R.id.empty_bewerben_btn).performClick();
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void changedReportReloadsMyCampaignsOnResume() {
		start("tester", "geheim");
		ListView list = list(R.id.empty_bewerben_btn);
		ListAdapter before = list.getAdapter();
		controller.pause();
		// The flag is set while the activity is paused; resume must clear it and reload the list.
		Prefs.get(app).setChanged(true);
		controller.resume();
		assertFalse(Prefs.get(app).isChanged());
		waitFor(() -> list.getAdapter() != before);
	}

}
