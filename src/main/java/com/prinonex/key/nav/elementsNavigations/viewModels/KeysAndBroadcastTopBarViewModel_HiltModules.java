/*
 * Registers KeysAndBroadcastTopBarViewModel in two class-keyed maps. KeyModule puts a true flag
 * under the class, and BindsModule puts the view model, upcast to ViewModel, under the same key.
 */
package com.prinonex.key.nav.elementsNavigations.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KeysAndBroadcastTopBarViewModel_HiltModules {
  private KeysAndBroadcastTopBarViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(KeysAndBroadcastTopBarViewModel.class)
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
    @LazyClassKey(KeysAndBroadcastTopBarViewModel.class)
    public abstract ViewModel binds(KeysAndBroadcastTopBarViewModel vm);

    private BindsModule() {
    }
  }
}
