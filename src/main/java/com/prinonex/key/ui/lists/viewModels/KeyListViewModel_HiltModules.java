/*
 * Registers KeyListViewModel with Hilt through two Dagger modules that share one class key.
 * BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the same key to
 * true. The outer class only holds the two modules, and its private constructor blocks instances.
 */
package com.prinonex.key.ui.lists.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KeyListViewModel_HiltModules {
  private KeyListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KeyListViewModel.class)
    public abstract ViewModel binds(KeyListViewModel keyListViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KeyListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
