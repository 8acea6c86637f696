/*
 * Builds SettingDeviceViewModel from three use-case providers. get() draws one value from each
 * provider and hands the values to newInstance, which calls the constructor with the arguments in
 * the same order.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels;

import com.prinonex.core.domain.usecase.device.GetParamUseCase;
import com.prinonex.core.domain.usecase.device.SetParamUseCase;
import com.prinonex.core.domain.usecase.device.SetWiFiUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingDeviceViewModel_Factory implements Factory<SettingDeviceViewModel> {
  private final Provider<GetParamUseCase> getParamUseCaseProvider;

  private final Provider<SetParamUseCase> setParamUseCaseProvider;

  private final Provider<SetWiFiUseCase> setWiFiUseCaseProvider;

  public SettingDeviceViewModel_Factory(Provider<GetParamUseCase> getParamUseCaseProvider,
      Provider<SetParamUseCase> setParamUseCaseProvider,
      Provider<SetWiFiUseCase> setWiFiUseCaseProvider) {
    this.getParamUseCaseProvider = getParamUseCaseProvider;
    this.setParamUseCaseProvider = setParamUseCaseProvider;
    this.setWiFiUseCaseProvider = setWiFiUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so on each call the providers are queried in field
   * order (getParam, setParam, then setWiFi). Every call yields a new view model, and if a
   * provider throws, the later providers are not asked.
   */
  @Override
  public SettingDeviceViewModel get() {
    return newInstance(getParamUseCaseProvider.get(), setParamUseCaseProvider.get(), setWiFiUseCaseProvider.get());
  }

  public static SettingDeviceViewModel_Factory create(
      Provider<GetParamUseCase> getParamUseCaseProvider,
      Provider<SetParamUseCase> setParamUseCaseProvider,
      Provider<SetWiFiUseCase> setWiFiUseCaseProvider) {
    return new SettingDeviceViewModel_Factory(getParamUseCaseProvider, setParamUseCaseProvider, setWiFiUseCaseProvider);
  }

  /**
   * Direct construction for callers that already hold the three use cases. Because get() routes
   * through here, the parameter order must keep matching the view model constructor.
   */
  public static SettingDeviceViewModel newInstance(GetParamUseCase getParamUseCase,
      SetParamUseCase setParamUseCase, SetWiFiUseCase setWiFiUseCase) {
    return new SettingDeviceViewModel(getParamUseCase, setParamUseCase, setWiFiUseCase);
  }
}
