/*
 * Builds EnterPinCodeViewModel for Dagger from four providers: the user manager, password
 * verification, VoIP push token and phone registration use cases. Each get() call asks all four
 * providers for a value and hands the values to newInstance, which calls the view model
 * constructor with the arguments in the same order. create() wires the providers into a new
 * factory, and newInstance can also be called directly with ready objects.
 */
package com.prinonex.login.ui.pinCod.viewmodel;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.login.AddTokenForVoipPushUseCase;
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase;
import com.prinonex.core.domain.usecase.login.VerifyPasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterPinCodeViewModel_Factory implements Factory<EnterPinCodeViewModel> {
  private final Provider<UserManager> userManagerProvider;

  /**
   * Supplies the VerifyPasswordUseCase that is passed as the constructor's second argument.
   */
  private final Provider<VerifyPasswordUseCase> sendPinUseCaseProvider;

  private final Provider<AddTokenForVoipPushUseCase> addTokenForVoipPushProvider;

  private final Provider<RegisterPhoneUseCase> regPhoneUseCaseProvider;

  public EnterPinCodeViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<VerifyPasswordUseCase> sendPinUseCaseProvider,
      Provider<AddTokenForVoipPushUseCase> addTokenForVoipPushProvider,
      Provider<RegisterPhoneUseCase> regPhoneUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.sendPinUseCaseProvider = sendPinUseCaseProvider;
    this.addTokenForVoipPushProvider = addTokenForVoipPushProvider;
    this.regPhoneUseCaseProvider = regPhoneUseCaseProvider;
  }

  @Override
  public EnterPinCodeViewModel get() {
    // The providers are read in the constructor's parameter order. Swapping two of them here would
    // not compile, because all four types differ.
    return newInstance(userManagerProvider.get(), sendPinUseCaseProvider.get(), addTokenForVoipPushProvider.get(), regPhoneUseCaseProvider.get());
  }

  public static EnterPinCodeViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<VerifyPasswordUseCase> sendPinUseCaseProvider,
      Provider<AddTokenForVoipPushUseCase> addTokenForVoipPushProvider,
      Provider<RegisterPhoneUseCase> regPhoneUseCaseProvider) {
    return new EnterPinCodeViewModel_Factory(userManagerProvider, sendPinUseCaseProvider, addTokenForVoipPushProvider, regPhoneUseCaseProvider);
  }

  public static EnterPinCodeViewModel newInstance(UserManager manager, VerifyPasswordUseCase vpuc,
      AddTokenForVoipPushUseCase atfvpuc, RegisterPhoneUseCase rpuc) {
    return new EnterPinCodeViewModel(manager, vpuc, atfvpuc, rpuc);
  }
}
