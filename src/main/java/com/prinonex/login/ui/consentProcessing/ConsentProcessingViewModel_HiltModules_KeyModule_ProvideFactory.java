/*
 * Exposes KeyModule's constant true as a Factory for ConsentProcessingViewModel's key map entry.
 * create() always returns the same stateless instance.
 */
package com.prinonex.login.ui.consentProcessing;

import dagger.internal.Factory;

public final class ConsentProcessingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConsentProcessingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConsentProcessingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This nested holder class delays building INSTANCE until create() first runs, and the JVM makes
   * that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final ConsentProcessingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentProcessingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
