/*
 * Builds PhotoViewModel instances for Dagger from four use-case providers. The constructor or the
 * static create stores the providers. Each get() call pulls one value from every provider in
 * constructor order and passes them to newInstance, which calls the PhotoViewModel constructor.
 * Whether the use cases are shared or fresh on each call depends on the providers handed in, not
 * on this class.
 */
package com.prinonex.key.ui.photo.viewmodel;

import com.prinonex.core.domain.usecase.call.FixedPhotoCallUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase;
import com.prinonex.core.domain.usecase.notifications.GetPhotoFileUseCase;
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  /**
   * Providers are held instead of values, so each use case is resolved at get() time rather than
   * when the factory is built.
   */
  private final Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider;

  private final Provider<GetPhotoFileUseCase> getPhotoFileUseCaseProvider;

  private final Provider<GotNotificationUseCase> gotNotificationUseCaseProvider;

  private final Provider<FixedPhotoCallUseCase> fixedPhotoCallUseCaseProvider;

  public PhotoViewModel_Factory(Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<GetPhotoFileUseCase> getPhotoFileUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider,
      Provider<FixedPhotoCallUseCase> fixedPhotoCallUseCaseProvider) {
    this.getKeyByCodeMpUseCaseProvider = getKeyByCodeMpUseCaseProvider;
    this.getPhotoFileUseCaseProvider = getPhotoFileUseCaseProvider;
    this.gotNotificationUseCaseProvider = gotNotificationUseCaseProvider;
    this.fixedPhotoCallUseCaseProvider = fixedPhotoCallUseCaseProvider;
  }

  @Override
  public PhotoViewModel get() {
    // Arguments are positional and must follow the PhotoViewModel constructor's order; a provider
    // that throws stops construction.
    return newInstance(getKeyByCodeMpUseCaseProvider.get(), getPhotoFileUseCaseProvider.get(), gotNotificationUseCaseProvider.get(), fixedPhotoCallUseCaseProvider.get());
  }

  public static PhotoViewModel_Factory create(
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<GetPhotoFileUseCase> getPhotoFileUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider,
      Provider<FixedPhotoCallUseCase> fixedPhotoCallUseCaseProvider) {
    return new PhotoViewModel_Factory(getKeyByCodeMpUseCaseProvider, getPhotoFileUseCaseProvider, gotNotificationUseCaseProvider, fixedPhotoCallUseCaseProvider);
  }

  /**
   * Builds a PhotoViewModel from four already resolved use cases, with no providers involved.
   */
  public static PhotoViewModel newInstance(GetKeyByCodeMpUseCase getKeyByCodeMpUseCase,
      GetPhotoFileUseCase getPhotoFileUseCase, GotNotificationUseCase gotNotificationUseCase,
      FixedPhotoCallUseCase fixedPhotoCallUseCase) {
    return new PhotoViewModel(getKeyByCodeMpUseCase, getPhotoFileUseCase, gotNotificationUseCase, fixedPhotoCallUseCase);
  }
}
