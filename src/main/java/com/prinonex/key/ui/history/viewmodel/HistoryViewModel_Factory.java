/*
 * Builds HistoryViewModel instances for Dagger. The factory keeps a UserManager provider and a
 * SavedStateHandle provider. Each get call reads both and hands them to the static newInstance,
 * which calls the view model constructor.
 */
package com.prinonex.key.ui.history.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.prinonex.core.device.manager.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<SavedStateHandle> stateProvider;

  public HistoryViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<SavedStateHandle> stateProvider) {
    this.userManagerProvider = userManagerProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Providers are read on every call, so each call makes a new view model; whether the
    // dependencies are shared depends on each provider.
    return newInstance(userManagerProvider.get(), stateProvider.get());
  }

  public static HistoryViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<SavedStateHandle> stateProvider) {
    return new HistoryViewModel_Factory(userManagerProvider, stateProvider);
  }

  // Builds the view model from values already resolved, without touching providers.
  public static HistoryViewModel newInstance(UserManager userManager, SavedStateHandle state) {
    return new HistoryViewModel(userManager, state);
  }
}
