/*
 * Builds LogoutViewModel objects for Dagger from fifteen providers, one for each constructor
 * dependency. The constructor or create stores the providers and calls none of them. Each get()
 * then takes one value from every provider and hands them to newInstance, which calls the view
 * model constructor. newInstance can also be called on its own with objects already at hand, which
 * skips the providers entirely.
 */
package com.prinonex.key.ui.logout.viewmodel;

import com.prinonex.core.data.local.source.LocalDataSource;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastsUseCase;
import com.prinonex.core.domain.usecase.device.RegDeviceAWAUseCase;
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeysUseCase;
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase;
import com.prinonex.core.domain.usecase.key.GetInfoByPinCodeUseCase;
import com.prinonex.core.domain.usecase.key.RegKeyByPinCodeUseCase;
import com.prinonex.core.domain.usecase.key.SendLogsUseCase;
import com.prinonex.core.domain.usecase.key.VerificationForReceiptUseCase;
import com.prinonex.core.domain.usecase.language.SendLanguageUseCase;
import com.prinonex.core.domain.usecase.login.DeleteAccountUseCase;
import com.prinonex.core.domain.usecase.login.LogoutUseCase;
import com.prinonex.core.domain.usecase.option.DeleteAllOptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  /**
   * Each field keeps a provider rather than a resolved value, so every get() asks for its
   * dependencies anew. Whether that returns new or shared objects depends on how each binding is
   * scoped elsewhere, not on this class.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private final Provider<GetInfoByPinCodeUseCase> getInfoByPinCodeUseCaseProvider;

  private final Provider<RegKeyByPinCodeUseCase> regKeyByPinCodeUseCaseProvider;

  private final Provider<VerificationForReceiptUseCase> verificationForReceiptUseCaseProvider;

  private final Provider<SendLanguageUseCase> sendLanguageUseCaseProvider;

  private final Provider<RegDeviceAWAUseCase> regDeviceAWAUseCaseProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<SendLogsUseCase> sendLogsUseCaseProvider;

  private final Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider;

  /**
   * The name says deleteOptions but the type is DeleteAllOptionsUseCase. Only the type and the
   * position in the argument lists matter for wiring, so renaming it changes nothing at runtime.
   */
  private final Provider<DeleteAllOptionsUseCase> deleteOptionsUseCaseProvider;

  private final Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider;

  private final Provider<DeleteBroadcastsUseCase> deleteBroadcastsUseCaseProvider;

  /**
   * Only stores references. Because no provider runs here, a missing or failing dependency shows
   * up only when get() is first called, not when the factory is made.
   */
  public LogoutViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<GetInfoByPinCodeUseCase> getInfoByPinCodeUseCaseProvider,
      Provider<RegKeyByPinCodeUseCase> regKeyByPinCodeUseCaseProvider,
      Provider<VerificationForReceiptUseCase> verificationForReceiptUseCaseProvider,
      Provider<SendLanguageUseCase> sendLanguageUseCaseProvider,
      Provider<RegDeviceAWAUseCase> regDeviceAWAUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<SendLogsUseCase> sendLogsUseCaseProvider,
      Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider,
      Provider<DeleteAllOptionsUseCase> deleteOptionsUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider,
      Provider<DeleteBroadcastsUseCase> deleteBroadcastsUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.getInfoByPinCodeUseCaseProvider = getInfoByPinCodeUseCaseProvider;
    this.regKeyByPinCodeUseCaseProvider = regKeyByPinCodeUseCaseProvider;
    this.verificationForReceiptUseCaseProvider = verificationForReceiptUseCaseProvider;
    this.sendLanguageUseCaseProvider = sendLanguageUseCaseProvider;
    this.regDeviceAWAUseCaseProvider = regDeviceAWAUseCaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.sendLogsUseCaseProvider = sendLogsUseCaseProvider;
    this.deleteLogsUseCaseProvider = deleteLogsUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.deleteKeysUseCaseProvider = deleteKeysUseCaseProvider;
    this.deleteOptionsUseCaseProvider = deleteOptionsUseCaseProvider;
    this.checkCriticalUseCaseProvider = checkCriticalUseCaseProvider;
    this.deleteBroadcastsUseCaseProvider = deleteBroadcastsUseCaseProvider;
  }

  @Override
  public LogoutViewModel get() {
    // Calls the providers left to right in the view model's constructor order and passes the
    // results on. If any provider throws, the exception leaves get() and no view model is made.
    // Each successful call returns a new LogoutViewModel, because newInstance always uses new.
    return newInstance(userManagerProvider.get(), deleteAccountUseCaseProvider.get(), getInfoByPinCodeUseCaseProvider.get(), regKeyByPinCodeUseCaseProvider.get(), verificationForReceiptUseCaseProvider.get(), sendLanguageUseCaseProvider.get(), regDeviceAWAUseCaseProvider.get(), localDataSourceProvider.get(), sendLogsUseCaseProvider.get(), deleteLogsUseCaseProvider.get(), logoutUseCaseProvider.get(), deleteKeysUseCaseProvider.get(), deleteOptionsUseCaseProvider.get(), checkCriticalUseCaseProvider.get(), deleteBroadcastsUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and returns a new factory on every
   * call. This differs from the argument-free key factory, which hands out one shared instance.
   */
  public static LogoutViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<GetInfoByPinCodeUseCase> getInfoByPinCodeUseCaseProvider,
      Provider<RegKeyByPinCodeUseCase> regKeyByPinCodeUseCaseProvider,
      Provider<VerificationForReceiptUseCase> verificationForReceiptUseCaseProvider,
      Provider<SendLanguageUseCase> sendLanguageUseCaseProvider,
      Provider<RegDeviceAWAUseCase> regDeviceAWAUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<SendLogsUseCase> sendLogsUseCaseProvider,
      Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider,
      Provider<DeleteAllOptionsUseCase> deleteOptionsUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider,
      Provider<DeleteBroadcastsUseCase> deleteBroadcastsUseCaseProvider) {
    return new LogoutViewModel_Factory(userManagerProvider, deleteAccountUseCaseProvider, getInfoByPinCodeUseCaseProvider, regKeyByPinCodeUseCaseProvider, verificationForReceiptUseCaseProvider, sendLanguageUseCaseProvider, regDeviceAWAUseCaseProvider, localDataSourceProvider, sendLogsUseCaseProvider, deleteLogsUseCaseProvider, logoutUseCaseProvider, deleteKeysUseCaseProvider, deleteOptionsUseCaseProvider, checkCriticalUseCaseProvider, deleteBroadcastsUseCaseProvider);
  }

  /**
   * Takes resolved dependencies instead of providers, so a view model can be built by hand, for
   * example in a test. Java passes arguments by position, so this parameter order must match the
   * LogoutViewModel constructor exactly. The fifteen parameter types are all distinct, so a wrong
   * order cannot compile.
   */
  public static LogoutViewModel newInstance(UserManager userManager,
      DeleteAccountUseCase deleteAccountUseCase, GetInfoByPinCodeUseCase getInfoByPinCodeUseCase,
      RegKeyByPinCodeUseCase regKeyByPinCodeUseCase,
      VerificationForReceiptUseCase verificationForReceiptUseCase,
      SendLanguageUseCase sendLanguageUseCase, RegDeviceAWAUseCase regDeviceAWAUseCase,
      LocalDataSource localDataSource, SendLogsUseCase sendLogsUseCase,
      DeleteLogsUseCase deleteLogsUseCase, LogoutUseCase logoutUseCase,
      DeleteKeysUseCase deleteKeysUseCase, DeleteAllOptionsUseCase deleteAllOptionsUseCase,
      CheckCriticalUseCase checkCriticalUseCase,
      DeleteBroadcastsUseCase deleteBroadcastsUseCase) {
    return new LogoutViewModel(userManager, deleteAccountUseCase, getInfoByPinCodeUseCase, regKeyByPinCodeUseCase, verificationForReceiptUseCase, sendLanguageUseCase, regDeviceAWAUseCase, localDataSource, sendLogsUseCase, deleteLogsUseCase, logoutUseCase, deleteKeysUseCase, deleteAllOptionsUseCase, checkCriticalUseCase, deleteBroadcastsUseCase);
  }
}
