/*
 * Builds AddressesViewModel instances for the injection graph from four providers: a user manager
 * and use cases for addresses, opportunities and critical checks. The graph calls create once to
 * wrap the providers. Each later get call asks every provider for its value and passes the results
 * in constructor order to newInstance, which calls the constructor directly.
 */
package com.prinonex.key.ui.logout.addresses.viewModel;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.addresses.GetAddressesUseCase;
import com.prinonex.core.domain.usecase.addresses.GetOpportunityUseCase;
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressesViewModel_Factory implements Factory<AddressesViewModel> {
  /**
   * The class stores providers rather than resolved objects, so each dependency is looked up only
   * when a view model is built. The provider's own scope then decides whether that object is
   * shared or new.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<GetAddressesUseCase> getAddressesUseCaseProvider;

  private final Provider<GetOpportunityUseCase> getOpportunityUseCaseProvider;

  private final Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider;

  public AddressesViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<GetAddressesUseCase> getAddressesUseCaseProvider,
      Provider<GetOpportunityUseCase> getOpportunityUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.getAddressesUseCaseProvider = getAddressesUseCaseProvider;
    this.getOpportunityUseCaseProvider = getOpportunityUseCaseProvider;
    this.checkCriticalUseCaseProvider = checkCriticalUseCaseProvider;
  }

  @Override
  public AddressesViewModel get() {
    // The argument order here must match newInstance and the constructor: user manager, addresses,
    // opportunity, critical check. Each call yields a new view model, even when the providers hand
    // back shared objects.
    return newInstance(userManagerProvider.get(), getAddressesUseCaseProvider.get(), getOpportunityUseCaseProvider.get(), checkCriticalUseCaseProvider.get());
  }

  /**
   * This only wraps the providers and resolves none of them, so building the graph does not build
   * any use case.
   */
  public static AddressesViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<GetAddressesUseCase> getAddressesUseCaseProvider,
      Provider<GetOpportunityUseCase> getOpportunityUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider) {
    return new AddressesViewModel_Factory(userManagerProvider, getAddressesUseCaseProvider, getOpportunityUseCaseProvider, checkCriticalUseCaseProvider);
  }

  /**
   * Static, so code that already holds resolved dependencies can build the view model without
   * creating a factory.
   */
  public static AddressesViewModel newInstance(UserManager userManager,
      GetAddressesUseCase getAddressesUseCase, GetOpportunityUseCase getOpportunityUseCase,
      CheckCriticalUseCase checkCriticalUseCase) {
    return new AddressesViewModel(userManager, getAddressesUseCase, getOpportunityUseCase, checkCriticalUseCase);
  }
}
