/*
 * Reads the app's own version code and version name from the package manager, and opens the app's
 * store listing so the user can rate it. Both version lookups return -1 or an empty string when
 * the package manager is null or the package is not found. The review method picks URL prefixes
 * from the installer package, tries the store app's own scheme first and falls back to a web page.
 */
package com.teltetor.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

public class AppUtils {
  static final String TAG = "A_U";

  public static int getVersionCode(@NonNull Context context) {
    int version = -1;

    PackageManager manager = context.getPackageManager();
    String name = context.getPackageName();

    if (manager != null) {
      try {
        PackageInfo packageInfo = manager.getPackageInfo(name, 0);
        version = packageInfo.versionCode;
        Log.v(TAG, "Version: " + version);
      } catch (PackageManager.NameNotFoundException e) {
        Log.e(TAG, "Exception Version Name: " + e.getLocalizedMessage());
      }
    }
    return version;
  }

  public static String getVersionName(@NonNull Context context) {
    String version = "";

    PackageManager manager = context.getPackageManager();
    String name = context.getPackageName();

    if (manager != null) {
      try {
        PackageInfo packageInfo = manager.getPackageInfo(name, 0);
        version = packageInfo.versionName;
        Log.v(TAG, "Version: " + version);
      } catch (PackageManager.NameNotFoundException e) {
        Log.e(TAG, "Exception Version Name: " + e.getLocalizedMessage());
      }
    }
    return version;
  }

  //    Google Play: com.android.vending
//    Google Feedback: com.google.android.feedback
//    Amazon AppStore: com.amazon.venezia
  public static void reviewApplication(Context activity) {
    String installerPackage;

    try {
      PackageManager manager = activity.getPackageManager();
      // Any failure here, such as a null package manager, ends the method quietly without opening
      // anything.
      installerPackage = manager.getInstallerPackageName(activity.getPackageName());
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    String urlPrefix;
    String urlPrefixBackup;

    // Amazon Appstore installs get Amazon links; every other installer, including an unknown or
    // null one, gets the same Play links as the Play branch.
    if ("com.amazon.venezia".equals(installerPackage)) {
      urlPrefix = "amzn://apps/android?p=";
      urlPrefixBackup = "http://www.amazon.com/gp/mas/dl/android?p=";
    } else if ("com.android.vending".equals(installerPackage) || "com.google.android.feedback".equals(installerPackage)) {
      urlPrefix = "market://details?id=";
      urlPrefixBackup = "http://play.google.com/store/apps/details?id=";
    } else {
      urlPrefix = "market://details?id=";
      urlPrefixBackup = "http://play.google.com/store/apps/details?id=";
    }

    String pkgName = activity.getPackageName();
    Uri appStorelisting = Uri.parse(urlPrefix + pkgName);

    Intent intent = new Intent(Intent.ACTION_VIEW, appStorelisting);
    // NO_HISTORY drops the store screen from the stack once the user leaves it, and MULTIPLE_TASK
    // with NEW_DOCUMENT opens it as a separate task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // If no installed app handles the store scheme, the web listing is opened instead; a failure
      // there is not caught and reaches the caller.
      Intent backupIntent = new Intent(Intent.ACTION_VIEW,
          Uri.parse(urlPrefixBackup + pkgName));
      activity.startActivity(backupIntent);
    }
  }
}
