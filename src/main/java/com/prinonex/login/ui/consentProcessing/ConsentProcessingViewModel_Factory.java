/*
 * Creates ConsentProcessingViewModel objects for Dagger. On each get() it fetches a UserManager
 * from the stored provider and hands it to the constructor through newInstance, which callers can
 * also use directly with a UserManager they already hold.
 */
package com.prinonex.login.ui.consentProcessing;

import com.prinonex.core.device.manager.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentProcessingViewModel_Factory implements Factory<ConsentProcessingViewModel> {
  private final Provider<UserManager> userManagerProvider;

  public ConsentProcessingViewModel_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ConsentProcessingViewModel get() {
    // Each call yields a distinct view model, but the UserManager passed in may be the same object
    // if its binding is scoped.
    return newInstance(userManagerProvider.get());
  }

  public static ConsentProcessingViewModel_Factory create(
      Provider<UserManager> userManagerProvider) {
    return new ConsentProcessingViewModel_Factory(userManagerProvider);
  }

  public static ConsentProcessingViewModel newInstance(UserManager userManager) {
    return new ConsentProcessingViewModel(userManager);
  }
}
