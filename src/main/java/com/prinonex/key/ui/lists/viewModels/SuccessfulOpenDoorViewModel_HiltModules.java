/*
 * Registers SuccessfulOpenDoorViewModel with Hilt in the same way. BindsModule enters the view
 * model into a ViewModel map under its class key, and KeyModule enters true under that same key.
 * None of the three classes can be instantiated from outside, since each has only a private
 * constructor.
 */
package com.prinonex.key.ui.lists.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SuccessfulOpenDoorViewModel_HiltModules {
  private SuccessfulOpenDoorViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SuccessfulOpenDoorViewModel.class)
    public abstract ViewModel binds(SuccessfulOpenDoorViewModel successfulOpenDoorViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SuccessfulOpenDoorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
