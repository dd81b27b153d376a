/*
 * Throws a NullPointerException with no message when the object is null.
 */
package com.teltetor.common.utils;

public class AssertUtils {
  public static void assertNotNull(Object object) {
    if (object == null) {
      throw new NullPointerException();
    }
  }
}
