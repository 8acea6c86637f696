package com.prinonex.key.ui.lists.viewModels;

import dagger.internal.Factory;

/**
 * Wraps the KeyModule marker as a Boolean factory and shares one lazily created instance among all
 * callers.
 */
public final class KeyAndBroadcastViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KeyAndBroadcastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder is initialized on first access, so class initialization creates this
    // stateless instance once and publishes it to every thread.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeyAndBroadcastViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final KeyAndBroadcastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeyAndBroadcastViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
