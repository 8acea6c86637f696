/*
 * Builds a KeyDetailViewModel from fourteen dependencies, each reached through its own
 * javax.inject Provider. The constructor and create only store the providers, so no dependency is
 * fetched until get runs. get then asks every provider for one instance and hands all fourteen to
 * newInstance, which calls the KeyDetailViewModel constructor, so each get call yields a new view
 * model. The argument order in get, newInstance and the constructor call must stay the same,
 * because the values are matched by position only.
 */
package com.prinonex.key.ui.detail.viewmodel;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetDayCountVideoArchiveUseCase;
import com.prinonex.core.domain.usecase.broadcast.UpdateBroadcastParamsUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeysUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase;
import com.prinonex.core.domain.usecase.key.GetPossibilityUseCase;
import com.prinonex.core.domain.usecase.key.UpdateAwaKeyParamsUseCase;
import com.prinonex.core.domain.usecase.key.UpdateKeyParamsUseCase;
import com.prinonex.core.domain.usecase.keyAwa.ItWorkAwaDeviceUseCase;
import com.prinonex.core.domain.usecase.login.LogoutUseCase;
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetParamsByKeyUseCase;
import com.prinonex.core.domain.usecase.parentKey.GetParentKeysUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyDetailViewModel_Factory implements Factory<KeyDetailViewModel> {
  /**
   * One field per KeyDetailViewModel constructor argument, in the same order. Each holds a
   * provider, not a resolved instance, so the actual object is looked up on every get call.
   */
  private final Provider<UpdateKeyParamsUseCase> updateKeyParamsUseCaseProvider;

  private final Provider<UpdateBroadcastParamsUseCase> updateBroadcastParamsUseCaseProvider;

  private final Provider<GetParentKeysUseCase> getParentKeysUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider;

  private final Provider<GetParamsByKeyUseCase> getParamsByKeyUseCaseProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider;

  /**
   * Despite its name, this field holds a provider of GetDayCountVideoArchiveUseCase; get passes
   * its value as the ninth argument, the slot newInstance calls gdcvauc.
   */
  private final Provider<GetDayCountVideoArchiveUseCase> getRecordStoragePeriodUseCaseProvider;

  private final Provider<GetPossibilityUseCase> getPossibilityUseCaseProvider;

  private final Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider;

  private final Provider<GetBroadcastUseCase> getBroadcastUseCaseProvider;

  private final Provider<UpdateAwaKeyParamsUseCase> updateAwaKeyParamsUseCaseProvider;

  private final Provider<ItWorkAwaDeviceUseCase> itWorkAwaDeviceUseCaseProvider;

  /**
   * Stores the providers without checking them; a null provider is only noticed when get calls it
   * and throws a NullPointerException.
   */
  public KeyDetailViewModel_Factory(
      Provider<UpdateKeyParamsUseCase> updateKeyParamsUseCaseProvider,
      Provider<UpdateBroadcastParamsUseCase> updateBroadcastParamsUseCaseProvider,
      Provider<GetParentKeysUseCase> getParentKeysUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider,
      Provider<GetParamsByKeyUseCase> getParamsByKeyUseCaseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,
      Provider<GetDayCountVideoArchiveUseCase> getRecordStoragePeriodUseCaseProvider,
      Provider<GetPossibilityUseCase> getPossibilityUseCaseProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<GetBroadcastUseCase> getBroadcastUseCaseProvider,
      Provider<UpdateAwaKeyParamsUseCase> updateAwaKeyParamsUseCaseProvider,
      Provider<ItWorkAwaDeviceUseCase> itWorkAwaDeviceUseCaseProvider) {
    this.updateKeyParamsUseCaseProvider = updateKeyParamsUseCaseProvider;
    this.updateBroadcastParamsUseCaseProvider = updateBroadcastParamsUseCaseProvider;
    this.getParentKeysUseCaseProvider = getParentKeysUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.deleteKeysUseCaseProvider = deleteKeysUseCaseProvider;
    this.getParamsByKeyUseCaseProvider = getParamsByKeyUseCaseProvider;
    this.userManagerProvider = userManagerProvider;
    this.getLocalOptionsUseCaseProvider = getLocalOptionsUseCaseProvider;
    this.getRecordStoragePeriodUseCaseProvider = getRecordStoragePeriodUseCaseProvider;
    this.getPossibilityUseCaseProvider = getPossibilityUseCaseProvider;
    this.getKeyByCodeUseCaseProvider = getKeyByCodeUseCaseProvider;
    this.getBroadcastUseCaseProvider = getBroadcastUseCaseProvider;
    this.updateAwaKeyParamsUseCaseProvider = updateAwaKeyParamsUseCaseProvider;
    this.itWorkAwaDeviceUseCaseProvider = itWorkAwaDeviceUseCaseProvider;
  }

  @Override
  public KeyDetailViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order.
    // If any provider throws, the later ones are not called and no view model is built.
    return newInstance(updateKeyParamsUseCaseProvider.get(), updateBroadcastParamsUseCaseProvider.get(), getParentKeysUseCaseProvider.get(), logoutUseCaseProvider.get(), deleteKeysUseCaseProvider.get(), getParamsByKeyUseCaseProvider.get(), userManagerProvider.get(), getLocalOptionsUseCaseProvider.get(), getRecordStoragePeriodUseCaseProvider.get(), getPossibilityUseCaseProvider.get(), getKeyByCodeUseCaseProvider.get(), getBroadcastUseCaseProvider.get(), updateAwaKeyParamsUseCaseProvider.get(), itWorkAwaDeviceUseCaseProvider.get());
  }

  /**
   * Static route to the same constructor, taking the fourteen providers in identical order;
   * callers can use it in place of new.
   */
  public static KeyDetailViewModel_Factory create(
      Provider<UpdateKeyParamsUseCase> updateKeyParamsUseCaseProvider,
      Provider<UpdateBroadcastParamsUseCase> updateBroadcastParamsUseCaseProvider,
      Provider<GetParentKeysUseCase> getParentKeysUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider,
      Provider<GetParamsByKeyUseCase> getParamsByKeyUseCaseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,
      Provider<GetDayCountVideoArchiveUseCase> getRecordStoragePeriodUseCaseProvider,
      Provider<GetPossibilityUseCase> getPossibilityUseCaseProvider,
      Provider<GetKeyByCodeUseCase> getKeyByCodeUseCaseProvider,
      Provider<GetBroadcastUseCase> getBroadcastUseCaseProvider,
      Provider<UpdateAwaKeyParamsUseCase> updateAwaKeyParamsUseCaseProvider,
      Provider<ItWorkAwaDeviceUseCase> itWorkAwaDeviceUseCaseProvider) {
    return new KeyDetailViewModel_Factory(updateKeyParamsUseCaseProvider, updateBroadcastParamsUseCaseProvider, getParentKeysUseCaseProvider, logoutUseCaseProvider, deleteKeysUseCaseProvider, getParamsByKeyUseCaseProvider, userManagerProvider, getLocalOptionsUseCaseProvider, getRecordStoragePeriodUseCaseProvider, getPossibilityUseCaseProvider, getKeyByCodeUseCaseProvider, getBroadcastUseCaseProvider, updateAwaKeyParamsUseCaseProvider, itWorkAwaDeviceUseCaseProvider);
  }

  /**
   * Takes already resolved instances rather than providers, so callers holding the objects can
   * build the view model directly without going through get. The parameter positions mirror get's
   * argument list one to one.
   */
  public static KeyDetailViewModel newInstance(UpdateKeyParamsUseCase ukpuc,
      UpdateBroadcastParamsUseCase ubpuc, GetParentKeysUseCase gpkuc, LogoutUseCase luc,
      DeleteKeysUseCase dkuc, GetParamsByKeyUseCase gpbkuc, UserManager manager,
      GetLocalOptionsUseCase glouc, GetDayCountVideoArchiveUseCase gdcvauc,
      GetPossibilityUseCase gpuc, GetKeyByCodeUseCase gkbcuc, GetBroadcastUseCase gbuc,
      UpdateAwaKeyParamsUseCase uakpuc, ItWorkAwaDeviceUseCase iwaduc) {
    // Arguments are passed purely by position, so a reorder here or in KeyDetailViewModel's
    // constructor must be made in both places.
    return new KeyDetailViewModel(ukpuc, ubpuc, gpkuc, luc, dkuc, gpbkuc, manager, glouc, gdcvauc, gpuc, gkbcuc, gbuc, uakpuc, iwaduc);
  }
}
