/*
 * Hands the constant from KeyModule.provide to Dagger as a Factory<Boolean>. create always returns
 * the one instance kept in the nested holder class. The JVM initializes that class on first
 * access, so the factory is built lazily and only once.
 */
package com.prinonex.key.ui.lists.viewModels;

import dagger.internal.Factory;

public final class KeyListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KeyListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeyListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final KeyListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeyListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
