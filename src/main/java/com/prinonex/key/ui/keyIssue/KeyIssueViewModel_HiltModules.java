/*
 * Registers KeyIssueViewModel in two Dagger map multibindings, both keyed by its class through
 * LazyClassKey. BindsModule maps that key to the view model bound as a ViewModel, and KeyModule
 * maps the same key to true.
 */
package com.prinonex.key.ui.keyIssue;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KeyIssueViewModel_HiltModules {
  private KeyIssueViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KeyIssueViewModel.class)
    public abstract ViewModel binds(KeyIssueViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KeyIssueViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
