/*
 * Wraps TechnicalSupportViewModel's KeyModule.provide(), which always returns true, as a Factory
 * of Boolean. create() always hands out the single instance held below.
 */
package com.prinonex.login.ui.help.viewModel;

import dagger.internal.Factory;

public final class TechnicalSupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TechnicalSupportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TechnicalSupportViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built lazily on the first create() call, and the JVM's class initialisation makes
   * that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final TechnicalSupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TechnicalSupportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
