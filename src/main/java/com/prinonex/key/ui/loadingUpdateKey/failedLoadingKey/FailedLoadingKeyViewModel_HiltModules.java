/*
 * Registers FailedLoadingKeyViewModel with the injection graph in two maps keyed by its class.
 * BindsModule puts the view model under the ViewModel type, and KeyModule records the same key
 * with the value true. Both must use the same key so that a lookup by class finds the entry.
 */
package com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FailedLoadingKeyViewModel_HiltModules {
  private FailedLoadingKeyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FailedLoadingKeyViewModel.class)
    public abstract ViewModel binds(FailedLoadingKeyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FailedLoadingKeyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
