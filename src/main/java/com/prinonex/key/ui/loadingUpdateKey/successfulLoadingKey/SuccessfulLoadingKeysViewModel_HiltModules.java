/*
 * Registers SuccessfulLoadingKeysViewModel with the injection graph in two maps keyed by its
 * class. BindsModule puts the view model under the ViewModel type, and KeyModule records the same
 * key with the value true. Both modules must use the same key so that a lookup by class finds the
 * entry.
 */
package com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SuccessfulLoadingKeysViewModel_HiltModules {
  private SuccessfulLoadingKeysViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SuccessfulLoadingKeysViewModel.class)
    public abstract ViewModel binds(SuccessfulLoadingKeysViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SuccessfulLoadingKeysViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
