/*
 * Supplies the constant true that KeyModule maps to AwaCallViewModel's key, through one lazily
 * created shared factory instance.
 */
package com.prinonex.key.ui.awaCall.viewmodel;

import dagger.internal.Factory;

public final class AwaCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AwaCallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, so the value stays defined in one place.
    return AwaCallViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create first reads it, and JVM class
   * initialisation runs that only once.
   */
  private static final class InstanceHolder {
    private static final AwaCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AwaCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
