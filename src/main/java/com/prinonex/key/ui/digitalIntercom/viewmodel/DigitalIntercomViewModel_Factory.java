/*
 * Builds a DigitalIntercomViewModel from a LetsCallUseCase, a BluetoothController and a
 * GetPhonesAndAddressesForDigitalIntercom, each held behind a Provider. The constructor and create
 * only keep the providers. Each get call pulls one instance from each provider and passes them to
 * newInstance, which always constructs a new view model.
 */
package com.prinonex.key.ui.digitalIntercom.viewmodel;

import com.prinonex.core.domain.usecase.call.GetPhonesAndAddressesForDigitalIntercom;
import com.prinonex.core.domain.usecase.call.LetsCallUseCase;
import com.prinonex.key.ui.bluetooth.BluetoothController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalIntercomViewModel_Factory implements Factory<DigitalIntercomViewModel> {
  private final Provider<LetsCallUseCase> letsCallUseCaseProvider;

  private final Provider<BluetoothController> btControllerProvider;

  private final Provider<GetPhonesAndAddressesForDigitalIntercom> getPhonesAndAddressesForDigitalIntercomProvider;

  /**
   * Keeps the providers unchecked; a null one fails only when get calls it.
   */
  public DigitalIntercomViewModel_Factory(Provider<LetsCallUseCase> letsCallUseCaseProvider,
      Provider<BluetoothController> btControllerProvider,
      Provider<GetPhonesAndAddressesForDigitalIntercom> getPhonesAndAddressesForDigitalIntercomProvider) {
    this.letsCallUseCaseProvider = letsCallUseCaseProvider;
    this.btControllerProvider = btControllerProvider;
    this.getPhonesAndAddressesForDigitalIntercomProvider = getPhonesAndAddressesForDigitalIntercomProvider;
  }

  @Override
  public DigitalIntercomViewModel get() {
    // The providers are queried left to right; an exception from one stops the later calls and the
    // view model is not built.
    return newInstance(letsCallUseCaseProvider.get(), btControllerProvider.get(), getPhonesAndAddressesForDigitalIntercomProvider.get());
  }

  public static DigitalIntercomViewModel_Factory create(
      Provider<LetsCallUseCase> letsCallUseCaseProvider,
      Provider<BluetoothController> btControllerProvider,
      Provider<GetPhonesAndAddressesForDigitalIntercom> getPhonesAndAddressesForDigitalIntercomProvider) {
    return new DigitalIntercomViewModel_Factory(letsCallUseCaseProvider, btControllerProvider, getPhonesAndAddressesForDigitalIntercomProvider);
  }

  /**
   * Accepts resolved instances, so the view model can be built without providers. The argument
   * order must match DigitalIntercomViewModel's constructor, since values are matched by position.
   */
  public static DigitalIntercomViewModel newInstance(LetsCallUseCase lcuc, BluetoothController controller,
      GetPhonesAndAddressesForDigitalIntercom gpafdiUC) {
    return new DigitalIntercomViewModel(lcuc, controller, gpafdiUC);
  }
}
