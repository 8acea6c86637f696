/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. Both get() and the static provide
 * delegate to it, so they always return true.
 */
package com.prinonex.key.ui.possibilities.viewmodel;

import dagger.internal.Factory;

public final class PossibilitiesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PossibilitiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PossibilitiesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom creates the single shared instance on the first create() call, and class
   * initialization makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final PossibilitiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PossibilitiesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
