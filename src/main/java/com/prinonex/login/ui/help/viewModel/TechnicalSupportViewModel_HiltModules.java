/*
 * Registers TechnicalSupportViewModel under one lazy class key in two Dagger maps. BindsModule
 * binds the injected view model as a ViewModel value, and KeyModule stores true for the same key,
 * which flags the class as available in the key map.
 */
package com.prinonex.login.ui.help.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TechnicalSupportViewModel_HiltModules {
  private TechnicalSupportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TechnicalSupportViewModel.class)
    public abstract ViewModel binds(TechnicalSupportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TechnicalSupportViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
