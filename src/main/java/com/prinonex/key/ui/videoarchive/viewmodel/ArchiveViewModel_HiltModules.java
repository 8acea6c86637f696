/*
 * Registers ArchiveViewModel in two Dagger map multibindings that share one lazy class key.
 * BindsModule maps the key to the injected instance typed as ViewModel, and KeyModule maps the
 * same key to true, which marks the class as present in the key map.
 */
package com.prinonex.key.ui.videoarchive.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArchiveViewModel_HiltModules {
  private ArchiveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArchiveViewModel.class)
    public abstract ViewModel binds(ArchiveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArchiveViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
