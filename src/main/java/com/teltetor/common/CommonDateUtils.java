package com.teltetor.common;

import java.util.Date;

public class CommonDateUtils {
  /**
   *
   * @param day1 Start date
   * @param day2 End date
   * @return the difference between day1 and day2 in days.
   */
  public static long getDaysBetween(Date day1, Date day2) {
    // Dividing before abs truncates partial days toward zero, so 36 hours gives 1. The argument
    // order does not matter.
    return Math.abs(
        (day2.getTime() - day1.getTime()) / android.text.format.DateUtils.DAY_IN_MILLIS);
  }
}
