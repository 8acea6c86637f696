/*
 * Hands the constant from SuccessfulOpenDoorViewModel's KeyModule to Dagger as a Factory<Boolean>,
 * with get and provide both just forwarding to it. create always returns the single instance in
 * the nested holder. The JVM initializes that holder lazily on first access, and only once.
 */
package com.prinonex.key.ui.lists.viewModels;

import dagger.internal.Factory;

public final class SuccessfulOpenDoorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SuccessfulOpenDoorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SuccessfulOpenDoorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SuccessfulOpenDoorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuccessfulOpenDoorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
