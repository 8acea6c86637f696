/*
 * Exposes the true flag from KeyModule.provide as a Factory, sharing one stateless instance.
 */
package com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey;

import dagger.internal.Factory;

public final class FailedLoadingKeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean, which is always true.
    return provide();
  }

  public static FailedLoadingKeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FailedLoadingKeyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, so the JVM builds the single
   * instance lazily and only once.
   */
  private static final class InstanceHolder {
    private static final FailedLoadingKeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FailedLoadingKeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
