/*
 * Registers KeyAndBroadcastViewModel in two Dagger map multibindings keyed by the same lazy class
 * key. KeyModule adds a true Boolean marker, and BindsModule adds the view model bound as
 * ViewModel, so a single key pairs the two entries.
 */
package com.prinonex.key.ui.lists.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KeyAndBroadcastViewModel_HiltModules {
  private KeyAndBroadcastViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KeyAndBroadcastViewModel.class)
    public static boolean provide() {
      // The constant true only records that the key is present; the key itself carries the
      // meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KeyAndBroadcastViewModel.class)
    public abstract ViewModel binds(KeyAndBroadcastViewModel vm);
  }
}
