/*
 * Calls MyTestApi and the utility classes directly against the local portal and checks three
 * rules. Failed requests hand the portal's error text to onFailure, and ISO 8601 dates with an
 * offset or with Z parse to the same instant. getVideoId finds the id in short and watch URLs and
 * returns null for other URLs.
 */
package de.galtania.testerapp;

import org.junit.Test;

import java.text.ParseException;
import java.time.Instant;

import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetUserDataListener;
import de.galtania.testerapp.api.listeners.GetUserReportListener;
import de.galtania.testerapp.model.UserData;
import de.galtania.testerapp.model.UserReport;
import de.galtania.testerapp.utils.ISO8601;
import de.galtania.testerapp.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/**
 * Rules the jobs rest on: refusals of the portal reach the listeners' onFailure with the portal's
 * text, the portal's dates are read to the right instant, and video ids are found in YouTube URLs.
 */
public class ApiRulesTest extends PortalTestCase {

	@Test
	public void refusalsOfThePortalReachOnFailureWithItsText() {
		// Both requests run at once: each listener writes only its own slot, and the wait ends
		// once both have answered.
		final String[] user = new String[1], report = new String[1];
		// An unknown token makes the portal refuse the user data.
		MyTestApi.get().getUserData("falsch", new GetUserDataListener() {
			@Override
			public void onSuccess(UserData data) {
				user[0] = "success";
			}

			@Override
			public void onFailure(String error) {
				user[0] = error;
			}
		});
		// A report id that the portal does not hold.
		MyTestApi.get().getUserReport(login("tester", "geheim"), "201", "9999", 500, 400, new GetUserReportListener() {
			@Override
			public void onSuccess(UserReport data) {
				report[0] = "success";
			}

			@Override
			public void onFailure(String error) {
				report[0] = error;
			}
		});
		waitFor(() -> user[0] != null && report[0] != null);
		assertEquals("Bitte melde dich erneut an.", user[0]);
		assertEquals("Bericht nicht gefunden.", report[0]);
	}

	@Test
	public void datesAreReadToTheirInstantAndBadOnesRefused() throws ParseException {
		long instant = Instant.parse("2026-12-20T09:00:00Z").toEpochMilli();
		// 10:00 at +01:00 and 09:00 at Z are the same instant, so both must give the same
		// milliseconds.
		assertEquals(instant, ISO8601.toCalendarMyTestDate("2026-12-20T10:00:00+01:00").getTimeInMillis());
		assertEquals(instant, ISO8601.toCalendarMyTestDate("2026-12-20T09:00:00Z").getTimeInMillis());
		assertThrows(ParseException.class, () -> ISO8601.toCalendarMyTestDate("gestern"));
		// Null input must raise ParseException as well, not some other exception.
		assertThrows(ParseException.class, () -> ISO8601.toCalendarMyTestDate(null));
	}

	@Test
	public void videoIdIsTakenFromShortAndWatchUrls() {
		assertEquals("Tst4Vid_e0A", Utils.getVideoId("https://youtu.be/Tst4Vid_e0A"));
		// Parameters after the id, such as t, are not part of it.
		assertEquals("Tst4Vid_e0A", Utils.getVideoId("https://www.youtube.com/watch?v=Tst4Vid_e0A&t=42"));
		assertNull(Utils.getVideoId("https://www.youtube.com/feed/trending"));
	}

}
