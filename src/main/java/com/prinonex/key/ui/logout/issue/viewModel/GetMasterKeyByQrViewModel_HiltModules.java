/*
 * Adds GetMasterKeyByQrViewModel to Hilt's view-model maps. BindsModule maps its class key to the
 * injected instance as a ViewModel. KeyModule maps the same key to true, so the type is listed as
 * injectable.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GetMasterKeyByQrViewModel_HiltModules {
  /**
   * Private, because only the nested modules matter to Dagger, and it calls them through their
   * static and abstract methods.
   */
  private GetMasterKeyByQrViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GetMasterKeyByQrViewModel.class)
    public abstract ViewModel binds(GetMasterKeyByQrViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GetMasterKeyByQrViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
