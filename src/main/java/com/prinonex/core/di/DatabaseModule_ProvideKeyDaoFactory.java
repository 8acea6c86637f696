/*
 * Supplies what DatabaseModule.provideKeyDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.KeyDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * get() resolves an AppDatabase from the held provider and passes it to the static provideKeyDao.
 * That method returns whatever DatabaseModule's INSTANCE builds from that database, after a null
 * check.
 */
public final class DatabaseModule_ProvideKeyDaoFactory implements Factory<KeyDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideKeyDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public KeyDao get() {
    // No KeyDao is stored, so every call goes through the provider and the module again.
    return provideKeyDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideKeyDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideKeyDaoFactory(appDatabaseProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static KeyDao provideKeyDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideKeyDao(appDatabase));
  }
}
