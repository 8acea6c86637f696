/*
 * Constructs TechnicalSupportViewModel for Dagger from an AuthorizeMessengerUseCase. get()
 * resolves the use case from the provider kept in the field and passes it to newInstance, which
 * calls the constructor. The static create offers a way to build the factory from a provider
 * without calling the constructor directly.
 */
package com.prinonex.login.ui.help.viewModel;

import com.prinonex.core.domain.usecase.login.AuthorizeMessengerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TechnicalSupportViewModel_Factory implements Factory<TechnicalSupportViewModel> {
  private final Provider<AuthorizeMessengerUseCase> authorizeMessengerUseCaseProvider;

  public TechnicalSupportViewModel_Factory(
      Provider<AuthorizeMessengerUseCase> authorizeMessengerUseCaseProvider) {
    this.authorizeMessengerUseCaseProvider = authorizeMessengerUseCaseProvider;
  }

  @Override
  public TechnicalSupportViewModel get() {
    // The provider is queried again on every call, so each view model gets whatever instance that
    // binding yields at that moment.
    return newInstance(authorizeMessengerUseCaseProvider.get());
  }

  public static TechnicalSupportViewModel_Factory create(
      Provider<AuthorizeMessengerUseCase> authorizeMessengerUseCaseProvider) {
    // Returns a new factory on every call and keeps no cache.
    return new TechnicalSupportViewModel_Factory(authorizeMessengerUseCaseProvider);
  }

  public static TechnicalSupportViewModel newInstance(
      AuthorizeMessengerUseCase authorizeMessengerUseCase) {
    return new TechnicalSupportViewModel(authorizeMessengerUseCase);
  }
}
