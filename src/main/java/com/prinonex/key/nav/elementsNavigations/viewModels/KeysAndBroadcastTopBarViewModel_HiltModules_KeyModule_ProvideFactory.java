/*
 * Exposes KeyModule.provide through the Factory interface. get() returns its true result boxed as
 * Boolean, and create() hands out one shared instance.
 */
package com.prinonex.key.nav.elementsNavigations.viewModels;

import dagger.internal.Factory;

public final class KeysAndBroadcastTopBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KeysAndBroadcastTopBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeysAndBroadcastTopBarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation of this holder happens on first access to INSTANCE, giving a lazily built
   * single factory.
   */
  private static final class InstanceHolder {
    private static final KeysAndBroadcastTopBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeysAndBroadcastTopBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
