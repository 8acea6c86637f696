/*
 * Supplies AwaCallViewModel instances from a GetKeyByUidUseCase and a GotNotificationUseCase.
 * create wraps the two providers in a factory, and get resolves both on each call and hands them
 * to newInstance. newInstance builds the view model from values the caller already holds.
 */
package com.prinonex.key.ui.awaCall.viewmodel;

import com.prinonex.core.domain.usecase.key.GetKeyByUidUseCase;
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AwaCallViewModel_Factory implements Factory<AwaCallViewModel> {
  // Held unresolved so that the use case is produced only when get runs.
  private final Provider<GetKeyByUidUseCase> getKeyByUidUseCaseProvider;

  private final Provider<GotNotificationUseCase> gotNotificationUseCaseProvider;

  public AwaCallViewModel_Factory(Provider<GetKeyByUidUseCase> getKeyByUidUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider) {
    this.getKeyByUidUseCaseProvider = getKeyByUidUseCaseProvider;
    this.gotNotificationUseCaseProvider = gotNotificationUseCaseProvider;
  }

  @Override
  public AwaCallViewModel get() {
    // Both providers are read on every call, in constructor order, and each call returns a new
    // view model. Whether the two use cases are shared between view models depends on how their
    // providers are scoped.
    return newInstance(getKeyByUidUseCaseProvider.get(), gotNotificationUseCaseProvider.get());
  }

  public static AwaCallViewModel_Factory create(
      Provider<GetKeyByUidUseCase> getKeyByUidUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider) {
    return new AwaCallViewModel_Factory(getKeyByUidUseCaseProvider, gotNotificationUseCaseProvider);
  }

  // The argument order must match AwaCallViewModel's constructor, which is how get passes them.
  public static AwaCallViewModel newInstance(GetKeyByUidUseCase getKeyByUidUseCase,
      GotNotificationUseCase gotNotificationUseCase) {
    return new AwaCallViewModel(getKeyByUidUseCase, gotNotificationUseCase);
  }
}
