/*
 * Registers ScannerViewModel in two Dagger multibinding maps keyed lazily by its class. KeyModule
 * contributes a true marker entry, and BindsModule maps the same key to the ScannerViewModel
 * instance as a ViewModel. Private constructors keep these holders from being instantiated.
 */
package com.prinonex.key.ui.scanner.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScannerViewModel_HiltModules {
  private ScannerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScannerViewModel.class)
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
    @LazyClassKey(ScannerViewModel.class)
    public abstract ViewModel binds(ScannerViewModel vm);
  }
}
