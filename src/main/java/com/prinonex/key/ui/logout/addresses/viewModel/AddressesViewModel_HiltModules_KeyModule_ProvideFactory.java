/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean, so the graph can supply the marker value
 * for AddressesViewModel's class key.
 */
package com.prinonex.key.ui.logout.addresses.viewModel;

import dagger.internal.Factory;

public final class AddressesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every create call returns the same shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE on the first call to create, and class initialisation
   * is thread-safe.
   */
  private static final class InstanceHolder {
    private static final AddressesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
