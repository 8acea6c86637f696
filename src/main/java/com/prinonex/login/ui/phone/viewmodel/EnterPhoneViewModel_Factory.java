/*
 * Builds EnterPhoneViewModel for Dagger from three providers. The factory keeps the providers, and
 * each get() call asks every provider for a value and passes the three values to the view model
 * constructor through newInstance. create() is the static entry point that wires the providers in,
 * while newInstance lets a caller supply ready objects without providers.
 */
package com.prinonex.login.ui.phone.viewmodel;

import com.prinonex.core.device.holder.CountriesHolder;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterPhoneViewModel_Factory implements Factory<EnterPhoneViewModel> {
  private final Provider<RegisterPhoneUseCase> regPhoneUseCaseProvider;

  private final Provider<CountriesHolder> countriesHolderProvider;

  private final Provider<UserManager> userManagerProvider;

  public EnterPhoneViewModel_Factory(Provider<RegisterPhoneUseCase> regPhoneUseCaseProvider,
      Provider<CountriesHolder> countriesHolderProvider,
      Provider<UserManager> userManagerProvider) {
    this.regPhoneUseCaseProvider = regPhoneUseCaseProvider;
    this.countriesHolderProvider = countriesHolderProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public EnterPhoneViewModel get() {
    // The providers are read on every call rather than in the constructor, so each get() returns a
    // new view model and looks up its dependencies only when one is requested.
    return newInstance(regPhoneUseCaseProvider.get(), countriesHolderProvider.get(), userManagerProvider.get());
  }

  public static EnterPhoneViewModel_Factory create(
      Provider<RegisterPhoneUseCase> regPhoneUseCaseProvider,
      Provider<CountriesHolder> countriesHolderProvider,
      Provider<UserManager> userManagerProvider) {
    return new EnterPhoneViewModel_Factory(regPhoneUseCaseProvider, countriesHolderProvider, userManagerProvider);
  }

  public static EnterPhoneViewModel newInstance(RegisterPhoneUseCase rpuc, CountriesHolder holder, UserManager manager) {
    return new EnterPhoneViewModel(rpuc, holder, manager);
  }
}
