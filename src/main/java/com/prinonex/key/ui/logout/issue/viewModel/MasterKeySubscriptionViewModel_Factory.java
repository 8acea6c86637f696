/*
 * Builds MasterKeySubscriptionViewModel from a single provider of a device-registration use case.
 * create wraps the provider once. Each get call resolves the use case and passes it to
 * newInstance, which calls the constructor.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import com.prinonex.core.domain.usecase.device.RegDeviceAWAUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterKeySubscriptionViewModel_Factory implements Factory<MasterKeySubscriptionViewModel> {
  /**
   * This is stored as a provider, so the use case is looked up at each get call and its scope
   * decides whether it is shared.
   */
  private final Provider<RegDeviceAWAUseCase> regDeviceAWAUseCaseProvider;

  public MasterKeySubscriptionViewModel_Factory(
      Provider<RegDeviceAWAUseCase> regDeviceAWAUseCaseProvider) {
    this.regDeviceAWAUseCaseProvider = regDeviceAWAUseCaseProvider;
  }

  @Override
  public MasterKeySubscriptionViewModel get() {
    // Each call creates a new view model, even when the provider returns a shared use case.
    return newInstance(regDeviceAWAUseCaseProvider.get());
  }

  public static MasterKeySubscriptionViewModel_Factory create(
      Provider<RegDeviceAWAUseCase> regDeviceAWAUseCaseProvider) {
    return new MasterKeySubscriptionViewModel_Factory(regDeviceAWAUseCaseProvider);
  }

  /**
   * Static, so code holding a resolved use case can build the view model without this factory.
   */
  public static MasterKeySubscriptionViewModel newInstance(
      RegDeviceAWAUseCase regDeviceAWAUseCase) {
    return new MasterKeySubscriptionViewModel(regDeviceAWAUseCase);
  }
}
