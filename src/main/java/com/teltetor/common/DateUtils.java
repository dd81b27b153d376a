/*
 * Builds and parses Date values: tomorrow at the current time, a short month-day-time label, and
 * dates from epoch seconds or milliseconds. The formatting and parsing methods return null for
 * null input, and the parsers also do so for empty or non-numeric input instead of throwing.
 */
package com.teltetor.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class DateUtils {
  @NonNull
  public static Date getTomorrow() {
    Date now = new Date();
    DateTime dtOrg = new DateTime(now);
    // Joda adds a calendar day in the default zone, so the local time of day is kept.
    DateTime dtPlusOne = dtOrg.plusDays(1);

    return dtPlusOne.toDate();
  }

  @Nullable
  public static String toLongTime(@Nullable Date fromDate) {
    String result = null;

    if (fromDate != null) {
      // Uses the default locale and time zone; 14:05 on 5 March formats as "Mar 5, 14:05".
      DateFormat dateFormat = new SimpleDateFormat("MMM d, HH:mm");

      result =  dateFormat.format(fromDate);
    }

    return result;
  }

  @Nullable
  public static Date toDateFromSecondsSinceEpoch(String secondsSinceEpoch) {
    Date result = null;

    if (!TextUtils.isEmpty(secondsSinceEpoch)) {
      try {
        // Seconds times 1000 gives milliseconds, so "1500" becomes 1,500,000 ms after the epoch.
        result = new Date(Long.parseLong(secondsSinceEpoch) * 1000);
      } catch (NumberFormatException e) {
        result = null;
      }
    }

    return result;
  }

  @Nullable
  public static Date toDateFromMillisecondsSinceEpoch(String millisecondsSinceEpoch) {
    Date result = null;

    if (!TextUtils.isEmpty(millisecondsSinceEpoch)) {
      try {
        result = new Date(Long.parseLong(millisecondsSinceEpoch));
      } catch (NumberFormatException e) {
        result = null;
      }
    }

    return result;
  }

  @NonNull
  public static Date now() {
    return Calendar.getInstance().getTime();
  }
}
