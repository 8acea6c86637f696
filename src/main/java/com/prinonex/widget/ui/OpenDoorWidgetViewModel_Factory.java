/*
 * Builds OpenDoorWidgetViewModel for Dagger from providers of the local-keys use case and the user
 * manager. Each get() call reads both providers and passes their values to newInstance, which
 * calls the constructor. create() wraps the providers in a new factory.
 */
package com.prinonex.widget.ui;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.key.GetAllLocalKeysUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenDoorWidgetViewModel_Factory implements Factory<OpenDoorWidgetViewModel> {
  private final Provider<GetAllLocalKeysUseCase> getAllLocalKeysUseCaseProvider;

  private final Provider<UserManager> userManagerProvider;

  public OpenDoorWidgetViewModel_Factory(
      Provider<GetAllLocalKeysUseCase> getAllLocalKeysUseCaseProvider,
      Provider<UserManager> userManagerProvider) {
    this.getAllLocalKeysUseCaseProvider = getAllLocalKeysUseCaseProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public OpenDoorWidgetViewModel get() {
    // Reading the providers here rather than in the constructor means each call yields a new view
    // model, and dependencies are resolved only when one is requested.
    return newInstance(getAllLocalKeysUseCaseProvider.get(), userManagerProvider.get());
  }

  public static OpenDoorWidgetViewModel_Factory create(
      Provider<GetAllLocalKeysUseCase> getAllLocalKeysUseCaseProvider,
      Provider<UserManager> userManagerProvider) {
    return new OpenDoorWidgetViewModel_Factory(getAllLocalKeysUseCaseProvider, userManagerProvider);
  }

  public static OpenDoorWidgetViewModel newInstance(GetAllLocalKeysUseCase galkuc,
      UserManager manager) {
    return new OpenDoorWidgetViewModel(galkuc, manager);
  }
}
