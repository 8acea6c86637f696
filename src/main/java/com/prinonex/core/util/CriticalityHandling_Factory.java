/*
 * Creates CriticalityHandling objects, which need no dependencies. create() always returns one
 * shared factory, while get() and newInstance() build a new object each call.
 */
package com.prinonex.core.util;

import dagger.internal.Factory;

public final class CriticalityHandling_Factory implements Factory<CriticalityHandling> {
  @Override
  public CriticalityHandling get() {
    return newInstance();
  }

  public static CriticalityHandling_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CriticalityHandling newInstance() {
    return new CriticalityHandling();
  }

  private static final class InstanceHolder {
    private static final CriticalityHandling_Factory INSTANCE = new CriticalityHandling_Factory();
  }
}
