/*
 * Creates one instance per class through its public no-argument constructor on first request and
 * caches it; the class-wide lock makes concurrent first calls share one object.
 */
package com.teltetor.common;

import java.util.HashMap;

public class IoC {
  /**
   * One shared instance per type, made on the first resolve.
   */
  private static final HashMap<Class<?>, Object> _instances = new HashMap<>();

  public static synchronized <T> T resolve(Class<T> type) {
    Object instance = _instances.get(type);

    if (instance == null) {
      try {
        instance = type.getConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        // A missing constructor or one that throws caches nothing, so the next call tries again.
        throw new IllegalArgumentException("Cannot create " + type.getName(), e);
      }
      _instances.put(type, instance);
    }

    return type.cast(instance);
  }
}
