/*
 * Runs a callback after a delay, with a fixed 250 ms variant for waiting until a drawer closes.
 */
package com.teltetor.common.utils;

import android.os.Handler;

public class AnimationUtils {

  private static final long DRAWER_CLOSE_DELAY_IN_MS = 250;

  public static void runAfterDrawerCloseDelay(final DelayedHandler handler) {
    runAfterDelay(handler, DRAWER_CLOSE_DELAY_IN_MS);
  }

  public static void runAfterDelay(final DelayedHandler handler, long delay) {
    // The no-argument Handler binds to the calling thread's Looper, so the callback runs on that
    // thread.
    Handler h = new Handler();
    h.postDelayed(new Runnable() {
      @Override
      public void run() {
        handler.onRun();
      }
    }, delay);
  }

  public interface DelayedHandler {
    void onRun();
  }
}
