/*
 * Registers BottomBarViewModel under its own class key in two maps. KeyModule adds a true flag,
 * and BindsModule adds the view model itself typed as ViewModel, so a lookup by that class in
 * either map finds it.
 */
package com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BottomBarViewModel_HiltModules {
  private BottomBarViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(BottomBarViewModel.class)
    public static boolean provide() {
       return true;
    }

    private KeyModule() {
    }
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(BottomBarViewModel.class)
    public abstract ViewModel binds(BottomBarViewModel vm);

    private BindsModule() {
    }
  }
}
