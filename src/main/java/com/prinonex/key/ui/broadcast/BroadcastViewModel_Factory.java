/*
 * Supplies BroadcastViewModel instances built from ten dependencies: seven use cases, a
 * LocalDataSource, a ConnectionManager and a GetBroadcastUseCase. create stores one provider per
 * dependency, and get resolves all ten on each request and passes them to newInstance. newInstance
 * calls the view model constructor with the same ten values in the same positional order. Keeping
 * the order identical across fields, constructor, create, get and newInstance is what lets each
 * dependency land in the right constructor slot.
 */
package com.prinonex.key.ui.broadcast;

import com.prinonex.core.data.local.source.LocalDataSource;
import com.prinonex.core.domain.usecase.broadcast.FixedVideoTranslateUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetRecordArchivePeriodUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetVideoBroadcastUseCase;
import com.prinonex.core.domain.usecase.key.CheckIfServerWorkUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase;
import com.prinonex.core.domain.usecase.key.SendPushParentalControlUseCase;
import com.prinonex.core.domain.usecase.key.UnlockTargetUseCase;
import com.prinonex.core.util.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastViewModel_Factory implements Factory<BroadcastViewModel> {
  // Each field holds a provider rather than a value, so nothing is resolved until get is called,
  // and each call resolves the values anew.
  private final Provider<GetVideoBroadcastUseCase> getVideoBroadcastUseCaseProvider;

  // Despite the field's name, this provider yields a GetRecordArchivePeriodUseCase; it is passed
  // second, matching the view model's second constructor parameter.
  private final Provider<GetRecordArchivePeriodUseCase> getRecordStorageUseCaseProvider;

  private final Provider<FixedVideoTranslateUseCase> fixedVideoTranslateUseCaseProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider;

  private final Provider<CheckIfServerWorkUseCase> checkIfServerWorkUseCaseProvider;

  private final Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider;

  private final Provider<SendPushParentalControlUseCase> sendPushParentalControlUseCaseProvider;

  private final Provider<GetBroadcastUseCase> getBroadcastUseCaseProvider;

  // Stores the providers only; no dependency is created here, so building this factory stays cheap
  // even when some dependencies are costly.
  public BroadcastViewModel_Factory(
      Provider<GetVideoBroadcastUseCase> getVideoBroadcastUseCaseProvider,
      Provider<GetRecordArchivePeriodUseCase> getRecordStorageUseCaseProvider,
      Provider<FixedVideoTranslateUseCase> fixedVideoTranslateUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider,
      Provider<CheckIfServerWorkUseCase> checkIfServerWorkUseCaseProvider,
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<SendPushParentalControlUseCase> sendPushParentalControlUseCaseProvider,
      Provider<GetBroadcastUseCase> getBroadcastUseCaseProvider) {
    this.getVideoBroadcastUseCaseProvider = getVideoBroadcastUseCaseProvider;
    this.getRecordStorageUseCaseProvider = getRecordStorageUseCaseProvider;
    this.fixedVideoTranslateUseCaseProvider = fixedVideoTranslateUseCaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.unlockTargetUseCaseProvider = unlockTargetUseCaseProvider;
    this.checkIfServerWorkUseCaseProvider = checkIfServerWorkUseCaseProvider;
    this.getKeyByCodeMpUseCaseProvider = getKeyByCodeMpUseCaseProvider;
    this.sendPushParentalControlUseCaseProvider = sendPushParentalControlUseCaseProvider;
    this.getBroadcastUseCaseProvider = getBroadcastUseCaseProvider;
  }

  @Override
  public BroadcastViewModel get() {
    // Resolves the ten providers left to right in constructor order and returns a new view model
    // on every call. Whether two view models share a dependency, such as the ConnectionManager,
    // depends on that provider's scoping, not on this method.
    return newInstance(getVideoBroadcastUseCaseProvider.get(), getRecordStorageUseCaseProvider.get(), fixedVideoTranslateUseCaseProvider.get(), localDataSourceProvider.get(), connectionManagerProvider.get(), unlockTargetUseCaseProvider.get(), checkIfServerWorkUseCaseProvider.get(), getKeyByCodeMpUseCaseProvider.get(), sendPushParentalControlUseCaseProvider.get(), getBroadcastUseCaseProvider.get());
  }

  // Static entry point equal to calling the constructor; the parameter order here must match the
  // field and constructor order above.
  public static BroadcastViewModel_Factory create(
      Provider<GetVideoBroadcastUseCase> getVideoBroadcastUseCaseProvider,
      Provider<GetRecordArchivePeriodUseCase> getRecordStorageUseCaseProvider,
      Provider<FixedVideoTranslateUseCase> fixedVideoTranslateUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<UnlockTargetUseCase> unlockTargetUseCaseProvider,
      Provider<CheckIfServerWorkUseCase> checkIfServerWorkUseCaseProvider,
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<SendPushParentalControlUseCase> sendPushParentalControlUseCaseProvider,
      Provider<GetBroadcastUseCase> getBroadcastUseCaseProvider) {
    return new BroadcastViewModel_Factory(getVideoBroadcastUseCaseProvider, getRecordStorageUseCaseProvider, fixedVideoTranslateUseCaseProvider, localDataSourceProvider, connectionManagerProvider, unlockTargetUseCaseProvider, checkIfServerWorkUseCaseProvider, getKeyByCodeMpUseCaseProvider, sendPushParentalControlUseCaseProvider, getBroadcastUseCaseProvider);
  }

  // Builds the view model directly from resolved values. Callers must pass the arguments in the
  // view model's constructor order, the same order get uses.
  public static BroadcastViewModel newInstance(
      GetVideoBroadcastUseCase getVideoBroadcastUseCase,
      GetRecordArchivePeriodUseCase getRecordStorageUseCase,
      FixedVideoTranslateUseCase fixedVideoTranslateUseCase, LocalDataSource localDataSource,
      ConnectionManager connectionManager, UnlockTargetUseCase unlockTargetUseCase,
      CheckIfServerWorkUseCase checkIfServerWorkUseCase,
      GetKeyByCodeMpUseCase getKeyByCodeMpUseCase,
      SendPushParentalControlUseCase sendPushParentalControlUseCase,
      GetBroadcastUseCase getBroadcastUseCase) {
    return new BroadcastViewModel(getVideoBroadcastUseCase, getRecordStorageUseCase, fixedVideoTranslateUseCase, localDataSource, connectionManager, unlockTargetUseCase, checkIfServerWorkUseCase, getKeyByCodeMpUseCase, sendPushParentalControlUseCase, getBroadcastUseCase);
  }
}
