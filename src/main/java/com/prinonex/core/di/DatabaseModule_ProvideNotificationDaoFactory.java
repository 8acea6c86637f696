/*
 * Supplies what DatabaseModule.provideNotificationDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.NotificationDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NotificationDao values: get() pulls the database from the stored AppDatabase provider,
 * and the static provideNotificationDao asks DatabaseModule's INSTANCE for the DAO. It null-checks
 * the result before returning it.
 */
public final class DatabaseModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  /**
   * Only resolved inside get(), so building the factory does not open or request the database.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideNotificationDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotificationDao get() {
    return provideNotificationDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideNotificationDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideNotificationDaoFactory(appDatabaseProvider);
  }

  /**
   * Callable without a factory. If the module returns null, a NullPointerException is thrown
   * instead of returning null.
   */
  public static NotificationDao provideNotificationDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNotificationDao(appDatabase));
  }
}
