package com.teltetor.common.utils;

import android.util.Log;

import com.teltetor.common.IoC;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpCache {
  /**
   * One client and one cache are shared by every caller for the life of the process.
   */
  private static OkHttpClient _webClient = IoC.resolve(OkHttpClient.class);
  /**
   * Keyed by the exact URL string. Entries are removed only by markAsBadResult.
   */
  static ConcurrentHashMap<String, HttpCacheResult> _cache = new ConcurrentHashMap<>();

  /**
   * Blocks on the network on a miss, so it must not run on the main thread.
   */
  public static String fetchResult(String requestUrl, long cacheBustTimeInMs) throws IOException {
    long now = System.currentTimeMillis();

    if (_cache.containsKey(requestUrl)) {
      HttpCacheResult entry = _cache.get(requestUrl);

      // An entry younger than cacheBustTimeInMs is returned without a request. With 60000 and an
      // entry 30 s old, that is a hit. A value of 0 or less always misses.
      if (entry != null && now - entry.lastRefreshed < cacheBustTimeInMs) {
        Log.v("C hit", requestUrl);
        return entry.result;
      }
    }
    Log.v("C miss", requestUrl);

    Request request = new Request.Builder()
        .url(requestUrl)
        .build();

    Response response = _webClient.newCall(request).execute();
    if (response == null) {
      return null;
    } else if (response.code() >= 400 && response.code() < 600) {
      response.close();
      return null;
    }

    ResponseBody body = response.body();
    if (body == null) {
      return null;
    }

    // Reads the whole body into memory.
    String responseBody = body.string();

    HttpCacheResult cachedResult = new HttpCacheResult();
    // Stores the request start time, not the completion time.
    cachedResult.lastRefreshed = now;
    cachedResult.result = responseBody;

    // If it made it this far - it's safe to put in the cache
    _cache.put(requestUrl, cachedResult);

    return cachedResult.result;
  }

  static class HttpCacheResult {
    long lastRefreshed;
    String result;
  }

  /**
   * Sometimes - a cached result is actually not going to be valid - such as a cached login token
   *
   * @param requestUrl the URL that has been flagged as containing a bad result and must be removed
   *                   from the HttpCache
   */
  public static void markAsBadResult(String requestUrl) {
    // Forces the next fetch of this URL to go to the network. An unknown URL is a no-op.
    if (_cache.containsKey(requestUrl)) {
      _cache.remove(requestUrl);
    }
  }
}
