/*
 * Builds NotificationCenterViewModel objects for Dagger from fifteen providers, one for each
 * constructor dependency. The constructor or create only stores them. Each get() takes one value
 * from every provider and passes them in a fixed order to newInstance, which calls the view model
 * constructor. newInstance can also be called directly with objects already at hand, which skips
 * the providers.
 */
package com.prinonex.key.ui.notifications.viewmodel;

import com.prinonex.core.data.local.source.LocalDataSource;
import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.broadcast.GetVideoFileUseCase;
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase;
import com.prinonex.core.domain.usecase.notifications.DeleteNotificationByIdUseCase;
import com.prinonex.core.domain.usecase.notifications.GetAllNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetNonViewedNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.GetPdfFileUseCase;
import com.prinonex.core.domain.usecase.notifications.GetPhotoFileUseCase;
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.InsertNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.SetDownloadedNotificationUseCase;
import com.prinonex.core.domain.usecase.notifications.UpdateViewNotificationUseCase;
import com.prinonex.core.util.CacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCenterViewModel_Factory implements Factory<NotificationCenterViewModel> {
  /**
   * Providers are kept instead of values, so nothing resolves until get() runs. Whether each call
   * gets a new or a shared object depends on the scope of that binding elsewhere, not on this
   * class.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;

  private final Provider<GetNonViewedNotificationsUseCase> getNonViewedNotificationsUseCaseProvider;

  private final Provider<UpdateViewNotificationUseCase> updateViewNotificationUseCaseProvider;

  private final Provider<SetDownloadedNotificationUseCase> setDownloadedNotificationUseCaseProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<GetVideoFileUseCase> getVideoFileUseCaseProvider;

  private final Provider<GetAllNotificationsUseCase> getAllNotificationsUseCaseProvider;

  private final Provider<InsertNotificationUseCase> insertNotificationUseCaseProvider;

  private final Provider<GotNotificationUseCase> gotNotificationUseCaseProvider;

  private final Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider;

  private final Provider<GetPhotoFileUseCase> getPhotoFileUseCaseProvider;

  private final Provider<GetPdfFileUseCase> getPdfFileUseCaseProvider;

  private final Provider<DeleteNotificationByIdUseCase> deleteNotificationByIdUseCaseProvider;

  /**
   * The name says cacheCleaner but the provider yields a CacheManager. It is passed as the last
   * constructor argument, and only its type and position matter to the wiring.
   */
  private final Provider<CacheManager> cacheCleanerProvider;

  /**
   * Stores the fifteen providers without calling or checking them. A dependency that cannot be
   * built therefore fails only when get() is first called.
   */
  public NotificationCenterViewModel_Factory(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<GetNonViewedNotificationsUseCase> getNonViewedNotificationsUseCaseProvider,
      Provider<UpdateViewNotificationUseCase> updateViewNotificationUseCaseProvider,
      Provider<SetDownloadedNotificationUseCase> setDownloadedNotificationUseCaseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<GetVideoFileUseCase> getVideoFileUseCaseProvider,
      Provider<GetAllNotificationsUseCase> getAllNotificationsUseCaseProvider,
      Provider<InsertNotificationUseCase> insertNotificationUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider,
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<GetPhotoFileUseCase> getPhotoFileUseCaseProvider,
      Provider<GetPdfFileUseCase> getPdfFileUseCaseProvider,
      Provider<DeleteNotificationByIdUseCase> deleteNotificationByIdUseCaseProvider,
      Provider<CacheManager> cacheCleanerProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
    this.getNonViewedNotificationsUseCaseProvider = getNonViewedNotificationsUseCaseProvider;
    this.updateViewNotificationUseCaseProvider = updateViewNotificationUseCaseProvider;
    this.setDownloadedNotificationUseCaseProvider = setDownloadedNotificationUseCaseProvider;
    this.userManagerProvider = userManagerProvider;
    this.getVideoFileUseCaseProvider = getVideoFileUseCaseProvider;
    this.getAllNotificationsUseCaseProvider = getAllNotificationsUseCaseProvider;
    this.insertNotificationUseCaseProvider = insertNotificationUseCaseProvider;
    this.gotNotificationUseCaseProvider = gotNotificationUseCaseProvider;
    this.getKeyByCodeMpUseCaseProvider = getKeyByCodeMpUseCaseProvider;
    this.getPhotoFileUseCaseProvider = getPhotoFileUseCaseProvider;
    this.getPdfFileUseCaseProvider = getPdfFileUseCaseProvider;
    this.deleteNotificationByIdUseCaseProvider = deleteNotificationByIdUseCaseProvider;
    this.cacheCleanerProvider = cacheCleanerProvider;
  }

  @Override
  public NotificationCenterViewModel get() {
    // Asks each provider once, from left to right, in the view model's constructor order. If any
    // provider throws, the exception escapes and no view model is made. A successful call always
    // returns a new NotificationCenterViewModel, because newInstance uses new.
    return newInstance(localDataSourceProvider.get(), getNotificationsUseCaseProvider.get(), getNonViewedNotificationsUseCaseProvider.get(), updateViewNotificationUseCaseProvider.get(), setDownloadedNotificationUseCaseProvider.get(), userManagerProvider.get(), getVideoFileUseCaseProvider.get(), getAllNotificationsUseCaseProvider.get(), insertNotificationUseCaseProvider.get(), gotNotificationUseCaseProvider.get(), getKeyByCodeMpUseCaseProvider.get(), getPhotoFileUseCaseProvider.get(), getPdfFileUseCaseProvider.get(), deleteNotificationByIdUseCaseProvider.get(), cacheCleanerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. Unlike the argument-free key
   * factory's create, it builds a new factory on every call rather than sharing one.
   */
  public static NotificationCenterViewModel_Factory create(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<GetNonViewedNotificationsUseCase> getNonViewedNotificationsUseCaseProvider,
      Provider<UpdateViewNotificationUseCase> updateViewNotificationUseCaseProvider,
      Provider<SetDownloadedNotificationUseCase> setDownloadedNotificationUseCaseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<GetVideoFileUseCase> getVideoFileUseCaseProvider,
      Provider<GetAllNotificationsUseCase> getAllNotificationsUseCaseProvider,
      Provider<InsertNotificationUseCase> insertNotificationUseCaseProvider,
      Provider<GotNotificationUseCase> gotNotificationUseCaseProvider,
      Provider<GetKeyByCodeMpUseCase> getKeyByCodeMpUseCaseProvider,
      Provider<GetPhotoFileUseCase> getPhotoFileUseCaseProvider,
      Provider<GetPdfFileUseCase> getPdfFileUseCaseProvider,
      Provider<DeleteNotificationByIdUseCase> deleteNotificationByIdUseCaseProvider,
      Provider<CacheManager> cacheCleanerProvider) {
    return new NotificationCenterViewModel_Factory(localDataSourceProvider, getNotificationsUseCaseProvider, getNonViewedNotificationsUseCaseProvider, updateViewNotificationUseCaseProvider, setDownloadedNotificationUseCaseProvider, userManagerProvider, getVideoFileUseCaseProvider, getAllNotificationsUseCaseProvider, insertNotificationUseCaseProvider, gotNotificationUseCaseProvider, getKeyByCodeMpUseCaseProvider, getPhotoFileUseCaseProvider, getPdfFileUseCaseProvider, deleteNotificationByIdUseCaseProvider, cacheCleanerProvider);
  }

  /**
   * Takes resolved objects instead of providers, so the view model can be built without Dagger,
   * for example in a test. Arguments are passed by position and must match the
   * NotificationCenterViewModel constructor. The fifteen types are all distinct, so a swapped pair
   * would not compile.
   */
  public static NotificationCenterViewModel newInstance(LocalDataSource localDataSource,
      GetNotificationsUseCase getNotificationsUseCase,
      GetNonViewedNotificationsUseCase getNonViewedNotificationsUseCase,
      UpdateViewNotificationUseCase updateViewNotificationUseCase,
      SetDownloadedNotificationUseCase setDownloadedNotificationUseCase, UserManager userManager,
      GetVideoFileUseCase getVideoFileUseCase, GetAllNotificationsUseCase getAllNotificationsUseCase,
      InsertNotificationUseCase insertNotificationUseCase,
      GotNotificationUseCase gotNotificationUseCase, GetKeyByCodeMpUseCase getKeyByCodeMpUseCase,
      GetPhotoFileUseCase getPhotoFileUseCase, GetPdfFileUseCase getPdfFileUseCase,
      DeleteNotificationByIdUseCase deleteNotificationByIdUseCase, CacheManager cacheCleaner) {
    return new NotificationCenterViewModel(localDataSource, getNotificationsUseCase, getNonViewedNotificationsUseCase, updateViewNotificationUseCase, setDownloadedNotificationUseCase, userManager, getVideoFileUseCase, getAllNotificationsUseCase, insertNotificationUseCase, gotNotificationUseCase, getKeyByCodeMpUseCase, getPhotoFileUseCase, getPdfFileUseCase, deleteNotificationByIdUseCase, cacheCleaner);
  }
}
