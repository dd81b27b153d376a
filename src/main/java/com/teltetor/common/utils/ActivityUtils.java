/*
 * Shows a toast with the given text and duration from any context in one call.
 */
package com.teltetor.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ActivityUtils {
  /**
   * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
   */
  public static void toast(Context context, String text, int duration) {
    Toast.makeText(context, text, duration).show();
  }
}
