/*
 * Registers KeyDetailViewModel in two Dagger map multibindings under the same lazily resolved
 * class key. BindsModule puts the view model itself into a ViewModel map, and KeyModule puts a
 * true flag into a Boolean map.
 */
package com.prinonex.key.ui.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KeyDetailViewModel_HiltModules {
  private KeyDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel value, so the map lookup returns it under its
     * own class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(KeyDetailViewModel.class)
    public abstract ViewModel binds(KeyDetailViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KeyDetailViewModel.class)
    public static boolean provide() {
      // The value is always true; the entry only marks the class as present in the Boolean map.
      return true;
    }
  }
}
