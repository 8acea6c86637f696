/*
 * Builds UpdatingKeys objects for dependency injection from twelve providers: one for a user
 * manager and eleven for use cases covering keys, broadcasts, servers, options and notification
 * counts. The constructor only stores the providers and resolves none of them. Each get() call
 * pulls one value from every provider in field order and hands them to newInstance. newInstance is
 * the only place that calls the UpdatingKeys constructor, so get and any direct caller share its
 * argument order.
 */
package com.prinonex.key.ui.lists.utils;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsUseCase;
import com.prinonex.core.domain.usecase.broadcast.InsertBroadcastUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.key.GetKeysUseCase;
import com.prinonex.core.domain.usecase.key.GotUpdateUseCase;
import com.prinonex.core.domain.usecase.key.RequestUpdateUseCase;
import com.prinonex.core.domain.usecase.key.UpdateKeyOrderInDbUseCase;
import com.prinonex.core.domain.usecase.login.GetServersUseCase;
import com.prinonex.core.domain.usecase.notifications.GetCountNotificationsUseCase;
import com.prinonex.core.domain.usecase.option.GetAllOptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatingKeys_Factory implements Factory<UpdatingKeys> {
  /**
   * Each field keeps a provider rather than a resolved value, so the dependency is fetched again
   * on every get() call. Whether that yields a shared object or a fresh one is decided by the
   * provider's own binding, not here.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<GetKeysUseCase> getKeysUseCaseProvider;

  private final Provider<GotUpdateUseCase> gotUpdateUseCaseProvider;

  private final Provider<GetServersUseCase> getServersUseCaseProvider;

  private final Provider<GetBroadcastsUseCase> getBroadcastsUseCaseProvider;

  private final Provider<GetAllOptionsUseCase> getAllOptionsUseCaseProvider;

  private final Provider<RequestUpdateUseCase> requestUpdateUseCaseProvider;

  private final Provider<InsertBroadcastUseCase> insertBroadcastUseCaseProvider;

  private final Provider<UpdateKeyOrderInDbUseCase> updateKeyOrderInDbUseCaseProvider;

  private final Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider;

  private final Provider<GetCountNotificationsUseCase> getCountNotificationsUseCaseProvider;

  private final Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider;

  /**
   * Stores the twelve providers in parameter order without calling any of them, so creating the
   * factory builds nothing. A null provider is not rejected here and would only surface when get()
   * calls it.
   */
  public UpdatingKeys_Factory(Provider<UserManager> userManagerProvider,
      Provider<GetKeysUseCase> getKeysUseCaseProvider,
      Provider<GotUpdateUseCase> gotUpdateUseCaseProvider,
      Provider<GetServersUseCase> getServersUseCaseProvider,
      Provider<GetBroadcastsUseCase> getBroadcastsUseCaseProvider,
      Provider<GetAllOptionsUseCase> getAllOptionsUseCaseProvider,
      Provider<RequestUpdateUseCase> requestUpdateUseCaseProvider,
      Provider<InsertBroadcastUseCase> insertBroadcastUseCaseProvider,
      Provider<UpdateKeyOrderInDbUseCase> updateKeyOrderInDbUseCaseProvider,
      Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider,
      Provider<GetCountNotificationsUseCase> getCountNotificationsUseCaseProvider,
      Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.getKeysUseCaseProvider = getKeysUseCaseProvider;
    this.gotUpdateUseCaseProvider = gotUpdateUseCaseProvider;
    this.getServersUseCaseProvider = getServersUseCaseProvider;
    this.getBroadcastsUseCaseProvider = getBroadcastsUseCaseProvider;
    this.getAllOptionsUseCaseProvider = getAllOptionsUseCaseProvider;
    this.requestUpdateUseCaseProvider = requestUpdateUseCaseProvider;
    this.insertBroadcastUseCaseProvider = insertBroadcastUseCaseProvider;
    this.updateKeyOrderInDbUseCaseProvider = updateKeyOrderInDbUseCaseProvider;
    this.deleteKeyByCodeKeyUseCaseProvider = deleteKeyByCodeKeyUseCaseProvider;
    this.getCountNotificationsUseCaseProvider = getCountNotificationsUseCaseProvider;
    this.deleteBroadcastByCodeKeyUseCaseProvider = deleteBroadcastByCodeKeyUseCaseProvider;
  }

  @Override
  public UpdatingKeys get() {
    // Every call constructs a new UpdatingKeys, because newInstance always uses new. The providers
    // are called left to right, so if one throws, the later ones never run and no object is
    // returned.
    return newInstance(userManagerProvider.get(), getKeysUseCaseProvider.get(), gotUpdateUseCaseProvider.get(), getServersUseCaseProvider.get(), getBroadcastsUseCaseProvider.get(), getAllOptionsUseCaseProvider.get(), requestUpdateUseCaseProvider.get(), insertBroadcastUseCaseProvider.get(), updateKeyOrderInDbUseCaseProvider.get(), deleteKeyByCodeKeyUseCaseProvider.get(), getCountNotificationsUseCaseProvider.get(), deleteBroadcastByCodeKeyUseCaseProvider.get());
  }

  /**
   * Static entry point taking the same parameters in the same order as the constructor. It adds no
   * caching, so two calls give two independent factories over the same providers.
   */
  public static UpdatingKeys_Factory create(Provider<UserManager> userManagerProvider,
      Provider<GetKeysUseCase> getKeysUseCaseProvider,
      Provider<GotUpdateUseCase> gotUpdateUseCaseProvider,
      Provider<GetServersUseCase> getServersUseCaseProvider,
      Provider<GetBroadcastsUseCase> getBroadcastsUseCaseProvider,
      Provider<GetAllOptionsUseCase> getAllOptionsUseCaseProvider,
      Provider<RequestUpdateUseCase> requestUpdateUseCaseProvider,
      Provider<InsertBroadcastUseCase> insertBroadcastUseCaseProvider,
      Provider<UpdateKeyOrderInDbUseCase> updateKeyOrderInDbUseCaseProvider,
      Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider,
      Provider<GetCountNotificationsUseCase> getCountNotificationsUseCaseProvider,
      Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider) {
    return new UpdatingKeys_Factory(userManagerProvider, getKeysUseCaseProvider, gotUpdateUseCaseProvider, getServersUseCaseProvider, getBroadcastsUseCaseProvider, getAllOptionsUseCaseProvider, requestUpdateUseCaseProvider, insertBroadcastUseCaseProvider, updateKeyOrderInDbUseCaseProvider, deleteKeyByCodeKeyUseCaseProvider, getCountNotificationsUseCaseProvider, deleteBroadcastByCodeKeyUseCaseProvider);
  }

  /**
   * Lets a caller build UpdatingKeys from values it already holds, without wrapping them in
   * providers. Arguments pass straight through by position, so this order must match the
   * UpdatingKeys constructor.
   */
  public static UpdatingKeys newInstance(UserManager userManager, GetKeysUseCase gkuc,
      GotUpdateUseCase guuc, GetServersUseCase gsuc, GetBroadcastsUseCase gbuc,
      GetAllOptionsUseCase gaouc, RequestUpdateUseCase ruuc, InsertBroadcastUseCase ibuc,
      UpdateKeyOrderInDbUseCase ukoiduc, DeleteKeyByCodeKeyUseCase dkbckuc,
      GetCountNotificationsUseCase gcnuc, DeleteBroadcastByCodeKeyUseCase dbbckuc) {
    return new UpdatingKeys(userManager, gkuc, guuc, gsuc, gbuc, gaouc, ruuc, ibuc, ukoiduc, dkbckuc, gcnuc, dbbckuc);
  }
}
