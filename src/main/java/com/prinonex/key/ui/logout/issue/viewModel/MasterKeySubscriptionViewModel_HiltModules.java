/*
 * Adds MasterKeySubscriptionViewModel to Hilt's view-model maps. BindsModule maps its class key to
 * the injected instance as a ViewModel. KeyModule maps the same key to true, so the type is marked
 * as available to build.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MasterKeySubscriptionViewModel_HiltModules {
  /**
   * Private, because the class only groups the two nested modules, which Dagger reads through
   * their methods.
   */
  private MasterKeySubscriptionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MasterKeySubscriptionViewModel.class)
    public abstract ViewModel binds(MasterKeySubscriptionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MasterKeySubscriptionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
