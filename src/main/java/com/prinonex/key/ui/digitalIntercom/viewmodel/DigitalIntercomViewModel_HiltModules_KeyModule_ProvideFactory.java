/*
 * Provides the Boolean flag for the DigitalIntercomViewModel key by forwarding to
 * KeyModule.provide. create always hands out one shared factory, which the JVM builds lazily when
 * the nested holder class is first used.
 */
package com.prinonex.key.ui.digitalIntercom.viewmodel;

import dagger.internal.Factory;

public final class DigitalIntercomViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DigitalIntercomViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DigitalIntercomViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created only when the JVM first initializes this class, which happens on the first
   * call to create.
   */
  private static final class InstanceHolder {
    private static final DigitalIntercomViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigitalIntercomViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
