/*
 * Upper-cases the first character of text, leaving the rest unchanged.
 */
package com.teltetor.common.utils;

import android.text.TextUtils;

public class StringUtils {
  /**
   * Upper-cases the first character and keeps the rest as given. Null or empty text is returned
   * as given.
   */
  public static String capitalizeFirstLetter(String text) {
    if (TextUtils.isEmpty(text)) {
      return text;
    }

    // For example, "hello" gives "Hello"; a one-character text gives just that character
    // upper-cased.
    return Character.toUpperCase(text.charAt(0)) + text.substring(1);
  }
}
