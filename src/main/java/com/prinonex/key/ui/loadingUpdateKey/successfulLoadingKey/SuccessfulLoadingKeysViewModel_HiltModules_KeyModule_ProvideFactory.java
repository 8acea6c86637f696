/*
 * Exposes the true flag from KeyModule.provide as a Factory, sharing one stateless instance.
 */
package com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey;

import dagger.internal.Factory;

public final class SuccessfulLoadingKeysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean, which is always true.
    return provide();
  }

  public static SuccessfulLoadingKeysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SuccessfulLoadingKeysViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, so the JVM builds the single
   * instance lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final SuccessfulLoadingKeysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuccessfulLoadingKeysViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
