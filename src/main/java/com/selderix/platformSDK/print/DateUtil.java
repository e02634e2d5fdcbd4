package com.selderix.platformSDK.print;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * The day as yyyyMMdd: fixed width, most significant first, so names made from it sort by date.
	 */
	public static String getDateTime3(Date date) {
		// Locale.US keeps the digits ASCII whatever the device locale is.
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
	}

	/**
	 * The current time moved by day days; a negative offset lies in the past.
	 */
	public static Date getDate(int day) {
		// Uses the default time zone, so days follow the local calendar.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, day);
		return calendar.getTime();
	}
}
