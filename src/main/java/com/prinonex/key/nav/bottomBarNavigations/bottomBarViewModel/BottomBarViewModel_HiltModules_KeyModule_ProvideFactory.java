/*
 * Supplies the true flag from KeyModule.provide through the Factory interface, boxing it to
 * Boolean in get().
 */
package com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel;

import dagger.internal.Factory;

public final class BottomBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BottomBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BottomBarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder only when create() first reads INSTANCE, so one shared factory
   * exists and it is built lazily.
   */
  private static final class InstanceHolder {
    private static final BottomBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
