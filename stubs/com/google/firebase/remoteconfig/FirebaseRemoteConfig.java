/*
 * Stand-in for the Firebase Remote Config client and its server, as firebase-config can't be had.
 * It is made with the values that the server holds, and has only the members the library calls.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private final Map<String, String> serverValues;
  private Map<String, String> fetched;
  private Map<String, String> active = new HashMap<>();
  private Long lastFetchMs;

  public FirebaseRemoteConfig(Map<String, String> serverValues) {
    this.serverValues = serverValues;
  }

  /**
   * Copies the server's values into the fetched set, unless the last fetch is younger than
   * cacheExpirationSeconds.
   */
  public Task<Void> fetch(long cacheExpirationSeconds) {
    long now = System.currentTimeMillis();
    if (lastFetchMs == null || now - lastFetchMs >= cacheExpirationSeconds * 1000) {
      fetched = new HashMap<>(serverValues);
      lastFetchMs = now;
    }
    // Values are fetched at once and an already completed task is returned, whereas the library
    // fetches over the network and completes later.
    return Tasks.forResult(null);
  }

  /**
   * @return false when no fetched values are waiting
   */
  public boolean activateFetched() {
    if (fetched == null) {
      return false;
    }
    active = fetched;
    fetched = null;
    return true;
  }

  public long getLong(String key) {
    String value = active.get(key);
    // Non-numeric text throws NumberFormatException here, whereas the library falls back to 0.
    return value == null ? 0 : Long.parseLong(value);
  }
}
