/*
 * Supplies the Boolean flag for the KeyDetailViewModel class key by delegating to
 * KeyModule.provide. create always returns one shared instance, held in a nested class, which the
 * JVM initializes on first access.
 */
package com.prinonex.key.ui.detail.viewmodel;

import dagger.internal.Factory;

public final class KeyDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KeyDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeyDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class that makes INSTANCE lazy: the JVM creates it only when create first reads this
   * field.
   */
  private static final class InstanceHolder {
    private static final KeyDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeyDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
