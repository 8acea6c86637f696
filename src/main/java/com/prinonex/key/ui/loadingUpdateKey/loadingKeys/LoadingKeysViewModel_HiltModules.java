/*
 * Registers LoadingKeysViewModel with the injection graph in two maps keyed by its class.
 * BindsModule puts the view model under the ViewModel type, and KeyModule records the same key
 * with the value true. A lookup by class needs both entries under the same key.
 */
package com.prinonex.key.ui.loadingUpdateKey.loadingKeys;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoadingKeysViewModel_HiltModules {
  private LoadingKeysViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoadingKeysViewModel.class)
    public abstract ViewModel binds(LoadingKeysViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoadingKeysViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
