/*
 * Supplies what DatabaseModule.provideAppDatabase provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import android.content.Context;
import com.prinonex.core.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns a Context provider into AppDatabase values: get() resolves the Context, then the static
 * provideAppDatabase forwards it to DatabaseModule's INSTANCE and null-checks the result.
 */
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here, so the module method runs again on every get(); whether the same
    // database comes back is up to DatabaseModule.
    return provideAppDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider);
  }

  /**
   * Throws a NullPointerException when the module returns null.
   */
  public static AppDatabase provideAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context));
  }
}
