/*
 * Supplies what DatabaseModule.provideBroadcastDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.BroadcastDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a BroadcastDao by resolving the stored AppDatabase provider inside get() and handing
 * the database to the static provideBroadcastDao. That method calls DatabaseModule's INSTANCE and
 * null-checks the result.
 */
public final class DatabaseModule_ProvideBroadcastDaoFactory implements Factory<BroadcastDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideBroadcastDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BroadcastDao get() {
    // The provider is resolved anew on each call and the DAO is not kept, so repeated get() calls
    // each reach the module.
    return provideBroadcastDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideBroadcastDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideBroadcastDaoFactory(appDatabaseProvider);
  }

  /**
   * Usable without a factory instance; a null from the module throws a NullPointerException.
   */
  public static BroadcastDao provideBroadcastDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBroadcastDao(appDatabase));
  }
}
