/*
 * Exposes KeyModule's marker for IssuingChildAwaKeyViewModel as a single shared Factory of Boolean
 * that delegates to KeyModule.provide().
 */
package com.prinonex.key.ui.detail.viewmodel;

import dagger.internal.Factory;

public final class IssuingChildAwaKeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IssuingChildAwaKeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IssuingChildAwaKeyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, so the lone instance is built lazily,
   * once, under the JVM's class-initialisation lock.
   */
  private static final class InstanceHolder {
    private static final IssuingChildAwaKeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IssuingChildAwaKeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
