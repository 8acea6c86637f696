/*
 * Registers PossibilitiesViewModel in two Dagger multibinding maps keyed lazily by its class.
 * KeyModule adds a true marker entry under that key, and BindsModule maps the same key to the
 * PossibilitiesViewModel instance as a ViewModel. Private constructors prevent instantiation of
 * these module holders.
 */
package com.prinonex.key.ui.possibilities.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PossibilitiesViewModel_HiltModules {
  private PossibilitiesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PossibilitiesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PossibilitiesViewModel.class)
    public abstract ViewModel binds(PossibilitiesViewModel vm);
  }
}
