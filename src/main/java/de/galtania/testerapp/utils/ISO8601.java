package de.galtania.testerapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the portal's ISO 8601 dates, such as 2015-03-01T10:00:00+01:00 or 2015-03-01T09:00:00Z.
 */
public class ISO8601 {

	public static Calendar toCalendarMyTestDate(String iso8601) throws ParseException {
		if (iso8601 == null)
			throw new ParseException("No date", 0);
		// "Z" means UTC; the colon in the offset is dropped so the Z pattern reads it.
		String s = iso8601.replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		format.setLenient(false);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(s));
		return calendar;
	}

	public static long getCurrentTimeInMillis() {
		return Calendar.getInstance().getTimeInMillis();
	}

}
