/*
 * Builds ScannerViewModel instances for Dagger from three use-case providers. The constructor or
 * create() stores them. Each get() resolves every provider once, in declared order, and passes the
 * results to newInstance, which calls the ScannerViewModel constructor. Whether a use case is
 * shared depends on the provider supplied.
 */
package com.prinonex.key.ui.scanner.viewmodel;

import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase;
import com.prinonex.core.domain.usecase.key.GetKeysUseCase;
import com.prinonex.core.domain.usecase.key.IsDigitalIntercomUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerViewModel_Factory implements Factory<ScannerViewModel> {
  /**
   * Providers are stored unresolved, so nothing is obtained until get() runs.
   */
  private final Provider<GetKeysUseCase> getKeysUseCaseProvider;

  private final Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider;

  private final Provider<IsDigitalIntercomUseCase> isDigitalIntercomUseCaseProvider;

  public ScannerViewModel_Factory(Provider<GetKeysUseCase> getKeysUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider,
      Provider<IsDigitalIntercomUseCase> isDigitalIntercomUseCaseProvider) {
    this.getKeysUseCaseProvider = getKeysUseCaseProvider;
    this.checkCriticalUseCaseProvider = checkCriticalUseCaseProvider;
    this.isDigitalIntercomUseCaseProvider = isDigitalIntercomUseCaseProvider;
  }

  @Override
  public ScannerViewModel get() {
    // Argument order must match the ScannerViewModel constructor; a failing provider aborts
    // construction.
    return newInstance(getKeysUseCaseProvider.get(), checkCriticalUseCaseProvider.get(), isDigitalIntercomUseCaseProvider.get());
  }

  public static ScannerViewModel_Factory create(
      Provider<GetKeysUseCase> getKeysUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider,
      Provider<IsDigitalIntercomUseCase> isDigitalIntercomUseCaseProvider) {
    return new ScannerViewModel_Factory(getKeysUseCaseProvider, checkCriticalUseCaseProvider, isDigitalIntercomUseCaseProvider);
  }

  /**
   * Builds a ScannerViewModel directly from resolved use cases, without providers.
   */
  public static ScannerViewModel newInstance(GetKeysUseCase getKeysUseCase,
      CheckCriticalUseCase checkCriticalUseCase, IsDigitalIntercomUseCase isDigitalIntercomUseCase) {
    return new ScannerViewModel(getKeysUseCase, checkCriticalUseCase, isDigitalIntercomUseCase);
  }
}
