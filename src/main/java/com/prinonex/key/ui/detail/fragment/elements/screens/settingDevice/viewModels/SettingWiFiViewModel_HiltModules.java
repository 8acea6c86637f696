/*
 * Registers SettingWiFiViewModel in two class-keyed maps. KeyModule puts a marker into one map,
 * and BindsModule puts the view model, typed as ViewModel, into another map under the same key.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingWiFiViewModel_HiltModules {
  private SettingWiFiViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingWiFiViewModel.class)
    public static boolean provide() {
      // The value is always true, so only which class keys are present in the map carries
      // information.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingWiFiViewModel.class)
    public abstract ViewModel binds(SettingWiFiViewModel vm);
  }
}
