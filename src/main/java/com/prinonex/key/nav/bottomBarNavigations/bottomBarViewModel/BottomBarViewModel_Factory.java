/*
 * Builds BottomBarViewModel instances for the dependency graph. The graph holds one factory made
 * through create, and every get() call pulls a use case from the stored provider and hands it to
 * newInstance, which runs the view model's constructor.
 */
package com.prinonex.key.nav.bottomBarNavigations.bottomBarViewModel;

import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsFromBdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomBarViewModel_Factory implements Factory<BottomBarViewModel> {
  private final Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider;

  public BottomBarViewModel_Factory(
      Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider) {
    this.getBroadcastsFromBdUseCaseProvider = getBroadcastsFromBdUseCaseProvider;
  }

  @Override
  public BottomBarViewModel get() {
    // The provider is asked again on each call, so every returned view model is a new object.
    return newInstance(getBroadcastsFromBdUseCaseProvider.get());
  }

  public static BottomBarViewModel_Factory create(
      Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider) {
    return new BottomBarViewModel_Factory(getBroadcastsFromBdUseCaseProvider);
  }

  public static BottomBarViewModel newInstance(
      GetBroadcastsFromBdUseCase getBroadcastsFromBdUseCase) {
    return new BottomBarViewModel(getBroadcastsFromBdUseCase);
  }
}
