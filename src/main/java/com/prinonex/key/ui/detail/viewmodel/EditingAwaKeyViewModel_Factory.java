/*
 * Builds EditingAwaKeyViewModel from nine dependencies, each held as a javax.inject Provider. The
 * constructor and create() only store the providers, so nothing is resolved until get() runs.
 * get() then draws one value from each provider and forwards the values through newInstance to the
 * view model constructor. The provider order is the same in the fields, the constructor, create(),
 * get() and newInstance, and it has to match the view model constructor's parameter order, which
 * starts with CountriesHolder and ends with DeleteKeyByCodeKeyUseCase.
 */
package com.prinonex.key.ui.detail.viewmodel;

import com.prinonex.core.device.holder.CountriesHolder;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.key.DelChildKeyAwaUseCase;
import com.prinonex.core.domain.usecase.key.DelMasterKeyAwaUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase;
import com.prinonex.core.domain.usecase.keyAwa.EditChildKeyAwaUseCase;
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase;
import com.prinonex.core.domain.usecase.parentKey.FindParentKeyByNumberPhoneUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditingAwaKeyViewModel_Factory implements Factory<EditingAwaKeyViewModel> {
  /**
   * There is one field per view model dependency. Each is stored as a Provider rather than a
   * value, so resolution waits until get().
   */
  private final Provider<CountriesHolder> countriesHolderProvider;

  private final Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider;

  private final Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider;

  private final Provider<EditChildKeyAwaUseCase> editChildKeyAwaUseCaseProvider;

  private final Provider<DelChildKeyAwaUseCase> delChildKeyAwaUseCaseProvider;

  private final Provider<DelMasterKeyAwaUseCase> delMasterKeyAwaUseCaseProvider;

  private final Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider;

  /**
   * Stores the nine providers without calling them, so building the factory does not touch any
   * dependency. A missing or failing dependency shows up only when get() runs.
   */
  public EditingAwaKeyViewModel_Factory(Provider<CountriesHolder> countriesHolderProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider,
      Provider<EditChildKeyAwaUseCase> editChildKeyAwaUseCaseProvider,
      Provider<DelChildKeyAwaUseCase> delChildKeyAwaUseCaseProvider,
      Provider<DelMasterKeyAwaUseCase> delMasterKeyAwaUseCaseProvider,
      Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider) {
    this.countriesHolderProvider = countriesHolderProvider;
    this.getLocalOptionsUseCaseProvider = getLocalOptionsUseCaseProvider;
    this.getKeyByCodeUseCaseProvider = getKeyByCodeUseCaseProvider;
    this.userManagerProvider = userManagerProvider;
    this.findParentKeyByNumberPhoneUseCaseProvider = findParentKeyByNumberPhoneUseCaseProvider;
    this.editChildKeyAwaUseCaseProvider = editChildKeyAwaUseCaseProvider;
    this.delChildKeyAwaUseCaseProvider = delChildKeyAwaUseCaseProvider;
    this.delMasterKeyAwaUseCaseProvider = delMasterKeyAwaUseCaseProvider;
    this.deleteKeyByCodeKeyUseCaseProvider = deleteKeyByCodeKeyUseCaseProvider;
  }

  /**
   * Each call asks all nine providers again, left to right as Java evaluates arguments, so
   * countriesHolder is resolved first and deleteKeyByCodeKeyUseCase last. If one provider throws,
   * the later ones are not queried and no view model is built. A successful call always returns a
   * new view model.
   */
  @Override
  public EditingAwaKeyViewModel get() {
    return newInstance(countriesHolderProvider.get(), getLocalOptionsUseCaseProvider.get(), getKeyByCodeUseCaseProvider.get(), userManagerProvider.get(), findParentKeyByNumberPhoneUseCaseProvider.get(), editChildKeyAwaUseCaseProvider.get(), delChildKeyAwaUseCaseProvider.get(), delMasterKeyAwaUseCaseProvider.get(), deleteKeyByCodeKeyUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on each call, unlike the
   * shared marker factories, which hand back one instance.
   */
  public static EditingAwaKeyViewModel_Factory create(
      Provider<CountriesHolder> countriesHolderProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider,
      Provider<EditChildKeyAwaUseCase> editChildKeyAwaUseCaseProvider,
      Provider<DelChildKeyAwaUseCase> delChildKeyAwaUseCaseProvider,
      Provider<DelMasterKeyAwaUseCase> delMasterKeyAwaUseCaseProvider,
      Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider) {
    return new EditingAwaKeyViewModel_Factory(countriesHolderProvider, getLocalOptionsUseCaseProvider, getKeyByCodeUseCaseProvider, userManagerProvider, findParentKeyByNumberPhoneUseCaseProvider, editChildKeyAwaUseCaseProvider, delChildKeyAwaUseCaseProvider, delMasterKeyAwaUseCaseProvider, deleteKeyByCodeKeyUseCaseProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies. get() routes through here
   * so construction sits in one place, and the argument order must track the constructor's.
   */
  public static EditingAwaKeyViewModel newInstance(CountriesHolder countriesHolder,
      GetLocalOptionsUseCase getLocalOptionsUseCase, GetKeyByCodeUseCase getKeyByCodeUseCase,
      UserManager userManager, FindParentKeyByNumberPhoneUseCase findParentKeyByNumberPhoneUseCase,
      EditChildKeyAwaUseCase editChildKeyAwaUseCase,
      DelChildKeyAwaUseCase delChildKeyAwaUseCase, DelMasterKeyAwaUseCase delMasterKeyAwaUseCase,
      DeleteKeyByCodeKeyUseCase deleteKeyByCodeKeyUseCase) {
    return new EditingAwaKeyViewModel(countriesHolder, getLocalOptionsUseCase, getKeyByCodeUseCase, userManager, findParentKeyByNumberPhoneUseCase, editChildKeyAwaUseCase, delChildKeyAwaUseCase, delMasterKeyAwaUseCase, deleteKeyByCodeKeyUseCase);
  }
}
