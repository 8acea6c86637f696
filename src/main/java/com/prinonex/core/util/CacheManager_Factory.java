/*
 * Supplies CacheManager objects to the Dagger graph. The constructor keeps one Provider for each
 * of the four dependencies. Each get() call pulls a value from every provider and hands them to
 * newInstance, which calls the CacheManager constructor. create() and the public constructor build
 * the same factory, and newInstance lets a caller that already holds the dependencies skip the
 * providers.
 */
package com.prinonex.core.util;

import android.content.Context;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.notifications.GetNotificationsUseCase;
import com.prinonex.core.domain.usecase.notifications.SetDownloadedNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;

  /**
   * Its value goes fourth to the CacheManager constructor, so the order of provider arguments here
   * must match that constructor's parameter order.
   */
  private final Provider<SetDownloadedNotificationUseCase> setDownloadNotificationsUseCaseProvider;

  public CacheManager_Factory(Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<SetDownloadedNotificationUseCase> setDownloadNotificationsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
    this.setDownloadNotificationsUseCaseProvider = setDownloadNotificationsUseCaseProvider;
  }

  @Override
  public CacheManager get() {
    // The providers are read on every call, in parameter order, and nothing is stored here, so any
    // reuse of instances comes from the providers themselves.
    return newInstance(contextProvider.get(), userManagerProvider.get(), getNotificationsUseCaseProvider.get(), setDownloadNotificationsUseCaseProvider.get());
  }

  public static CacheManager_Factory create(Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider,
      Provider<SetDownloadedNotificationUseCase> setDownloadNotificationsUseCaseProvider) {
    return new CacheManager_Factory(contextProvider, userManagerProvider, getNotificationsUseCaseProvider, setDownloadNotificationsUseCaseProvider);
  }

  public static CacheManager newInstance(Context context, UserManager userManager,
      GetNotificationsUseCase getNotificationsUseCase,
      SetDownloadedNotificationUseCase setDownloadNotificationsUseCase) {
    // Called by get() and usable directly.
    return new CacheManager(context, userManager, getNotificationsUseCase, setDownloadNotificationsUseCase);
  }
}
