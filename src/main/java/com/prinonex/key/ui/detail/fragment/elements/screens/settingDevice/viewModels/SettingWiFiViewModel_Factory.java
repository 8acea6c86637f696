/*
 * Builds SettingWiFiViewModel from a single SendWiFiInfoUseCase provider. get() fetches the use
 * case and constructs a new view model each time, while newInstance lets callers pass the use case
 * in directly.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels;

import com.prinonex.core.domain.usecase.device.SendWiFiInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingWiFiViewModel_Factory implements Factory<SettingWiFiViewModel> {
  private final Provider<SendWiFiInfoUseCase> sendWiFiInfoUseCaseProvider;

  public SettingWiFiViewModel_Factory(
      Provider<SendWiFiInfoUseCase> sendWiFiInfoUseCaseProvider) {
    this.sendWiFiInfoUseCaseProvider = sendWiFiInfoUseCaseProvider;
  }

  /**
   * The provider is asked on every call, so the use case instance follows whatever scope its
   * provider applies.
   */
  @Override
  public SettingWiFiViewModel get() {
    return newInstance(sendWiFiInfoUseCaseProvider.get());
  }

  public static SettingWiFiViewModel_Factory create(
      Provider<SendWiFiInfoUseCase> sendWiFiInfoUseCaseProvider) {
    return new SettingWiFiViewModel_Factory(sendWiFiInfoUseCaseProvider);
  }

  public static SettingWiFiViewModel newInstance(SendWiFiInfoUseCase sendWiFiInfoUseCase) {
    return new SettingWiFiViewModel(sendWiFiInfoUseCase);
  }
}
