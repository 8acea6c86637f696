/*
 * Supplies BroadcastsListViewModel objects by taking a GetBroadcastsFromBdUseCase and a
 * CheckCriticalUseCase from two stored providers and passing them, in that order, to the view
 * model constructor.
 */
package com.prinonex.key.ui.lists.viewModels;

import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsFromBdUseCase;
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastsListViewModel_Factory implements Factory<BroadcastsListViewModel> {
  private final Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider;

  private final Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider;

  public BroadcastsListViewModel_Factory(
      Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider) {
    this.getBroadcastsFromBdUseCaseProvider = getBroadcastsFromBdUseCaseProvider;
    this.checkCriticalUseCaseProvider = checkCriticalUseCaseProvider;
  }

  @Override
  public BroadcastsListViewModel get() {
    // Both providers are resolved on each call, and a new view model comes back every time. The
    // static newInstance below serves callers that already hold the two use cases.
    return newInstance(getBroadcastsFromBdUseCaseProvider.get(), checkCriticalUseCaseProvider.get());
  }

  public static BroadcastsListViewModel_Factory create(
      Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider) {
    return new BroadcastsListViewModel_Factory(getBroadcastsFromBdUseCaseProvider, checkCriticalUseCaseProvider);
  }

  public static BroadcastsListViewModel newInstance(GetBroadcastsFromBdUseCase gbfbuc,
      CheckCriticalUseCase ccuc) {
    return new BroadcastsListViewModel(gbfbuc, ccuc);
  }
}
