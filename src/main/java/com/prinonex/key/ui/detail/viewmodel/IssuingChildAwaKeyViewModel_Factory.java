/*
 * Builds IssuingChildAwaKeyViewModel from eight dependencies, each held as a javax.inject
 * Provider. The constructor and create() only store the providers. get() resolves each one and
 * passes the values through newInstance to the view model constructor, producing a new instance
 * per call. The same parameter order runs through the fields, both creation paths, get() and
 * newInstance. It must match the view model constructor, which takes UserManager first and
 * FindParentKeyByNumberPhoneUseCase last.
 */
package com.prinonex.key.ui.detail.viewmodel;

import com.prinonex.core.device.holder.CountriesHolder;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase;
import com.prinonex.core.domain.usecase.keyAwa.AddChildKeyAwaUseCase;
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase;
import com.prinonex.core.domain.usecase.parentKey.FindMobileInDbUseCase;
import com.prinonex.core.domain.usecase.parentKey.FindParentKeyByNumberPhoneUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetParentKeyByCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssuingChildAwaKeyViewModel_Factory implements Factory<IssuingChildAwaKeyViewModel> {
  /**
   * Providers are kept unresolved until get(), so each view model receives values fetched when it
   * is created rather than when the factory was built.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CountriesHolder> countriesHolderProvider;

  private final Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider;

  private final Provider<FindMobileInDbUseCase> findMobileInDbUseCaseProvider;

  private final Provider<AddChildKeyAwaUseCase> addChildKeyAwaUseCaseProvider;

  private final Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider;

  private final Provider<GetParentKeyByCodeUseCase> getParentKeyByCodeUseCaseProvider;

  private final Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider;

  /**
   * Only assigns fields, so no provider is touched while the factory is wired up.
   */
  public IssuingChildAwaKeyViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<CountriesHolder> countriesHolderProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<FindMobileInDbUseCase> findMobileInDbUseCaseProvider,
      Provider<AddChildKeyAwaUseCase> addChildKeyAwaUseCaseProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,
      Provider<GetParentKeyByCodeUseCase> getParentKeyByCodeUseCaseProvider,
      Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.countriesHolderProvider = countriesHolderProvider;
    this.getKeyByCodeUseCaseProvider = getKeyByCodeUseCaseProvider;
    this.findMobileInDbUseCaseProvider = findMobileInDbUseCaseProvider;
    this.addChildKeyAwaUseCaseProvider = addChildKeyAwaUseCaseProvider;
    this.getLocalOptionsUseCaseProvider = getLocalOptionsUseCaseProvider;
    this.getParentKeyByCodeUseCaseProvider = getParentKeyByCodeUseCaseProvider;
    this.findParentKeyByNumberPhoneUseCaseProvider = findParentKeyByNumberPhoneUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so the eight providers are queried in the listed order,
   * with userManagerProvider first. An exception from any provider stops the remaining calls, and
   * no view model is returned.
   */
  @Override
  public IssuingChildAwaKeyViewModel get() {
    return newInstance(userManagerProvider.get(), countriesHolderProvider.get(), getKeyByCodeUseCaseProvider.get(), findMobileInDbUseCaseProvider.get(), addChildKeyAwaUseCaseProvider.get(), getLocalOptionsUseCaseProvider.get(), getParentKeyByCodeUseCaseProvider.get(), findParentKeyByNumberPhoneUseCaseProvider.get());
  }

  /**
   * Returns a new factory each time. Two factories built from the same providers still share
   * whatever instances those providers hand out.
   */
  public static IssuingChildAwaKeyViewModel_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<CountriesHolder> countriesHolderProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<FindMobileInDbUseCase> findMobileInDbUseCaseProvider,
      Provider<AddChildKeyAwaUseCase> addChildKeyAwaUseCaseProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,
      Provider<GetParentKeyByCodeUseCase> getParentKeyByCodeUseCaseProvider,
      Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider) {
    return new IssuingChildAwaKeyViewModel_Factory(userManagerProvider, countriesHolderProvider, getKeyByCodeUseCaseProvider, findMobileInDbUseCaseProvider, addChildKeyAwaUseCaseProvider, getLocalOptionsUseCaseProvider, getParentKeyByCodeUseCaseProvider, findParentKeyByNumberPhoneUseCaseProvider);
  }

  /**
   * Direct construction path that skips the providers. get() delegates here, so any change to the
   * view model constructor must be mirrored in this parameter list and in get().
   */
  public static IssuingChildAwaKeyViewModel newInstance(UserManager userManager,
      CountriesHolder countriesHolder, GetKeyByCodeUseCase getKeyByCodeUseCase,
      FindMobileInDbUseCase findMobileInDbUseCase, AddChildKeyAwaUseCase addChildKeyAwaUseCase,
      GetLocalOptionsUseCase getLocalOptionsUseCase,
      GetParentKeyByCodeUseCase getParentKeyByCodeUseCase,
      FindParentKeyByNumberPhoneUseCase findParentKeyByNumberPhoneUseCase) {
    return new IssuingChildAwaKeyViewModel(userManager, countriesHolder, getKeyByCodeUseCase, findMobileInDbUseCase, addChildKeyAwaUseCase, getLocalOptionsUseCase, getParentKeyByCodeUseCase, findParentKeyByNumberPhoneUseCase);
  }
}
