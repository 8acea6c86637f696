/*
 * Registers EditingAwaKeyViewModel under its class key in two maps. KeyModule contributes a
 * constant true marker, and BindsModule contributes the view model, upcast to ViewModel, as the
 * matching value.
 */
package com.prinonex.key.ui.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The private constructor keeps this holder of nested modules from being instantiated.
 */
public final class EditingAwaKeyViewModel_HiltModules {
  private EditingAwaKeyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditingAwaKeyViewModel.class)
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
    @LazyClassKey(EditingAwaKeyViewModel.class)
    public abstract ViewModel binds(EditingAwaKeyViewModel vm);
  }
}
