/*
 * Supplies what DatabaseModule.provideParentKeysDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.ParentKeyDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ParentKeyDao values. get() resolves the held AppDatabase provider, and the static
 * provideParentKeysDao passes that database to DatabaseModule's INSTANCE and rejects a null
 * result.
 */
public final class DatabaseModule_ProvideParentKeysDaoFactory implements Factory<ParentKeyDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideParentKeysDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ParentKeyDao get() {
    // The provider is consulted on every call and nothing is cached, so each get() runs the module
    // method once.
    return provideParentKeysDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideParentKeysDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideParentKeysDaoFactory(appDatabaseProvider);
  }

  /**
   * A null returned by the module turns into a NullPointerException.
   */
  public static ParentKeyDao provideParentKeysDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideParentKeysDao(appDatabase));
  }
}
