/*
 * Registers IssuingChildAwaKeyViewModel in two maps keyed by its class. KeyModule adds a true
 * marker, and BindsModule adds the view model itself, typed as ViewModel, so the two entries line
 * up by key.
 */
package com.prinonex.key.ui.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IssuingChildAwaKeyViewModel_HiltModules {
  private IssuingChildAwaKeyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IssuingChildAwaKeyViewModel.class)
    public static boolean provide() {
      // The value is constant, so the map's information lies only in which class keys it contains.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IssuingChildAwaKeyViewModel.class)
    public abstract ViewModel binds(IssuingChildAwaKeyViewModel vm);
  }
}
