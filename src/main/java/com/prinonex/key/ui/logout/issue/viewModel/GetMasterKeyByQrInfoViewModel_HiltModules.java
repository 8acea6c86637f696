/*
 * Adds GetMasterKeyByQrInfoViewModel to Hilt's view-model maps. BindsModule maps the class key to
 * the injected instance as a ViewModel. KeyModule maps the same key to true, which marks the type
 * as available for injection.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GetMasterKeyByQrInfoViewModel_HiltModules {
  /**
   * There is no instance, only a holder for the two nested modules, which Dagger reads through
   * their static and abstract methods.
   */
  private GetMasterKeyByQrInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GetMasterKeyByQrInfoViewModel.class)
    public abstract ViewModel binds(GetMasterKeyByQrInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GetMasterKeyByQrInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
