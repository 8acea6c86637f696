/*
 * Groups two modules keyed by BroadcastViewModel's class. BindsModule puts the view model into a
 * map of ViewModel bindings. KeyModule puts true under the same key into a boolean map that
 * records the class as present.
 */
package com.prinonex.key.ui.broadcast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastViewModel_HiltModules {
  // Private constructor; the class is only a holder for the nested modules.
  private BroadcastViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BroadcastViewModel.class)
    public abstract ViewModel binds(BroadcastViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BroadcastViewModel.class)
    public static boolean provide() {
      // Always true; a consumer of the boolean map learns from the key's presence, not from the
      // value.
      return true;
    }
  }
}
