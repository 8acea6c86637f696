/*
 * Supplies the constant true that KeyModule maps to BroadcastViewModel's key, through one lazily
 * created shared factory instance.
 */
package com.prinonex.key.ui.broadcast;

import dagger.internal.Factory;

public final class BroadcastViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BroadcastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, so the module remains the single source of the value.
    return BroadcastViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Builds INSTANCE only when create first reads it; JVM class initialisation guarantees this
   * happens once, even across threads.
   */
  private static final class InstanceHolder {
    private static final BroadcastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BroadcastViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
