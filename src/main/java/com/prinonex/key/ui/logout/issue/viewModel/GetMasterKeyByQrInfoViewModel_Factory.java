/*
 * Builds GetMasterKeyByQrInfoViewModel from two providers: a user manager and an activation-code
 * use case. create wraps the providers once. Each get call resolves both and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.key.RegKeyActivation14CodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMasterKeyByQrInfoViewModel_Factory implements Factory<GetMasterKeyByQrInfoViewModel> {
  private final Provider<UserManager> userManagerProvider;

  /**
   * This is kept as a provider, so the use case is resolved at each get call and not when the
   * factory is built.
   */
  private final Provider<RegKeyActivation14CodeUseCase> regKeyActivation14CodeUseCaseProvider;

  public GetMasterKeyByQrInfoViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<RegKeyActivation14CodeUseCase> regKeyActivation14CodeUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.regKeyActivation14CodeUseCaseProvider = regKeyActivation14CodeUseCaseProvider;
  }

  @Override
  public GetMasterKeyByQrInfoViewModel get() {
    // The order of the two arguments must match the constructor: user manager first, then the use
    // case.
    return newInstance(userManagerProvider.get(), regKeyActivation14CodeUseCaseProvider.get());
  }

  public static GetMasterKeyByQrInfoViewModel_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<RegKeyActivation14CodeUseCase> regKeyActivation14CodeUseCaseProvider) {
    return new GetMasterKeyByQrInfoViewModel_Factory(userManagerProvider, regKeyActivation14CodeUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the view model without a
   * factory.
   */
  public static GetMasterKeyByQrInfoViewModel newInstance(UserManager userManager,
      RegKeyActivation14CodeUseCase regKeyActivation14CodeUseCase) {
    return new GetMasterKeyByQrInfoViewModel(userManager, regKeyActivation14CodeUseCase);
  }
}
