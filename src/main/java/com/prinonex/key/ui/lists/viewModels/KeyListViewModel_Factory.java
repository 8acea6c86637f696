/*
 * Builds KeyListViewModel instances for Dagger by holding one provider for each constructor
 * dependency. Callers get a factory through create or the constructor, which store the providers
 * in final fields. get then calls every provider once and passes the nineteen results to
 * newInstance, which invokes the view model constructor. The factory keeps no other state, so one
 * factory can serve repeated get calls, each yielding a new view model. Whether the dependencies
 * behind those view models are shared across calls depends on how each provider was bound.
 */
package com.prinonex.key.ui.lists.viewModels;

import com.prinonex.core.data.local.source.LocalDataSource;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.device.AutoOpenAddUseCase;
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase;
import com.prinonex.core.domain.usecase.key.CheckIfServerWorkUseCase;
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByUidUseCase;
import com.prinonex.core.domain.usecase.key.GetLocalKeysUseCase;
import com.prinonex.core.domain.usecase.key.SendLogsUseCase;
import com.prinonex.core.domain.usecase.key.SendPushParentalControlUseCase;
import com.prinonex.core.domain.usecase.key.UnlockTargetUseCase;
import com.prinonex.core.domain.usecase.keyAwa.NotifieAutoOpenAWAUseCase;
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase;
import com.prinonex.core.util.CacheManager;
import com.prinonex.core.util.PictureLoader;
import com.prinonex.key.ui.bluetooth.BluetoothController;
import com.prinonex.key.ui.lists.utils.UpdatingKeys;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds KeyListViewModel from nineteen providers. No dependency is looked up until get() runs, so
 * the factory can exist before any of them are ready.
 */
public final class KeyListViewModel_Factory implements Factory<KeyListViewModel> {
  /**
   * The nineteen provider fields are declared in the same order as newInstance's parameters, so
   * get's single call can be checked against that signature. They are final and set only in the
   * constructor.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<UpdatingKeys> updatingKeysProvider;

  private final Provider<SendLogsUseCase> sendLogsUseCaseProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider;

  private final Provider<AutoOpenAddUseCase> autoOpenAddUseCaseProvider;

  private final Provider<GetLocalKeysUseCase> getLocalKeysUseCaseProvider;

  private final Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider;

  private final Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider;

  private final Provider<BluetoothController> bluetoothControllerProvider;

  private final Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider;

  private final Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider;

  private final Provider<GetLocalOptionsUseCase> getLocalOptionUseCaseProvider;

  private final Provider<CheckIfServerWorkUseCase> checkIfServerWorkUseCaseProvider;

  private final Provider<NotifieAutoOpenAWAUseCase> notifieAutoOpenAWAUseCaseProvider;

  private final Provider<SendPushParentalControlUseCase> sendPushParentalControlUseCaseProvider;

  private final Provider<GetKeyByUidUseCase> getKeyByUidUseCaseProvider;

  private final Provider<PictureLoader> pictureLoaderProvider;

  /**
   * The providers appear in the same order in this constructor, in create and in newInstance. All
   * nineteen types differ, so a swapped pair fails to compile rather than being miswired.
   */
  public KeyListViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<UpdatingKeys> updatingKeysProvider,
      Provider<SendLogsUseCase> sendLogsUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider,
      Provider<AutoOpenAddUseCase> autoOpenAddUseCaseProvider,
      Provider<GetLocalKeysUseCase> getLocalKeysUseCaseProvider,
      Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<BluetoothController> bluetoothControllerProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider,
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionUseCaseProvider,
      Provider<CheckIfServerWorkUseCase> checkIfServerWorkUseCaseProvider,
      Provider<NotifieAutoOpenAWAUseCase> notifieAutoOpenAWAUseCaseProvider,
      Provider<SendPushParentalControlUseCase> sendPushParentalControlUseCaseProvider,
      Provider<GetKeyByUidUseCase> getKeyByUidUseCaseProvider,
      Provider<PictureLoader> pictureLoaderProvider) {
    // Each assignment stores the provider as given, with no null check and no call to it. A null
    // provider is therefore accepted here and fails with a NullPointerException only when get
    // reaches it.
    this.userManagerProvider = userManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.updatingKeysProvider = updatingKeysProvider;
    this.sendLogsUseCaseProvider = sendLogsUseCaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.deleteLogsUseCaseProvider = deleteLogsUseCaseProvider;
    this.autoOpenAddUseCaseProvider = autoOpenAddUseCaseProvider;
    this.getLocalKeysUseCaseProvider = getLocalKeysUseCaseProvider;
    this.unlockTargetUseCaseProvider = unlockTargetUseCaseProvider;
    this.getKeyByCodeUseCaseProvider = getKeyByCodeUseCaseProvider;
    this.bluetoothControllerProvider = bluetoothControllerProvider;
    this.checkCriticalUseCaseProvider = checkCriticalUseCaseProvider;
    this.getKeyByCodeMpUseCaseProvider = getKeyByCodeMpUseCaseProvider;
    this.getLocalOptionUseCaseProvider = getLocalOptionUseCaseProvider;
    this.checkIfServerWorkUseCaseProvider = checkIfServerWorkUseCaseProvider;
    this.notifieAutoOpenAWAUseCaseProvider = notifieAutoOpenAWAUseCaseProvider;
    this.sendPushParentalControlUseCaseProvider = sendPushParentalControlUseCaseProvider;
    this.getKeyByUidUseCaseProvider = getKeyByUidUseCaseProvider;
    this.pictureLoaderProvider = pictureLoaderProvider;
  }

  /**
   * Dagger's Factory extends Provider, so this factory can stand wherever a
   * Provider<KeyListViewModel> is expected, and get is the call that does the work.
   */
  @Override
  public KeyListViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in field order, from
    // userManagerProvider to pictureLoaderProvider. If any of them throws, the ones after it are
    // not called and no view model is built. Each get goes through newInstance, so every call
    // returns a new KeyListViewModel.
    return newInstance(userManagerProvider.get(), cacheManagerProvider.get(), updatingKeysProvider.get(), sendLogsUseCaseProvider.get(), localDataSourceProvider.get(), deleteLogsUseCaseProvider.get(), autoOpenAddUseCaseProvider.get(), getLocalKeysUseCaseProvider.get(), unlockTargetUseCaseProvider.get(), getKeyByCodeUseCaseProvider.get(), bluetoothControllerProvider.get(), checkCriticalUseCaseProvider.get(), getKeyByCodeMpUseCaseProvider.get(), getLocalOptionUseCaseProvider.get(), checkIfServerWorkUseCaseProvider.get(), notifieAutoOpenAWAUseCaseProvider.get(), sendPushParentalControlUseCaseProvider.get(), getKeyByUidUseCaseProvider.get(), pictureLoaderProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. Unlike the shared holder used by the
   * boolean KeyModule factories, each call here returns a new factory object, since each factory
   * must hold the providers passed in.
   */
  public static KeyListViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<UpdatingKeys> updatingKeysProvider,
      Provider<SendLogsUseCase> sendLogsUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider,
      Provider<AutoOpenAddUseCase> autoOpenAddUseCaseProvider,
      Provider<GetLocalKeysUseCase> getLocalKeysUseCaseProvider,
      Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<BluetoothController> bluetoothControllerProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider,
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionUseCaseProvider,
      Provider<CheckIfServerWorkUseCase> checkIfServerWorkUseCaseProvider,
      Provider<NotifieAutoOpenAWAUseCase> notifieAutoOpenAWAUseCaseProvider,
      Provider<SendPushParentalControlUseCase> sendPushParentalControlUseCaseProvider,
      Provider<GetKeyByUidUseCase> getKeyByUidUseCaseProvider,
      Provider<PictureLoader> pictureLoaderProvider) {
    return new KeyListViewModel_Factory(userManagerProvider, cacheManagerProvider, updatingKeysProvider, sendLogsUseCaseProvider, localDataSourceProvider, deleteLogsUseCaseProvider, autoOpenAddUseCaseProvider, getLocalKeysUseCaseProvider, unlockTargetUseCaseProvider, getKeyByCodeUseCaseProvider, bluetoothControllerProvider, checkCriticalUseCaseProvider, getKeyByCodeMpUseCaseProvider, getLocalOptionUseCaseProvider, checkIfServerWorkUseCaseProvider, notifieAutoOpenAWAUseCaseProvider, sendPushParentalControlUseCaseProvider, getKeyByUidUseCaseProvider, pictureLoaderProvider);
  }

  /**
   * Builds the view model from objects already in hand, without any provider. Because get
   * delegates here too, both paths reach the KeyListViewModel constructor through this one method.
   * A change to that constructor's parameters therefore needs changing only here and in get's
   * argument list.
   */
  public static KeyListViewModel newInstance(UserManager userManager, CacheManager cacheManager,
      UpdatingKeys updatingKeys, SendLogsUseCase sendLogsUseCase,
      LocalDataSource localDataSource, DeleteLogsUseCase deleteLogsUseCase,
      AutoOpenAddUseCase autoOpenAddUseCase, GetLocalKeysUseCase getLocalKeysUseCase,
      UnlockTargetUseCase unlockTargetUseCase, GetKeyByCodeUseCase getKeyByCodeUseCase,
      BluetoothController bluetoothController, CheckCriticalUseCase checkCriticalUseCase,
      GetKeyByCodeMpUseCase getKeyByCodeMpUseCase, GetLocalOptionsUseCase getLocalOptionUseCase,
      CheckIfServerWorkUseCase checkIfServerWorkUseCase,
      NotifieAutoOpenAWAUseCase notifieAutoOpenAWAUseCase,
      SendPushParentalControlUseCase sendPushParentalControlUseCase,
      GetKeyByUidUseCase getKeyByUidUseCase, PictureLoader pictureLoader) {
    // Passes the nineteen arguments straight through in parameter order. Nothing is copied,
    // checked or cached, so a null argument reaches the KeyListViewModel constructor unchanged.
    return new KeyListViewModel(userManager, cacheManager, updatingKeys, sendLogsUseCase, localDataSource, deleteLogsUseCase, autoOpenAddUseCase, getLocalKeysUseCase, unlockTargetUseCase, getKeyByCodeUseCase, bluetoothController, checkCriticalUseCase, getKeyByCodeMpUseCase, getLocalOptionUseCase, checkIfServerWorkUseCase, notifieAutoOpenAWAUseCase, sendPushParentalControlUseCase, getKeyByUidUseCase, pictureLoader);
  }
}
