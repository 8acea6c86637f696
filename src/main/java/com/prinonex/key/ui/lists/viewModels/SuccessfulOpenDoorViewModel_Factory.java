/*
 * Builds SuccessfulOpenDoorViewModel from a GetKeyByCodeUseCase provider and a LocalDataSource
 * provider. create and the constructor only store the two providers. Each get call asks both
 * providers, in that order, and passes the results to newInstance, which calls the view model
 * constructor. Every get therefore returns a new view model.
 */
package com.prinonex.key.ui.lists.viewModels;

import com.prinonex.core.data.local.source.LocalDataSource;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuccessfulOpenDoorViewModel_Factory implements Factory<SuccessfulOpenDoorViewModel> {
  private final Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public SuccessfulOpenDoorViewModel_Factory(
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.getKeyByCodeUseCaseProvider = getKeyByCodeUseCaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public SuccessfulOpenDoorViewModel get() {
    return newInstance(getKeyByCodeUseCaseProvider.get(), localDataSourceProvider.get());
  }

  public static SuccessfulOpenDoorViewModel_Factory create(
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new SuccessfulOpenDoorViewModel_Factory(getKeyByCodeUseCaseProvider, localDataSourceProvider);
  }

  /**
   * Can be called directly with objects already in hand, skipping the providers. The arguments are
   * passed on unchecked.
   */
  public static SuccessfulOpenDoorViewModel newInstance(GetKeyByCodeUseCase getKeyByCodeUseCase,
      LocalDataSource localDataSource) {
    return new SuccessfulOpenDoorViewModel(getKeyByCodeUseCase, localDataSource);
  }
}
