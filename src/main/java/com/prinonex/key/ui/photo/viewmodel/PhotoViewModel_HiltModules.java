/*
 * Registers PhotoViewModel in two Dagger multibinding maps, both keyed lazily by its class.
 * KeyModule adds a true marker entry, and BindsModule maps the same key to the PhotoViewModel
 * instance typed as ViewModel. Private constructors stop these holders being instantiated.
 */
package com.prinonex.key.ui.photo.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhotoViewModel_HiltModules {
  private PhotoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhotoViewModel.class)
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
    @LazyClassKey(PhotoViewModel.class)
    public abstract ViewModel binds(PhotoViewModel vm);
  }
}
