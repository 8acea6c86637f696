/*
 * Presents KeyModule.provide() as a Dagger Factory of Boolean. get() boxes its true result, and
 * create() always returns the same instance.
 */
package com.prinonex.widget.ui;

import dagger.internal.Factory;

public final class OpenDoorWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OpenDoorWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OpenDoorWidgetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final OpenDoorWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OpenDoorWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
