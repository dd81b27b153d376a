package com.teltetor.common;

import android.os.Build;

import com.teltetor.common.utils.StringUtils;

public class DeviceUtils {
  /**
   * @return the string representation of the user's "Device", for example "Google Pixel XL"
   */
  public static String getDeviceName() {
    String result = "N/A";

    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;

    // Either field being null leaves "N/A".
    if (model != null && manufacturer != null) {
      // This check is case-sensitive. It keeps a model that already names its maker from repeating
      // it; otherwise "Google" and "Pixel XL" become "Google Pixel XL".
      if (model.startsWith(manufacturer)) {
        result = StringUtils.capitalizeFirstLetter(model);
      } else {
        result = StringUtils.capitalizeFirstLetter(manufacturer) + " " + model;
      }
    }
    return result;
  }

  /**
   * @return The version of Android, for example "6.0.1"
   */
  public static String getOSVersion() {
    String result = "N/A";

    // "N/A" is returned only when RELEASE is null.
    if (Build.VERSION.RELEASE != null) {
      result = Build.VERSION.RELEASE;
    }

    return result;
  }
}
