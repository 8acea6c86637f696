/*
 * Builds CacheSettingsViewModel instances for the dependency graph. The factory holds one provider
 * per constructor argument, and get() asks each provider for a value and passes the values on
 * through newInstance.
 */
package com.prinonex.key.ui.cache.viewmodel;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.util.CacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheSettingsViewModel_Factory implements Factory<CacheSettingsViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public CacheSettingsViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Each call asks both providers again and returns a new view model, so whether the user and
   * cache managers are shared depends on the providers' own scoping.
   */
  @Override
  public CacheSettingsViewModel get() {
    return newInstance(userManagerProvider.get(), cacheManagerProvider.get());
  }

  public static CacheSettingsViewModel_Factory create(
      Provider<UserManager> userManagerProvider, Provider<CacheManager> cacheManagerProvider) {
    return new CacheSettingsViewModel_Factory(userManagerProvider, cacheManagerProvider);
  }

  public static CacheSettingsViewModel newInstance(UserManager userManager,
      CacheManager cacheManager) {
    return new CacheSettingsViewModel(userManager, cacheManager);
  }
}
