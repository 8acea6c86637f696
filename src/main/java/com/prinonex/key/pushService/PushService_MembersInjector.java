/*
 * Fills the dependency fields of an existing PushService rather than constructing one. create
 * stores fifteen providers; injectMembers then calls get() on each, in a fixed order, and passes
 * each result to a matching static setter that writes straight into a PushService field. The
 * setters are public and static, so a caller holding ready objects can set a single field without
 * a provider. They only compile while those PushService fields stay visible to this package.
 */
package com.prinonex.key.pushService;

import com.prinonex.core.data.local.source.LocalDataSource;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastNew;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsUseCase;
import com.prinonex.core.domain.usecase.broadcast.InsertBroadcastUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase;
import com.prinonex.core.domain.usecase.key.GetKeysNewPushUseCase;
import com.prinonex.core.domain.usecase.key.GetKeysUseCase;
import com.prinonex.core.domain.usecase.key.GotUpdateUseCase;
import com.prinonex.core.domain.usecase.key.RequestUpdateUseCase;
import com.prinonex.core.domain.usecase.login.GetServersUseCase;
import com.prinonex.core.domain.usecase.notifications.GetCountNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase;
import com.prinonex.core.domain.usecase.option.GetAllOptionsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushService_MembersInjector implements MembersInjector<PushService> {
  /**
   * Each provider backs one PushService field and is read afresh on every injectMembers call, so
   * whether two services share an object depends on the provider, not on this class.
   */
  private final Provider<RequestUpdateUseCase> requestUpdateUseCaseProvider;

  private final Provider<GotNotificationUseCase> gotNotificationUseCaseProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<GetKeysUseCase> getKeysUseCaseProvider;

  private final Provider<GetKeysNewPushUseCase> getKeysNewPushProvider;

  private final Provider<GetBroadcastsUseCase> getBroadcastsUseCaseProvider;

  private final Provider<GetBroadcastNew> getBroadcastNewProvider;

  private final Provider<GetServersUseCase> getServersUseCaseProvider;

  private final Provider<GetAllOptionsUseCase> getAllOptionsUseCaseProvider;

  private final Provider<GetCountNotificationsUseCase> getCountNotificationsUseCaseProvider;

  private final Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<GotUpdateUseCase> gotUpdateUseCaseProvider;

  private final Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider;

  private final Provider<InsertBroadcastUseCase> insertBroadcastUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the injector creates no use cases. A
   * null provider is accepted here and only fails later, with a NullPointerException, when
   * injectMembers calls get() on it.
   */
  public PushService_MembersInjector(Provider<RequestUpdateUseCase> requestUpdateUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<GetKeysUseCase> getKeysUseCaseProvider,
      Provider<GetKeysNewPushUseCase> getKeysNewPushProvider,
      Provider<GetBroadcastsUseCase> getBroadcastsUseCaseProvider,
      Provider<GetBroadcastNew> getBroadcastNewProvider,
      Provider<GetServersUseCase> getServersUseCaseProvider,
      Provider<GetAllOptionsUseCase> getAllOptionsUseCaseProvider,
      Provider<GetCountNotificationsUseCase> getCountNotificationsUseCaseProvider,
      Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider,
      Provider<UserManager> userManagerProvider, Provider<GotUpdateUseCase> gotUpdateUseCaseProvider,
      Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider,
      Provider<InsertBroadcastUseCase> insertBroadcastUseCaseProvider) {
    this.requestUpdateUseCaseProvider = requestUpdateUseCaseProvider;
    this.gotNotificationUseCaseProvider = gotNotificationUseCaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.getKeysUseCaseProvider = getKeysUseCaseProvider;
    this.getKeysNewPushProvider = getKeysNewPushProvider;
    this.getBroadcastsUseCaseProvider = getBroadcastsUseCaseProvider;
    this.getBroadcastNewProvider = getBroadcastNewProvider;
    this.getServersUseCaseProvider = getServersUseCaseProvider;
    this.getAllOptionsUseCaseProvider = getAllOptionsUseCaseProvider;
    this.getCountNotificationsUseCaseProvider = getCountNotificationsUseCaseProvider;
    this.deleteKeyByCodeKeyUseCaseProvider = deleteKeyByCodeKeyUseCaseProvider;
    this.userManagerProvider = userManagerProvider;
    this.gotUpdateUseCaseProvider = gotUpdateUseCaseProvider;
    this.deleteBroadcastByCodeKeyUseCaseProvider = deleteBroadcastByCodeKeyUseCaseProvider;
    this.insertBroadcastUseCaseProvider = insertBroadcastUseCaseProvider;
  }

  public static MembersInjector<PushService> create(
      Provider<RequestUpdateUseCase> requestUpdateUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<GetKeysUseCase> getKeysUseCaseProvider,
      Provider<GetKeysNewPushUseCase> getKeysNewPushProvider,
      Provider<GetBroadcastsUseCase> getBroadcastsUseCaseProvider,
      Provider<GetBroadcastNew> getBroadcastNewProvider,
      Provider<GetServersUseCase> getServersUseCaseProvider,
      Provider<GetAllOptionsUseCase> getAllOptionsUseCaseProvider,
      Provider<GetCountNotificationsUseCase> getCountNotificationsUseCaseProvider,
      Provider<DeleteKeyByCodeKeyUseCase> deleteKeyByCodeKeyUseCaseProvider,
      Provider<UserManager> userManagerProvider, Provider<GotUpdateUseCase> gotUpdateUseCaseProvider,
      Provider<DeleteBroadcastByCodeKeyUseCase> deleteBroadcastByCodeKeyUseCaseProvider,
      Provider<InsertBroadcastUseCase> insertBroadcastUseCaseProvider) {
    // Argument order matches the constructor. Each of the fifteen provider types is distinct, so
    // swapping two arguments fails to compile instead of filling the wrong field.
    return new PushService_MembersInjector(requestUpdateUseCaseProvider, gotNotificationUseCaseProvider, localDataSourceProvider, getKeysUseCaseProvider, getKeysNewPushProvider, getBroadcastsUseCaseProvider, getBroadcastNewProvider, getServersUseCaseProvider, getAllOptionsUseCaseProvider, getCountNotificationsUseCaseProvider, deleteKeyByCodeKeyUseCaseProvider, userManagerProvider, gotUpdateUseCaseProvider, deleteBroadcastByCodeKeyUseCaseProvider, insertBroadcastUseCaseProvider);
  }

  /**
   * Must run before PushService touches any of these fields, which stay null until then. If a
   * provider throws, the fields set by earlier steps keep their values and the later ones stay
   * unset, so the order below decides which fields a partial failure leaves filled.
   */
  @Override
  public void injectMembers(PushService instance) {
    // For example, an exception from localDataSourceProvider.get() two steps below leaves only
    // requestUpdateUseCase and gotNotificationUseCase set.
    injectRequestUpdateUseCase(instance, requestUpdateUseCaseProvider.get());
    injectGotNotificationUseCase(instance, gotNotificationUseCaseProvider.get());
    injectLocalDataSource(instance, localDataSourceProvider.get());
    injectGetKeysUseCase(instance, getKeysUseCaseProvider.get());
    injectGetKeysNewPush(instance, getKeysNewPushProvider.get());
    injectGetBroadcastsUseCase(instance, getBroadcastsUseCaseProvider.get());
    injectGetBroadcastNew(instance, getBroadcastNewProvider.get());
    injectGetServersUseCase(instance, getServersUseCaseProvider.get());
    injectGetAllOptionsUseCase(instance, getAllOptionsUseCaseProvider.get());
    injectGetCountNotificationsUseCase(instance, getCountNotificationsUseCaseProvider.get());
    injectDeleteKeyByCodeKeyUseCase(instance, deleteKeyByCodeKeyUseCaseProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectGotUpdateUseCase(instance, gotUpdateUseCaseProvider.get());
    injectDeleteBroadcastByCodeKeyUseCase(instance, deleteBroadcastByCodeKeyUseCaseProvider.get());
    injectInsertBroadcastUseCase(instance, insertBroadcastUseCaseProvider.get());
  }

  /**
   * This is a plain field assignment with no null check. A second call replaces the earlier value,
   * so calling this after injectMembers overrides what the provider gave.
   */
  public static void injectRequestUpdateUseCase(PushService instance,
      RequestUpdateUseCase requestUpdateUseCase) {
    instance.requestUpdateUseCase = requestUpdateUseCase;
  }

  public static void injectGotNotificationUseCase(PushService instance,
      GotNotificationUseCase gotNotificationUseCase) {
    instance.gotNotificationUseCase = gotNotificationUseCase;
  }

  /**
   * Writes the LocalDataSource reference itself, so PushService and any other holder of that
   * object share the same instance.
   */
  public static void injectLocalDataSource(PushService instance,
      LocalDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }

  public static void injectGetKeysUseCase(PushService instance, GetKeysUseCase getKeysUseCase) {
    instance.getKeysUseCase = getKeysUseCase;
  }

  /**
   * The field is named getKeysNewPush, without the UseCase suffix its type carries, so searches
   * for the field must use the shorter name.
   */
  public static void injectGetKeysNewPush(PushService instance,
      GetKeysNewPushUseCase getKeysNewPush) {
    instance.getKeysNewPush = getKeysNewPush;
  }

  public static void injectGetBroadcastsUseCase(PushService instance,
      GetBroadcastsUseCase getBroadcastsUseCase) {
    instance.getBroadcastsUseCase = getBroadcastsUseCase;
  }

  /**
   * GetBroadcastNew is passed through unchanged; this setter is the only place in this class that
   * writes the getBroadcastNew field.
   */
  public static void injectGetBroadcastNew(PushService instance,
      GetBroadcastNew getBroadcastNew) {
    instance.getBroadcastNew = getBroadcastNew;
  }

  public static void injectGetServersUseCase(PushService instance,
      GetServersUseCase getServersUseCase) {
    instance.getServersUseCase = getServersUseCase;
  }

  /**
   * The PushService argument must be non-null here, as in every setter, or the assignment throws a
   * NullPointerException.
   */
  public static void injectGetAllOptionsUseCase(PushService instance,
      GetAllOptionsUseCase getAllOptionsUseCase) {
    instance.getAllOptionsUseCase = getAllOptionsUseCase;
  }

  public static void injectGetCountNotificationsUseCase(PushService instance,
      GetCountNotificationsUseCase getCountNotificationsUseCase) {
    instance.getCountNotificationsUseCase = getCountNotificationsUseCase;
  }

  /**
   * Pairs with injectDeleteBroadcastByCodeKeyUseCase further down; injectMembers sets this key
   * deletion use case eleventh, three steps before the broadcast one.
   */
  public static void injectDeleteKeyByCodeKeyUseCase(PushService instance,
      DeleteKeyByCodeKeyUseCase deleteKeyByCodeKeyUseCase) {
    instance.deleteKeyByCodeKeyUseCase = deleteKeyByCodeKeyUseCase;
  }

  /**
   * Takes a UserManager object directly, so a test can set a replacement without building a
   * provider.
   */
  public static void injectUserManager(PushService instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * injectMembers calls this with gotUpdateUseCaseProvider.get(), and the reference passed in is
   * stored as is, with no copy.
   */
  public static void injectGotUpdateUseCase(PushService instance, GotUpdateUseCase gotUpdateUseCase) {
    instance.gotUpdateUseCase = gotUpdateUseCase;
  }

  public static void injectDeleteBroadcastByCodeKeyUseCase(PushService instance,
      DeleteBroadcastByCodeKeyUseCase deleteBroadcastByCodeKeyUseCase) {
    instance.deleteBroadcastByCodeKeyUseCase = deleteBroadcastByCodeKeyUseCase;
  }

  /**
   * This is the last step of injectMembers; once this assignment runs, all fifteen fields have
   * been written in that call.
   */
  public static void injectInsertBroadcastUseCase(PushService instance,
      InsertBroadcastUseCase insertBroadcastUseCase) {
    instance.insertBroadcastUseCase = insertBroadcastUseCase;
  }
}
