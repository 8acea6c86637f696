/*
 * Adds DigitalIntercomViewModel to two Dagger map multibindings sharing one lazily resolved class
 * key. BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to a true
 * flag in a Boolean map.
 */
package com.prinonex.key.ui.digitalIntercom.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DigitalIntercomViewModel_HiltModules {
  private DigitalIntercomViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The concrete view model is bound as a ViewModel value under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DigitalIntercomViewModel.class)
    public abstract ViewModel binds(DigitalIntercomViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DigitalIntercomViewModel.class)
    public static boolean provide() {
      // Always true; the flag only records that the class has an entry.
      return true;
    }
  }
}
