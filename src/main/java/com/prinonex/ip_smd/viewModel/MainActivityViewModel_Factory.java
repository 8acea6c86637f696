/*
 * Builds MainActivityViewModel instances from fifteen providers, one per constructor argument. The
 * constructor or create only stores the providers; each call to get then pulls a value from every
 * provider and hands them, in a fixed order, to newInstance, which calls the view model's
 * constructor. Whether a dependency is new or shared across calls depends on how each provider is
 * bound, not on this class. Every parameter has a distinct type, so a mismatch between the order
 * here and the view model constructor shows up at compile time rather than as swapped values at
 * run time.
 */
package com.prinonex.ip_smd.viewModel;

import com.prinonex.core.data.local.source.LocalDataSource;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastsUseCase;
import com.prinonex.core.domain.usecase.key.DeleteKeysUseCase;
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase;
import com.prinonex.core.domain.usecase.key.SendLogsUseCase;
import com.prinonex.core.domain.usecase.login.LogoutUseCase;
import com.prinonex.core.domain.usecase.notifications.DeleteAllNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetAllNotificationIdsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetUnreadNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.InsertNotificationUseCase;
import com.prinonex.core.domain.usecase.option.DeleteAllOptionsUseCase;
import com.prinonex.core.util.CacheManager;
import com.prinonex.core.util.CriticalityHandling;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so a view model is obtained by calling get; the factory caches no
 * view model, so each get builds a new one.
 */
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * Providers are stored instead of resolved values, so no dependency is created when the factory
   * is built, only when get runs.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<CriticalityHandling> criticalityHandlingProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<SendLogsUseCase> sendLogsUseCaseProvider;

  private final Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider;

  private final Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider;

  /**
   * Named deleteOptionsUseCaseProvider although it supplies DeleteAllOptionsUseCase; it feeds the
   * ninth constructor argument.
   */
  private final Provider<DeleteAllOptionsUseCase> deleteOptionsUseCaseProvider;

  private final Provider<GotNotificationUseCase> gotNotificationUseCaseProvider;

  private final Provider<DeleteBroadcastsUseCase> deleteBroadcastsUseCaseProvider;

  /**
   * Supplies InsertNotificationUseCase under the plural name insertNotificationsUseCaseProvider,
   * as the twelfth argument.
   */
  private final Provider<InsertNotificationUseCase> insertNotificationsUseCaseProvider;

  private final Provider<GetUnreadNotificationUseCase> getUnreadNotificationUseCaseProvider;

  /**
   * Supplies GetAllNotificationIdsUseCase under the name getAllNotificationsIdsUseCaseProvider, as
   * the fourteenth argument.
   */
  private final Provider<GetAllNotificationIdsUseCase> getAllNotificationsIdsUseCaseProvider;

  private final Provider<DeleteAllNotificationsUseCase> deleteAllNotificationsUseCaseProvider;

  /**
   * Stores each provider without calling it, so a null provider is not detected here and only
   * fails with a NullPointerException when get dereferences it.
   */
  public MainActivityViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<CriticalityHandling> criticalityHandlingProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<SendLogsUseCase> sendLogsUseCaseProvider,
      Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider,
      Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider,
      Provider<DeleteAllOptionsUseCase> deleteOptionsUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider,
      Provider<DeleteBroadcastsUseCase> deleteBroadcastsUseCaseProvider,
      Provider<InsertNotificationUseCase> insertNotificationsUseCaseProvider,
      Provider<GetUnreadNotificationUseCase> getUnreadNotificationUseCaseProvider,
      Provider<GetAllNotificationIdsUseCase> getAllNotificationsIdsUseCaseProvider,
      Provider<DeleteAllNotificationsUseCase> deleteAllNotificationsUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.criticalityHandlingProvider = criticalityHandlingProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.sendLogsUseCaseProvider = sendLogsUseCaseProvider;
    this.deleteLogsUseCaseProvider = deleteLogsUseCaseProvider;
    this.deleteKeysUseCaseProvider = deleteKeysUseCaseProvider;
    this.deleteOptionsUseCaseProvider = deleteOptionsUseCaseProvider;
    this.gotNotificationUseCaseProvider = gotNotificationUseCaseProvider;
    this.deleteBroadcastsUseCaseProvider = deleteBroadcastsUseCaseProvider;
    this.insertNotificationsUseCaseProvider = insertNotificationsUseCaseProvider;
    this.getUnreadNotificationUseCaseProvider = getUnreadNotificationUseCaseProvider;
    this.getAllNotificationsIdsUseCaseProvider = getAllNotificationsIdsUseCaseProvider;
    this.deleteAllNotificationsUseCaseProvider = deleteAllNotificationsUseCaseProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Java evaluates the arguments left to right, so the providers are resolved in declaration
    // order from userManager to deleteAllNotifications; if one throws, the later providers are not
    // called and no view model is built.
    return newInstance(userManagerProvider.get(), cacheManagerProvider.get(), criticalityHandlingProvider.get(), logoutUseCaseProvider.get(), localDataSourceProvider.get(), sendLogsUseCaseProvider.get(), deleteLogsUseCaseProvider.get(), deleteKeysUseCaseProvider.get(), deleteOptionsUseCaseProvider.get(), gotNotificationUseCaseProvider.get(), deleteBroadcastsUseCaseProvider.get(), insertNotificationsUseCaseProvider.get(), getUnreadNotificationUseCaseProvider.get(), getAllNotificationsIdsUseCaseProvider.get(), deleteAllNotificationsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same fifteen parameters in the same order; it
   * adds no checks or caching, so each call returns a new factory object.
   */
  public static MainActivityViewModel_Factory create(
      Provider<UserManager> userManagerProvider, Provider<CacheManager> cacheManagerProvider,
      Provider<CriticalityHandling> criticalityHandlingProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<SendLogsUseCase> sendLogsUseCaseProvider,
      Provider<DeleteLogsUseCase> deleteLogsUseCaseProvider,
      Provider<DeleteKeysUseCase> deleteKeysUseCaseProvider,
      Provider<DeleteAllOptionsUseCase> deleteOptionsUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider,
      Provider<DeleteBroadcastsUseCase> deleteBroadcastsUseCaseProvider,
      Provider<InsertNotificationUseCase> insertNotificationsUseCaseProvider,
      Provider<GetUnreadNotificationUseCase> getUnreadNotificationUseCaseProvider,
      Provider<GetAllNotificationIdsUseCase> getAllNotificationsIdsUseCaseProvider,
      Provider<DeleteAllNotificationsUseCase> deleteAllNotificationsUseCaseProvider) {
    return new MainActivityViewModel_Factory(userManagerProvider, cacheManagerProvider, criticalityHandlingProvider, logoutUseCaseProvider, localDataSourceProvider, sendLogsUseCaseProvider, deleteLogsUseCaseProvider, deleteKeysUseCaseProvider, deleteOptionsUseCaseProvider, gotNotificationUseCaseProvider, deleteBroadcastsUseCaseProvider, insertNotificationsUseCaseProvider, getUnreadNotificationUseCaseProvider, getAllNotificationsIdsUseCaseProvider, deleteAllNotificationsUseCaseProvider);
  }

  /**
   * Builds a view model from values that are already resolved, bypassing the providers; get ends
   * here, so any change to how the view model is constructed from its dependencies needs to be
   * made in this one place.
   */
  public static MainActivityViewModel newInstance(UserManager userManager,
      CacheManager cacheManager, CriticalityHandling criticalityHandling,
      LogoutUseCase logoutUseCase, LocalDataSource localDataSource, SendLogsUseCase sendLogsUseCase,
      DeleteLogsUseCase deleteLogsUseCase, DeleteKeysUseCase deleteKeysUseCase,
      DeleteAllOptionsUseCase deleteOptionsUseCase, GotNotificationUseCase gotNotificationUseCase,
      DeleteBroadcastsUseCase deleteBroadcastsUseCase,
      InsertNotificationUseCase insertNotificationsUseCase,
      GetUnreadNotificationUseCase getUnreadNotificationUseCase,
      GetAllNotificationIdsUseCase getAllNotificationsIdsUseCase,
      DeleteAllNotificationsUseCase deleteAllNotificationsUseCase) {
    // Calls MainActivityViewModel's constructor directly, which works here because that class is
    // in the same package, com.prinonex.ip_smd.viewModel.
    return new MainActivityViewModel(userManager, cacheManager, criticalityHandling, logoutUseCase, localDataSource, sendLogsUseCase, deleteLogsUseCase, deleteKeysUseCase, deleteOptionsUseCase, gotNotificationUseCase, deleteBroadcastsUseCase, insertNotificationsUseCase, getUnreadNotificationUseCase, getAllNotificationsIdsUseCase, deleteAllNotificationsUseCase);
  }
}
