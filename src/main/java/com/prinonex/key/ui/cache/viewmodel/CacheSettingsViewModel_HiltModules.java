/*
 * Registers CacheSettingsViewModel in two class-keyed maps. KeyModule adds a true marker under the
 * view model's class key, and BindsModule maps that same key to the view model itself, upcast to
 * ViewModel, so the two entries line up by key.
 */
package com.prinonex.key.ui.cache.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CacheSettingsViewModel_HiltModules {
  private CacheSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CacheSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CacheSettingsViewModel.class)
    public abstract ViewModel binds(CacheSettingsViewModel vm);
  }
}
