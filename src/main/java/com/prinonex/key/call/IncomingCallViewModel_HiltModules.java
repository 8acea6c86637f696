/*
 * Registers IncomingCallViewModel in two Hilt multibinding maps keyed by its class: BindsModule
 * maps the key to the instance as a ViewModel, and KeyModule maps it to true in a Boolean map.
 */
package com.prinonex.key.call;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IncomingCallViewModel_HiltModules {
  private IncomingCallViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IncomingCallViewModel.class)
    public abstract ViewModel binds(IncomingCallViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IncomingCallViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
