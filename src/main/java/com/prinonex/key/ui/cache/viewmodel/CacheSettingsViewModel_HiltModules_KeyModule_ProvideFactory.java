/*
 * Supplies KeyModule's marker value for CacheSettingsViewModel as a Factory of Boolean, delegating
 * to KeyModule.provide() and sharing one stateless instance.
 */
package com.prinonex.key.ui.cache.viewmodel;

import dagger.internal.Factory;

public final class CacheSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CacheSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CacheSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, when the JVM initialises this
   * class, and class initialisation also makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final CacheSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CacheSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
