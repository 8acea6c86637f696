/*
 * Supplies what DatabaseModule.provideOptionsDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.OptionDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out OptionDao values even though the module method is named provideOptionsDao. get()
 * resolves the AppDatabase provider, and the static method forwards the database to
 * DatabaseModule's INSTANCE and null-checks the result.
 */
public final class DatabaseModule_ProvideOptionsDaoFactory implements Factory<OptionDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideOptionsDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public OptionDao get() {
    // No DAO is kept, so each call reaches the provider and the module again.
    return provideOptionsDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideOptionsDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideOptionsDaoFactory(appDatabaseProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static OptionDao provideOptionsDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOptionsDao(appDatabase));
  }
}
