/*
 * Builds IncomingCallViewModel instances from three providers, for FixedLogCallUseCase,
 * GetKeyByCodeMpUseCase and UnlockTargetUseCase. The constructor or create only stores them; each
 * get resolves all three and passes them in that order to newInstance, which calls the view
 * model's constructor.
 */
package com.prinonex.key.call;

import com.prinonex.core.domain.usecase.call.FixedLogCallUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase;
import com.prinonex.core.domain.usecase.key.UnlockTargetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomingCallViewModel_Factory implements Factory<IncomingCallViewModel> {
  private final Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider;

  private final Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider;

  private final Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider;

  /**
   * Stores the providers without resolving them, so no use case is created until get runs; a null
   * provider only fails then.
   */
  public IncomingCallViewModel_Factory(Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider,
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider) {
    this.fixedLogCallUseCaseProvider = fixedLogCallUseCaseProvider;
    this.getKeyByCodeMpUseCaseProvider = getKeyByCodeMpUseCaseProvider;
    this.unlockTargetUseCaseProvider = unlockTargetUseCaseProvider;
  }

  @Override
  public IncomingCallViewModel get() {
    // Arguments are evaluated left to right, so if an earlier provider throws, the later ones are
    // not called and no view model is built.
    return newInstance(fixedLogCallUseCaseProvider.get(), getKeyByCodeMpUseCaseProvider.get(), unlockTargetUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on each call and adds no
   * caching.
   */
  public static IncomingCallViewModel_Factory create(
      Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider,
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider) {
    return new IncomingCallViewModel_Factory(fixedLogCallUseCaseProvider, getKeyByCodeMpUseCaseProvider, unlockTargetUseCaseProvider);
  }

  /**
   * Used by get and usable on its own with use cases that are already resolved; the three
   * arguments are passed through unchanged.
   */
  public static IncomingCallViewModel newInstance(FixedLogCallUseCase fixedLogCallUseCase,
      GetKeyByCodeMpUseCase getKeyByCodeMpUseCase, UnlockTargetUseCase unlockTargetUseCase) {
    return new IncomingCallViewModel(fixedLogCallUseCase, getKeyByCodeMpUseCase, unlockTargetUseCase);
  }
}
