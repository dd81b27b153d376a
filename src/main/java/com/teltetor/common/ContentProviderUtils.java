package com.teltetor.common;

import android.net.Uri;

public class ContentProviderUtils {
  /**
   * Get an ID value from a URI, taken from its second path segment.
   * Examples:  content://schedule/schedules/SEP14 returns -1
   * content://schedule/courses/31 returns 31
   *
   * @param uri
   * @return the ID on the end of the URI, or -1 if not found
   */
  public static long getId(Uri uri) {
    long result = -1;
    // A null uri, fewer than two segments, or a non-numeric segment all end in the catch and yield
    // -1.
    try {
      result = Long.parseLong(uri.getPathSegments().get(1));
    } catch (Exception e) {
    }
    return result;
  }
}
