/*
 * Builds FailedLoadingKeyViewModel instances for the dependency-injection graph from four
 * providers of its collaborators. The graph hands the providers over once, through the constructor
 * or create. Each later get call then asks every provider for its current value and passes the
 * four results to newInstance, which calls the view model constructor. Callers that already hold
 * the objects can call newInstance directly and skip the providers.
 */
package com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey;

import com.prinonex.core.domain.usecase.key.GetCodeKeyWithErrorUseCase;
import com.prinonex.core.domain.usecase.key.SetErrorDuringUpdateBroadcast;
import com.prinonex.core.domain.usecase.key.SetErrorDuringUpdateKeys;
import com.prinonex.core.util.InternetExceptionRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FailedLoadingKeyViewModel_Factory implements Factory<FailedLoadingKeyViewModel> {
  private final Provider<GetCodeKeyWithErrorUseCase> getCodeKeyWithErrorUseCaseProvider;

  private final Provider<InternetExceptionRepositoryImpl> connectionInterceptorProvider;

  private final Provider<SetErrorDuringUpdateKeys> setErrorDuringUpdateKeysUseCaseProvider;

  private final Provider<SetErrorDuringUpdateBroadcast> setErrorDuringUpdateBroadcastUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public FailedLoadingKeyViewModel_Factory(
      Provider<GetCodeKeyWithErrorUseCase> getCodeKeyWithErrorUseCaseProvider,
      Provider<InternetExceptionRepositoryImpl> connectionInterceptorProvider,
      Provider<SetErrorDuringUpdateKeys> setErrorDuringUpdateKeysUseCaseProvider,
      Provider<SetErrorDuringUpdateBroadcast> setErrorDuringUpdateBroadcastUseCaseProvider) {
    this.getCodeKeyWithErrorUseCaseProvider = getCodeKeyWithErrorUseCaseProvider;
    this.connectionInterceptorProvider = connectionInterceptorProvider;
    this.setErrorDuringUpdateKeysUseCaseProvider = setErrorDuringUpdateKeysUseCaseProvider;
    this.setErrorDuringUpdateBroadcastUseCaseProvider = setErrorDuringUpdateBroadcastUseCaseProvider;
  }

  @Override
  public FailedLoadingKeyViewModel get() {
    // Every provider is asked again on each call, so each call returns a new view model; whether
    // the collaborators inside it are shared depends on how each provider is bound. Argument order
    // must match the constructor: error-key use case, internet exception repository, keys error
    // setter, broadcast error setter.
    return newInstance(getCodeKeyWithErrorUseCaseProvider.get(), connectionInterceptorProvider.get(), setErrorDuringUpdateKeysUseCaseProvider.get(), setErrorDuringUpdateBroadcastUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, for code that needs a Factory rather than a finished
   * view model.
   */
  public static FailedLoadingKeyViewModel_Factory create(
      Provider<GetCodeKeyWithErrorUseCase> getCodeKeyWithErrorUseCaseProvider,
      Provider<InternetExceptionRepositoryImpl> connectionInterceptorProvider,
      Provider<SetErrorDuringUpdateKeys> setErrorDuringUpdateKeysUseCaseProvider,
      Provider<SetErrorDuringUpdateBroadcast> setErrorDuringUpdateBroadcastUseCaseProvider) {
    return new FailedLoadingKeyViewModel_Factory(getCodeKeyWithErrorUseCaseProvider, connectionInterceptorProvider, setErrorDuringUpdateKeysUseCaseProvider, setErrorDuringUpdateBroadcastUseCaseProvider);
  }

  public static FailedLoadingKeyViewModel newInstance(
      GetCodeKeyWithErrorUseCase getCodeKeyWithErrorUseCase,
      InternetExceptionRepositoryImpl connectionInterceptor,
      SetErrorDuringUpdateKeys setErrorDuringUpdateKeysUseCase,
      SetErrorDuringUpdateBroadcast setErrorDuringUpdateBroadcastUseCase) {
    // The only place the view model constructor is called here; if its parameters change, this
    // call, get and the fields must change together.
    return new FailedLoadingKeyViewModel(getCodeKeyWithErrorUseCase, connectionInterceptor, setErrorDuringUpdateKeysUseCase, setErrorDuringUpdateBroadcastUseCase);
  }
}
