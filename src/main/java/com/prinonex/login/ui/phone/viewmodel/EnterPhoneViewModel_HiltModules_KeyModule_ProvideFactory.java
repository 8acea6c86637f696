/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean whose get() always yields true,
 * handing out one shared instance from create().
 */
package com.prinonex.login.ui.phone.viewmodel;

import dagger.internal.Factory;

public final class EnterPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnterPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterPhoneViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final EnterPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
