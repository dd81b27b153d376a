/*
 * Runs the shared helpers under Robolectric: each test sets up a platform shadow, calls a helper,
 * and reads back its result, the intent it started or the toast it showed. getNextStartedActivity
 * takes intents off a queue, so each check reads the intent of the call just before it.
 */
package com.teltetor.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
  /**
   * Robolectric's application; the shadow package manager already knows its package, so version
   * lookups for it succeed.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final String pkg = app.getPackageName();

  @Test
  public void versionCodeAndNameOfOwnOrUnknownPackage() {
    // The mutable record sets the version fields that the package manager then reports.
    PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg);
    info.versionCode = 7;
    info.versionName = "1.7";
    assertEquals(7, AppUtils.getVersionCode(app));
    assertEquals("1.7", AppUtils.getVersionName(app));

    // This package name is not installed, so the lookup fails and the helpers are expected to fall
    // back to -1 and an empty string.
    ContextWrapper unknown = new ContextWrapper(app) {
      @Override
      public String getPackageName() {
        return "no.such.app";
      }
    };
    assertEquals(-1, AppUtils.getVersionCode(unknown));
    assertEquals("", AppUtils.getVersionName(unknown));
  }

  @Test
  public void reviewOpensTheInstallersStoreOrTheWebAddress() {
    // With this installer the review link must use the amzn scheme; any other installer, as next,
    // gives the market scheme.
    app.getPackageManager().setInstallerPackageName(pkg, "com.amazon.venezia");
    AppUtils.reviewApplication(app);
    assertEquals("amzn://apps/android?p=" + pkg,
        shadowOf(app).getNextStartedActivity().getDataString());

    app.getPackageManager().setInstallerPackageName(pkg, "com.other.store");
    AppUtils.reviewApplication(app);
    assertEquals("market://details?id=" + pkg,
        shadowOf(app).getNextStartedActivity().getDataString());

    String web = "http://play.google.com/store/apps/details?id=" + pkg;
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "a.browser";
    shadowOf(app.getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
    // With checks on, starting an intent that nothing resolves throws; only the web address has a
    // browser, so the market intent fails and the helper must retry with the web address.
    shadowOf(app).checkActivities(true);
    AppUtils.reviewApplication(app);
    assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
  }

  @Test
  public void colorTakesInvertedAlphaShare() {
    // Alpha 0.25 is inverted: (1 - 0.25) * 255 = 191.25, kept as 191 = 0xBF, then placed above
    // 0xFF0000.
    assertEquals(0xBFFF0000, ColorUtils.getHexColorWithAlpha(0xFF0000, 0.25f));
  }

  @Test
  public void daysBetweenCountsWholeDaysInEitherOrder() {
    Date start = new Date(0);
    // 36 hours is 1.5 days; 1 in both orders shows partial days are dropped and the order does not
    // change the sign.
    Date later = new Date(36 * 3600 * 1000L);
    assertEquals(1, CommonDateUtils.getDaysBetween(start, later));
    assertEquals(1, CommonDateUtils.getDaysBetween(later, start));
  }

  @Test
  public void idIsTheNumericSecondSegment() {
    // courses/31 gives 31; a non-numeric second segment, or none, gives -1.
    assertEquals(31, ContentProviderUtils.getId(Uri.parse("content://schedule/courses/31")));
    assertEquals(-1, ContentProviderUtils.getId(Uri.parse("content://schedule/schedules/SEP14")));
    assertEquals(-1, ContentProviderUtils.getId(Uri.parse("content://schedule/courses")));
  }

  @Test
  public void tomorrowIsADayAfterNow() {
    // The two times come from separate calls, so the gap is checked within a range, not for
    // exactly 24 hours.
    long gap = DateUtils.getTomorrow().getTime() - DateUtils.now().getTime();
    assertTrue(gap > 23 * 3600 * 1000L && gap <= 25 * 3600 * 1000L);
  }

  @Test
  public void longTimeFormatsOrGivesNull() {
    Locale.setDefault(Locale.US);
    // Fixed locale and zone make the formatted epoch predictable; a null date gives null.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    assertEquals("Jan 1, 00:00", DateUtils.toLongTime(new Date(0)));
    assertNull(DateUtils.toLongTime(null));
  }

  @Test
  public void epochTextBecomesADateOrNull() {
    // Seconds are scaled by 1000 and milliseconds taken as they are; empty, null or partly numeric
    // text gives null.
    assertEquals(1500000000000L, DateUtils.toDateFromSecondsSinceEpoch("1500000000").getTime());
    assertEquals(1500L, DateUtils.toDateFromMillisecondsSinceEpoch("1500").getTime());
    assertNull(DateUtils.toDateFromSecondsSinceEpoch(""));
    assertNull(DateUtils.toDateFromSecondsSinceEpoch("soon"));
    assertNull(DateUtils.toDateFromMillisecondsSinceEpoch(null));
    assertNull(DateUtils.toDateFromMillisecondsSinceEpoch("12x"));
  }

  @Test
  public void deviceNameJoinsMakerAndModelOnce() {
    // The maker is capitalized and put before the model, but not repeated when the model starts
    // with it; a null model gives N/A.
    ShadowBuild.setManufacturer("google");
    ShadowBuild.setModel("Pixel XL");
    assertEquals("Google Pixel XL", DeviceUtils.getDeviceName());
    ShadowBuild.setModel("google Pixel");
    assertEquals("Google Pixel", DeviceUtils.getDeviceName());
    ShadowBuild.setModel(null);
    assertEquals("N/A", DeviceUtils.getDeviceName());
    assertEquals(Build.VERSION.RELEASE, DeviceUtils.getOSVersion());
  }

  @Test
  public void emailGoesThroughAChooserOrToasts() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // An empty subject leaves out the subject extra while the body is still set, and the mail
    // intent is wrapped in a chooser.
    UserUtils.SendEmail(activity, "help@teltetor.com", "", "Hello");
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("mailto", email.getScheme());
    assertEquals("help@teltetor.com", email.getData().getSchemeSpecificPart());
    assertFalse(email.hasExtra(Intent.EXTRA_SUBJECT));
    assertEquals("Hello", email.getStringExtra(Intent.EXTRA_TEXT));

    UserUtils.SendEmail(activity, "help@teltetor.com", "Hi", "");
    assertEquals("Hi", ((Intent) shadowOf(activity).getNextStartedActivity()
        .getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));

    // From here the e-mail start fails, and the helper must catch that and show a long toast.
    shadowOf(app).checkActivities(true);
    UserUtils.SendEmail(activity, "help@teltetor.com", "Hi", "Hello");
    assertEquals("Could not start e-mail app.  Have you set up e-mail on your device?",
        ShadowToast.getTextOfLatestToast());
    assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
  }
}
