/*
 * Builds PossibilitiesViewModel instances for Dagger from seven providers: five use cases, a
 * UserManager and a CountriesHolder. The constructor or create() stores them. Every get() resolves
 * each provider once, in declared order, and hands the values to newInstance, which calls the
 * PossibilitiesViewModel constructor. Whether a dependency is shared between view models depends
 * on the scope of the provider supplied, not on this factory.
 */
package com.prinonex.key.ui.possibilities.viewmodel;

import com.prinonex.core.device.holder.CountriesHolder;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.key.AddOpenCallUseCase;
import com.prinonex.core.domain.usecase.key.AddOpenLinkUseCase;
import com.prinonex.core.domain.usecase.key.DelOpenCallUseCase;
import com.prinonex.core.domain.usecase.key.DelOpenLinkUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PossibilitiesViewModel_Factory implements Factory<PossibilitiesViewModel> {
  /**
   * Each field keeps a Provider rather than a value, so dependencies are resolved on each get()
   * call, not when the factory is created. All seven are final and set only in the constructor.
   */
  private final Provider<AddOpenLinkUseCase> addOpenLinkUseCaseProvider;

  private final Provider<DelOpenLinkUseCase> delOpenLinkUseCaseProvider;

  private final Provider<AddOpenCallUseCase> addOpenCallUseCaseProvider;

  private final Provider<DelOpenCallUseCase> delOpenCallUseCaseProvider;

  private final Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CountriesHolder> countriesHolderProvider;

  public PossibilitiesViewModel_Factory(Provider<AddOpenLinkUseCase> addOpenLinkUseCaseProvider,
      Provider<DelOpenLinkUseCase> delOpenLinkUseCaseProvider,
      Provider<AddOpenCallUseCase> addOpenCallUseCaseProvider,
      Provider<DelOpenCallUseCase> delOpenCallUseCaseProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CountriesHolder> countriesHolderProvider) {
    this.addOpenLinkUseCaseProvider = addOpenLinkUseCaseProvider;
    this.delOpenLinkUseCaseProvider = delOpenLinkUseCaseProvider;
    this.addOpenCallUseCaseProvider = addOpenCallUseCaseProvider;
    this.delOpenCallUseCaseProvider = delOpenCallUseCaseProvider;
    this.getKeyByCodeUseCaseProvider = getKeyByCodeUseCaseProvider;
    this.userManagerProvider = userManagerProvider;
    this.countriesHolderProvider = countriesHolderProvider;
  }

  @Override
  public PossibilitiesViewModel get() {
    // The seven values are passed positionally and must follow the PossibilitiesViewModel
    // constructor's parameter order. An exception from any provider stops construction before the
    // view model exists.
    return newInstance(addOpenLinkUseCaseProvider.get(), delOpenLinkUseCaseProvider.get(), addOpenCallUseCaseProvider.get(), delOpenCallUseCaseProvider.get(), getKeyByCodeUseCaseProvider.get(), userManagerProvider.get(), countriesHolderProvider.get());
  }

  /**
   * Static entry point that matches the constructor and returns a new factory on every call rather
   * than a cached one.
   */
  public static PossibilitiesViewModel_Factory create(
      Provider<AddOpenLinkUseCase> addOpenLinkUseCaseProvider,
      Provider<DelOpenLinkUseCase> delOpenLinkUseCaseProvider,
      Provider<AddOpenCallUseCase> addOpenCallUseCaseProvider,
      Provider<DelOpenCallUseCase> delOpenCallUseCaseProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CountriesHolder> countriesHolderProvider) {
    return new PossibilitiesViewModel_Factory(addOpenLinkUseCaseProvider, delOpenLinkUseCaseProvider, addOpenCallUseCaseProvider, delOpenCallUseCaseProvider, getKeyByCodeUseCaseProvider, userManagerProvider, countriesHolderProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, skipping
   * providers, for callers that hold them.
   */
  public static PossibilitiesViewModel newInstance(AddOpenLinkUseCase addOpenLinkUseCase,
      DelOpenLinkUseCase delOpenLinkUseCase, AddOpenCallUseCase addOpenCallUseCase,
      DelOpenCallUseCase delOpenCallUseCase, GetKeyByCodeUseCase getKeyByCodeUseCase,
      UserManager userManager, CountriesHolder countriesHolder) {
    return new PossibilitiesViewModel(addOpenLinkUseCase, delOpenLinkUseCase, addOpenCallUseCase, delOpenCallUseCase, getKeyByCodeUseCase, userManager, countriesHolder);
  }
}
