/*
 * Supplies what DatabaseModule.provideBluetoothDao provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.local.dao.BluetoothDao;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a BluetoothDao on each get() by resolving the AppDatabase provider and passing the
 * database to the static provideBluetoothDao. That method forwards to DatabaseModule's INSTANCE
 * and rejects a null result.
 */
public final class DatabaseModule_ProvideBluetoothDaoFactory implements Factory<BluetoothDao> {
  /**
   * The constructor only stores this provider, so the database is requested only when get() runs,
   * not when the factory is built.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideBluetoothDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BluetoothDao get() {
    return provideBluetoothDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideBluetoothDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideBluetoothDaoFactory(appDatabaseProvider);
  }

  /**
   * A null from the module ends in a NullPointerException instead of being returned.
   */
  public static BluetoothDao provideBluetoothDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBluetoothDao(appDatabase));
  }
}
