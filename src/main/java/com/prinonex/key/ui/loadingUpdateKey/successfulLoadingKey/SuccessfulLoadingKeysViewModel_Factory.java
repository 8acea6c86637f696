/*
 * Builds SuccessfulLoadingKeysViewModel instances for the injection graph from a user manager
 * provider and a notification-insert use case provider. Each get call asks both providers for
 * their current values and passes them to newInstance, which calls the constructor.
 */
package com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.notifications.InsertNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuccessfulLoadingKeysViewModel_Factory implements Factory<SuccessfulLoadingKeysViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<InsertNotificationUseCase> insertNotificationsUseCaseProvider;

  public SuccessfulLoadingKeysViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<InsertNotificationUseCase> insertNotificationsUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.insertNotificationsUseCaseProvider = insertNotificationsUseCaseProvider;
  }

  @Override
  public SuccessfulLoadingKeysViewModel get() {
    // Both providers are asked again on each call, so each call returns a new view model. The
    // argument order must match the constructor.
    return newInstance(userManagerProvider.get(), insertNotificationsUseCaseProvider.get());
  }

  public static SuccessfulLoadingKeysViewModel_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<InsertNotificationUseCase> insertNotificationsUseCaseProvider) {
    return new SuccessfulLoadingKeysViewModel_Factory(userManagerProvider, insertNotificationsUseCaseProvider);
  }

  public static SuccessfulLoadingKeysViewModel newInstance(UserManager userManager,
      InsertNotificationUseCase insertNotificationsUseCase) {
    // The only place the constructor is called here; if its parameters change, this call, get and
    // the fields must change together.
    return new SuccessfulLoadingKeysViewModel(userManager, insertNotificationsUseCase);
  }
}
