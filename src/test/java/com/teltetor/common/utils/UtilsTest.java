/*
 * Checks the utility helpers under Robolectric with the main looper paused, so delayed actions and
 * fragment commits run only when a test advances its clock; the HTTP cache is checked against a
 * local mock server that serves its queued responses in order.
 */
package com.teltetor.common.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teltetor.common.IoC;

import java.time.Duration;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
  /**
   * Set by the shared action; reset by hand before the action is reused in the same test.
   */
  private boolean ran;

  private final AnimationUtils.DelayedHandler action = new AnimationUtils.DelayedHandler() {
    @Override
    public void onRun() {
      ran = true;
    }
  };

  /**
   * Advances the paused main looper's clock by ms and runs every task that falls due.
   */
  private void idleFor(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  @Test
  public void actionsRunOnlyAfterTheirDelay() {
    AnimationUtils.runAfterDelay(action, 1000);
    // 999 ms leaves the action pending and one more millisecond runs it, so it fires at exactly
    // 1000 ms.
    idleFor(999);
    assertFalse(ran);
    idleFor(1);
    assertTrue(ran);

    ran = false;
    AnimationUtils.runAfterDrawerCloseDelay(action);
    // The same split shows a 250 ms drawer-close delay.
    idleFor(249);
    assertFalse(ran);
    idleFor(1);
    assertTrue(ran);
  }

  @Test
  public void assertNotNullThrowsOnlyOnNull() {
    AssertUtils.assertNotNull("");
    try {
      AssertUtils.assertNotNull(null);
      fail();
    } catch (NullPointerException expected) {
    }
  }

  @Test
  public void fragmentsReplaceWithOrWithoutBackStack() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    FrameLayout container = new FrameLayout(activity);
    // Fragments are placed by container id, so the container needs one first.
    container.setId(View.generateViewId());
    activity.setContentView(container);
    FragmentManager manager = activity.getSupportFragmentManager();

    Fragment first = new Fragment();
    FragmentUtils.addFragmentAndReplaceExisting(manager, first, container.getId());
    // Commits are posted to the main looper, so idling applies them before the checks.
    idleFor(0);
    assertSame(first, manager.findFragmentById(container.getId()));
    assertEquals(0, manager.getBackStackEntryCount());

    Fragment second = new Fragment();
    FragmentUtils.addFragment(manager, second, container.getId());
    idleFor(0);
    assertSame(second, manager.findFragmentById(container.getId()));
    assertEquals(1, manager.getBackStackEntryCount());
  }

  @Test
  public void cachedGetHitsMissesAndDropsBadEntries() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(new MockResponse().setBody("first"));
    server.enqueue(new MockResponse().setBody("second"));
    server.enqueue(new MockResponse().setResponseCode(404));
    // Responses go out in queue order whatever the path, so the 404 and 503 answer /missing and
    // /busy.
    server.enqueue(new MockResponse().setResponseCode(503).setBody("busy"));
    server.start();
    String url = server.url("/token").toString();

    assertEquals("first", HttpCache.fetchResult(url, 60000));
    // A second fetch within 60000 ms comes from the cache, so the server sees one request.
    assertEquals("first", HttpCache.fetchResult(url, 60000));
    assertEquals(1, server.getRequestCount());

    HttpCache.markAsBadResult(url);
    assertEquals("second", HttpCache.fetchResult(url, 60000));
    assertNull(HttpCache.fetchResult(server.url("/missing").toString(), 60000));
    assertNull(HttpCache.fetchResult(server.url("/busy").toString(), 60000));
    // Error codes give null even with a body; four requests in all.
    assertEquals(4, server.getRequestCount());
    ConnectionPool pool = IoC.resolve(OkHttpClient.class).connectionPool();
    // Only idle connections in the shared client means every body, failed ones included, was
    // closed.
    assertEquals(pool.connectionCount(), pool.idleConnectionCount());
    server.shutdown();
  }

  @Test
  public void linearLayoutParentIsTheNearestAboveOrNull() {
    LinearLayout outer = new LinearLayout(RuntimeEnvironment.getApplication());
    FrameLayout middle = new FrameLayout(RuntimeEnvironment.getApplication());
    View view = new View(RuntimeEnvironment.getApplication());
    outer.addView(middle);
    middle.addView(view);
    // The search skips the FrameLayout; a parentless view or null gives null.
    assertSame(outer, ViewUtils.getLinearLayoutParent(view));
    assertNull(ViewUtils.getLinearLayoutParent(outer));
    assertNull(ViewUtils.getLinearLayoutParent(null));
  }
}
