/*
 * Adds ConsentProcessingViewModel to two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the key to the injected view model as a plain ViewModel. KeyModule puts true
 * under the same key, so the class can be found in the key map without creating an instance.
 */
package com.prinonex.login.ui.consentProcessing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConsentProcessingViewModel_HiltModules {
  private ConsentProcessingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsentProcessingViewModel.class)
    public abstract ViewModel binds(ConsentProcessingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsentProcessingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
