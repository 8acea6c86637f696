/*
 * Supplies what DatabaseModule.providePartnerDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.PartnerDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * get() turns the stored AppDatabase provider into a PartnerDao. It resolves the database and runs
 * it through the static providePartnerDao, which calls DatabaseModule's INSTANCE and null-checks
 * the result.
 */
public final class DatabaseModule_ProvidePartnerDaoFactory implements Factory<PartnerDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePartnerDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PartnerDao get() {
    // Each call resolves the provider again and keeps no result.
    return providePartnerDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidePartnerDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePartnerDaoFactory(appDatabaseProvider);
  }

  /**
   * Usable without a factory instance; a null from the module throws a NullPointerException.
   */
  public static PartnerDao providePartnerDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePartnerDao(appDatabase));
  }
}
