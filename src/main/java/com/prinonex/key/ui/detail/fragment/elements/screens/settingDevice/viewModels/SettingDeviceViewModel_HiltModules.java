/*
 * Registers SettingDeviceViewModel under its class key in two maps. KeyModule contributes a true
 * marker to a key map, and BindsModule contributes the view model, upcast to ViewModel, to a value
 * map under the same key.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingDeviceViewModel_HiltModules {
  private SettingDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingDeviceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A Binds method needs no body, because the injected SettingDeviceViewModel itself becomes the
     * map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SettingDeviceViewModel.class)
    public abstract ViewModel binds(SettingDeviceViewModel vm);
  }
}
