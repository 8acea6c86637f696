/*
 * Supplies what DatabaseModule.provideLogDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.LogDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves the AppDatabase provider on each get() and passes the database through the static
 * provideLogDao to DatabaseModule's INSTANCE. The result is null-checked before it is returned,
 * and create() builds the factory from a provider.
 */
public final class DatabaseModule_ProvideLogDaoFactory implements Factory<LogDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideLogDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LogDao get() {
    // Nothing is cached; each call asks the provider and the module again.
    return provideLogDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideLogDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideLogDaoFactory(appDatabaseProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here.
   */
  public static LogDao provideLogDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLogDao(appDatabase));
  }
}
