/*
 * Exposes KeyModule's marker for SettingWiFiViewModel as a single shared Factory of Boolean that
 * delegates to KeyModule.provide().
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels;

import dagger.internal.Factory;

public final class SettingWiFiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingWiFiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingWiFiViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create() call, so the one instance is built
   * lazily and thread-safely by the JVM.
   */
  private static final class InstanceHolder {
    private static final SettingWiFiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingWiFiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
