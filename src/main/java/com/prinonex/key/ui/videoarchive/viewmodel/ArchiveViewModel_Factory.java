/*
 * Builds ArchiveViewModel instances for Dagger. Each get() call pulls a
 * GetVideoArchiveRecordUseCase from the held provider and passes it to the constructor through
 * newInstance. The static create wraps a provider, and newInstance builds directly from a use case
 * that is already resolved.
 */
package com.prinonex.key.ui.videoarchive.viewmodel;

import com.prinonex.core.domain.usecase.broadcast.GetVideoArchiveRecordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveViewModel_Factory implements Factory<ArchiveViewModel> {
  private final Provider<GetVideoArchiveRecordUseCase> getVideoArchiveRecordUseCaseProvider;

  public ArchiveViewModel_Factory(
      Provider<GetVideoArchiveRecordUseCase> getVideoArchiveRecordUseCaseProvider) {
    this.getVideoArchiveRecordUseCaseProvider = getVideoArchiveRecordUseCaseProvider;
  }

  @Override
  public ArchiveViewModel get() {
    // A new view model is returned on every call, while the provider's binding decides whether the
    // use case is shared.
    return newInstance(getVideoArchiveRecordUseCaseProvider.get());
  }

  public static ArchiveViewModel_Factory create(
      Provider<GetVideoArchiveRecordUseCase> getVideoArchiveRecordUseCaseProvider) {
    return new ArchiveViewModel_Factory(getVideoArchiveRecordUseCaseProvider);
  }

  public static ArchiveViewModel newInstance(
      GetVideoArchiveRecordUseCase getVideoArchiveRecordUseCase) {
    return new ArchiveViewModel(getVideoArchiveRecordUseCase);
  }
}
