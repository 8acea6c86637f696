/*
 * Creates InternetExceptionRepositoryImpl objects without dependencies, and get() delegates to
 * newInstance for a fresh object each time.
 */
package com.prinonex.core.util;

import dagger.internal.Factory;

public final class InternetExceptionRepositoryImpl_Factory implements Factory<InternetExceptionRepositoryImpl> {
  @Override
  public InternetExceptionRepositoryImpl get() {
    return newInstance();
  }

  public static InternetExceptionRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InternetExceptionRepositoryImpl newInstance() {
    return new InternetExceptionRepositoryImpl();
  }

  /**
   * JVM class initialization runs this only once, so every create() call returns the same factory.
   */
  private static final class InstanceHolder {
    private static final InternetExceptionRepositoryImpl_Factory INSTANCE = new InternetExceptionRepositoryImpl_Factory();
  }
}
