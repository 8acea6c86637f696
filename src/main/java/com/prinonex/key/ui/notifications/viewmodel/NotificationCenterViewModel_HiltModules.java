/*
 * Makes NotificationCenterViewModel known to Hilt through two Dagger modules that add map entries
 * under the same lazy class key.
 */
package com.prinonex.key.ui.notifications.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationCenterViewModel_HiltModules {
  private NotificationCenterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here. The true value marks the class as one Hilt may inject.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NotificationCenterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a class-keyed map of ViewModel providers, which Hilt's factory
     * looks up by the requested class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NotificationCenterViewModel.class)
    public abstract ViewModel binds(NotificationCenterViewModel vm);
  }
}
