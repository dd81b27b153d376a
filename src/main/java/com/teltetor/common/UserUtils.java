/*
 * Opens a chooser of email apps for a mailto address with an optional subject and body, showing a
 * long toast if the chooser cannot be started.
 */
package com.teltetor.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltetor.common.utils.ActivityUtils;

public class UserUtils {
  public static void SendEmail(final Context c, String emailAddress, String subject, String body) {
    Intent emailIntent =
        new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));

    // A null or empty subject or body is left out rather than sent as a blank extra.
    if (!TextUtils.isEmpty(subject)) {
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    }

    if (!TextUtils.isEmpty(body)) {
      emailIntent.putExtra(Intent.EXTRA_TEXT, body);
    }

    try {
      c.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    } catch (Exception e) {
      ActivityUtils.toast(c, "Could not start e-mail app.  Have you set up e-mail on your device?", Toast.LENGTH_LONG);
    }
  }
}
