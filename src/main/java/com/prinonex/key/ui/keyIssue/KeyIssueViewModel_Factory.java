/*
 * Builds KeyIssueViewModel instances for Dagger from sixteen dependencies: a UserManager, a
 * CountriesHolder and fourteen types from the key, parentKey, broadcast and option use case
 * packages. The constructor and the static create only store one Provider per dependency, and
 * nothing is resolved until get runs. Each get call asks every provider for a value in a fixed
 * order and passes the results to the static newInstance, which invokes the view model
 * constructor. That positional order runs through the fields, the constructor, create, get and
 * newInstance, and it must match the view model constructor's parameter list.
 */
package com.prinonex.key.ui.keyIssue;

import com.prinonex.core.device.holder.CountriesHolder;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.broadcast.DelVideoTranslateUseCase;
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.key.DelChildKeyAwaUseCase;
import com.prinonex.core.domain.usecase.key.DelMasterKeyUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase;
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase;
import com.prinonex.core.domain.usecase.parentKey.AddChildKeysUseCase;
import com.prinonex.core.domain.usecase.parentKey.DelChildKeyUseCase;
import com.prinonex.core.domain.usecase.parentKey.EditChildKeyUseCase;
import com.prinonex.core.domain.usecase.parentKey.FindMobileInDbUseCase;
import com.prinonex.core.domain.usecase.parentKey.FindParentKeyByNumberPhoneUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetLocalParentKeysUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetParentKeysByCode;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * These suppressions only silence unchecked and raw-type warnings and the two KotlinInternal
 * checks for this class; they do not change behavior.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class KeyIssueViewModel_Factory implements Factory<KeyIssueViewModel> {
  // Sixteen final provider fields, one per view model dependency, each assigned once in the
  // constructor and read only in get.
  private final Provider<FindMobileInDbUseCase> findMobileInDbUseCaseProvider;

  private final Provider<AddChildKeysUseCase> addChildKeysUseCaseProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EditChildKeyUseCase> editChildKeysUseCaseProvider;

  private final Provider<GetParentKeysByCode> getParentKeysByCodeProvider;

  private final Provider<DelChildKeyUseCase> delChildKeyUseCaseProvider;

  private final Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider;

  // Holds a GetLocalParentKeysUseCase provider whatever the field name says; get passes its value
  // in the eighth position.
  private final Provider<GetLocalParentKeysUseCase> getParentKeysFromDataBaseUseCaseProvider;

  private final Provider<DelVideoTranslateUseCase> delVideoTranslateUseCaseProvider;

  private final Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider;

  private final Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider;

  private final Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider;

  private final Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider;

  // CountriesHolder and UserManager are the only dependencies from outside the usecase packages,
  // and they too are resolved lazily through providers.
  private final Provider<CountriesHolder> countriesHolderProvider;

  private final Provider<DelMasterKeyUseCase> delMasterKeyUseCaseProvider;

  private final Provider<DelChildKeyAwaUseCase> delChildKeyAwaUseCaseProvider;

  // Every parameter type is distinct, so passing providers in the wrong order fails to compile
  // rather than wiring one dependency into another's slot.
  public KeyIssueViewModel_Factory(


      Provider<FindMobileInDbUseCase> findMobileInDbUseCaseProvider,

      Provider<AddChildKeysUseCase> addChildKeysUseCaseProvider,

      Provider<UserManager> userManagerProvider,

      Provider<EditChildKeyUseCase> editChildKeysUseCaseProvider,

      Provider<GetParentKeysByCode> getParentKeysByCodeProvider,

      Provider<DelChildKeyUseCase> delChildKeyUseCaseProvider,

      Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider,

      Provider<GetLocalParentKeysUseCase> getParentKeysFromDataBaseUseCaseProvider,

      Provider<DelVideoTranslateUseCase> delVideoTranslateUseCaseProvider,

      Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider,

      Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider,

      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,

      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,

      Provider<CountriesHolder> countriesHolderProvider,

      Provider<DelMasterKeyUseCase> delMasterKeyUseCaseProvider,

      Provider<DelChildKeyAwaUseCase> delChildKeyAwaUseCaseProvider) {
    // Assignments only: no provider is invoked here, so building the factory creates no use case
    // and does no dependency work.
    this.findMobileInDbUseCaseProvider = findMobileInDbUseCaseProvider;
    this.addChildKeysUseCaseProvider = addChildKeysUseCaseProvider;
    this.userManagerProvider = userManagerProvider;
    this.editChildKeysUseCaseProvider = editChildKeysUseCaseProvider;
    this.getParentKeysByCodeProvider = getParentKeysByCodeProvider;
    this.delChildKeyUseCaseProvider = delChildKeyUseCaseProvider;
    this.findParentKeyByNumberPhoneUseCaseProvider = findParentKeyByNumberPhoneUseCaseProvider;
    this.getParentKeysFromDataBaseUseCaseProvider = getParentKeysFromDataBaseUseCaseProvider;
    this.delVideoTranslateUseCaseProvider = delVideoTranslateUseCaseProvider;
    this.deleteBroadcastByCodeKeyUseCaseProvider = deleteBroadcastByCodeKeyUseCaseProvider;
    this.deleteKeyByCodeKeyUseCaseProvider = deleteKeyByCodeKeyUseCaseProvider;
    this.getLocalOptionsUseCaseProvider = getLocalOptionsUseCaseProvider;
    this.getKeyByCodeUseCaseProvider = getKeyByCodeUseCaseProvider;
    this.countriesHolderProvider = countriesHolderProvider;
    this.delMasterKeyUseCaseProvider = delMasterKeyUseCaseProvider;
    this.delChildKeyAwaUseCaseProvider = delChildKeyAwaUseCaseProvider;
  }

  // This factory keeps no view model between calls, so the graph gets a fresh instance every time
  // it asks.
  @Override
  public KeyIssueViewModel get() {
    // Java evaluates these arguments left to right, so providers are queried in parameter order;
    // if one throws, the later ones are never called and no view model is made. Each call yields a
    // new KeyIssueViewModel, while whether its dependencies are new or shared is decided by each
    // provider.
    return newInstance(findMobileInDbUseCaseProvider.get(), addChildKeysUseCaseProvider.get(), userManagerProvider.get(), editChildKeysUseCaseProvider.get(), getParentKeysByCodeProvider.get(), delChildKeyUseCaseProvider.get(), findParentKeyByNumberPhoneUseCaseProvider.get(), getParentKeysFromDataBaseUseCaseProvider.get(), delVideoTranslateUseCaseProvider.get(), deleteBroadcastByCodeKeyUseCaseProvider.get(), deleteKeyByCodeKeyUseCaseProvider.get(), getLocalOptionsUseCaseProvider.get(), getKeyByCodeUseCaseProvider.get(), countriesHolderProvider.get(), delMasterKeyUseCaseProvider.get(), delChildKeyAwaUseCaseProvider.get());
  }

  // Returns a new factory on every call; it mirrors the constructor so generated wiring can build
  // the factory through a static method.
  public static KeyIssueViewModel_Factory create(


      Provider<FindMobileInDbUseCase> findMobileInDbUseCaseProvider,

      Provider<AddChildKeysUseCase> addChildKeysUseCaseProvider,

      Provider<UserManager> userManagerProvider,

      Provider<EditChildKeyUseCase> editChildKeysUseCaseProvider,

      Provider<GetParentKeysByCode> getParentKeysByCodeProvider,

      Provider<DelChildKeyUseCase> delChildKeyUseCaseProvider,

      Provider<FindParentKeyByNumberPhoneUseCase> findParentKeyByNumberPhoneUseCaseProvider,

      Provider<GetLocalParentKeysUseCase> getParentKeysFromDataBaseUseCaseProvider,

      Provider<DelVideoTranslateUseCase> delVideoTranslateUseCaseProvider,

      Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider,

      Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider,

      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,

      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,

      Provider<CountriesHolder> countriesHolderProvider,

      Provider<DelMasterKeyUseCase> delMasterKeyUseCaseProvider,

      Provider<DelChildKeyAwaUseCase> delChildKeyAwaUseCaseProvider) {
    // Forwards all sixteen providers unchanged, in constructor order.
    return new KeyIssueViewModel_Factory(findMobileInDbUseCaseProvider, addChildKeysUseCaseProvider, userManagerProvider, editChildKeysUseCaseProvider, getParentKeysByCodeProvider, delChildKeyUseCaseProvider, findParentKeyByNumberPhoneUseCaseProvider, getParentKeysFromDataBaseUseCaseProvider, delVideoTranslateUseCaseProvider, deleteBroadcastByCodeKeyUseCaseProvider, deleteKeyByCodeKeyUseCaseProvider, getLocalOptionsUseCaseProvider, getKeyByCodeUseCaseProvider, countriesHolderProvider, delMasterKeyUseCaseProvider, delChildKeyAwaUseCaseProvider);
  }

  // Builds the view model from dependencies that are already resolved, bypassing providers; get
  // also routes through here, so the view model constructor is called from this one place in the
  // file.
  public static KeyIssueViewModel newInstance(FindMobileInDbUseCase findMobileInDbUseCase,
      AddChildKeysUseCase addChildKeysUseCase, UserManager userManager,
      EditChildKeyUseCase editChildKeysUseCase, GetParentKeysByCode getParentKeysByCode,
      DelChildKeyUseCase delChildKeyUseCase,
      FindParentKeyByNumberPhoneUseCase findParentKeyByNumberPhoneUseCase,
      GetLocalParentKeysUseCase getParentKeysFromDataBaseUseCase,
      DelVideoTranslateUseCase delVideoTranslateUseCase,
      DeleteBroadcastByCodeKeyUseCase deleteBroadcastByCodeKeyUseCase,
      DeleteKeyByCodeKeyUseCase deleteKeyByCodeKeyUseCase,
      GetLocalOptionsUseCase getLocalOptionsUseCase, GetKeyByCodeUseCase getKeyByCodeUseCase,
      CountriesHolder countriesHolder, DelMasterKeyUseCase delMasterKeyUseCase,
      DelChildKeyAwaUseCase delChildKeyAwaUseCase) {
    // Arguments go straight to the view model constructor in the same order, with no null checks
    // or copying here.
    return new KeyIssueViewModel(findMobileInDbUseCase, addChildKeysUseCase, userManager, editChildKeysUseCase, getParentKeysByCode, delChildKeyUseCase, findParentKeyByNumberPhoneUseCase, getParentKeysFromDataBaseUseCase, delVideoTranslateUseCase, deleteBroadcastByCodeKeyUseCase, deleteKeyByCodeKeyUseCase, getLocalOptionsUseCase, getKeyByCodeUseCase, countriesHolder, delMasterKeyUseCase, delChildKeyAwaUseCase);
  }
}
