/*
 * Supplies what DatabaseModule.provideAccessDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.AccessDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() fetches an AppDatabase from the stored provider and passes it to the static
 * provideAccessDao. That method calls DatabaseModule's INSTANCE and null-checks the result, and
 * create() wraps a provider in a new factory.
 */
public final class DatabaseModule_ProvideAccessDaoFactory implements Factory<AccessDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideAccessDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AccessDao get() {
    return provideAccessDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideAccessDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideAccessDaoFactory(appDatabaseProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
   * null, so this method never returns null.
   */
  public static AccessDao provideAccessDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAccessDao(appDatabase));
  }
}
