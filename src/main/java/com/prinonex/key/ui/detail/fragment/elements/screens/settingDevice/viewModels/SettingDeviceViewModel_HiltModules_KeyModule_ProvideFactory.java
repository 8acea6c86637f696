/*
 * Exposes KeyModule's true marker for SettingDeviceViewModel as a shared, stateless Factory of
 * Boolean.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels;

import dagger.internal.Factory;

public final class SettingDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result of provide() into a Boolean to satisfy the Factory type.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingDeviceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is loaded on the first create() call, so the single instance is built once under
   * JVM class-initialisation locking.
   */
  private static final class InstanceHolder {
    private static final SettingDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
