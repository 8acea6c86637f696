/*
 * Builds LoadingKeysViewModel instances for the dependency-injection graph from six providers of
 * its collaborators. The graph hands the providers over once, through the constructor or create.
 * Each later get call asks every provider for its current value and passes the six results to
 * newInstance, which calls the view model constructor. Callers that already hold the objects can
 * call newInstance directly and skip the providers.
 */
package com.prinonex.key.ui.loadingUpdateKey.loadingKeys;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase;
import com.prinonex.core.domain.usecase.key.SendLogsUseCase;
import com.prinonex.core.util.InternetExceptionRepositoryImpl;
import com.prinonex.core.util.PictureLoader;
import com.prinonex.key.ui.lists.utils.UpdatingKeys;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingKeysViewModel_Factory implements Factory<LoadingKeysViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UpdatingKeys> updatingKeysProvider;

  private final Provider<PictureLoader> pictureLoaderProvider;

  private final Provider<SendLogsUseCase> sendLogsUseCaseProvider;

  private final Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider;

  private final Provider<InternetExceptionRepositoryImpl> connectionInterceptorProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get runs.
   */
  public LoadingKeysViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<UpdatingKeys> updatingKeysProvider, Provider<PictureLoader> pictureLoaderProvider,
      Provider<SendLogsUseCase> sendLogsUseCaseProvider,
      Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider,
      Provider<InternetExceptionRepositoryImpl> connectionInterceptorProvider) {
    this.userManagerProvider = userManagerProvider;
    this.updatingKeysProvider = updatingKeysProvider;
    this.pictureLoaderProvider = pictureLoaderProvider;
    this.sendLogsUseCaseProvider = sendLogsUseCaseProvider;
    this.deleteLogsUseCaseProvider = deleteLogsUseCaseProvider;
    this.connectionInterceptorProvider = connectionInterceptorProvider;
  }

  @Override
  public LoadingKeysViewModel get() {
    // Every provider is asked again on each call, so each call returns a new view model; whether
    // the collaborators inside it are shared depends on how each provider is bound. Argument order
    // must match the constructor: user manager, UpdatingKeys, picture loader, send-logs and
    // delete-logs use cases, internet exception repository.
    return newInstance(userManagerProvider.get(), updatingKeysProvider.get(), pictureLoaderProvider.get(), sendLogsUseCaseProvider.get(), deleteLogsUseCaseProvider.get(), connectionInterceptorProvider.get());
  }

  /**
   * Static equivalent of the constructor, for code that needs a Factory rather than a finished
   * view model.
   */
  public static LoadingKeysViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<UpdatingKeys> updatingKeysProvider, Provider<PictureLoader> pictureLoaderProvider,
      Provider<SendLogsUseCase> sendLogsUseCaseProvider,
      Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider,
      Provider<InternetExceptionRepositoryImpl> connectionInterceptorProvider) {
    return new LoadingKeysViewModel_Factory(userManagerProvider, updatingKeysProvider, pictureLoaderProvider, sendLogsUseCaseProvider, deleteLogsUseCaseProvider, connectionInterceptorProvider);
  }

  public static LoadingKeysViewModel newInstance(UserManager userManager,
      UpdatingKeys updatingKeys, PictureLoader pictureLoader, SendLogsUseCase sendLogsUseCase,
      DeleteLogsUseCase deleteLogsUseCase, InternetExceptionRepositoryImpl connectionInterceptor) {
    // The only place the view model constructor is called here; if its parameters change, this
    // call, get and the fields must change together.
    return new LoadingKeysViewModel(userManager, updatingKeys, pictureLoader, sendLogsUseCase, deleteLogsUseCase, connectionInterceptor);
  }
}
