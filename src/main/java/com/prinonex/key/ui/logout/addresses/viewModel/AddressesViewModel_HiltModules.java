/*
 * Registers AddressesViewModel in Hilt's view-model maps. BindsModule puts the injected instance
 * into a map of ViewModel keyed by class. KeyModule puts true under the same key, marking the type
 * as one the graph can build.
 */
package com.prinonex.key.ui.logout.addresses.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressesViewModel_HiltModules {
  /**
   * Private, because Dagger uses only the nested modules' abstract and static methods and never
   * creates this holder.
   */
  private AddressesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddressesViewModel.class)
    public abstract ViewModel binds(AddressesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddressesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
