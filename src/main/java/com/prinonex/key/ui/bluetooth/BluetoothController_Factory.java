/*
 * Builds BluetoothController instances from a LocalDataSource and a Context. create stores the two
 * providers, and get pulls a value from each provider and passes both to newInstance. newInstance
 * constructs the controller from values already resolved.
 */
package com.prinonex.key.ui.bluetooth;

import android.content.Context;

import com.prinonex.core.data.local.source.LocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothController_Factory implements Factory<BluetoothController> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<Context> contextProvider;

  public BluetoothController_Factory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<Context> contextProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothController get() {
    // Arguments are fetched in constructor order on every call. Each call yields a new controller,
    // while provider scoping decides whether the data source and context are shared.
    return newInstance(localDataSourceProvider.get(), contextProvider.get());
  }

  public static BluetoothController_Factory create(
      Provider<LocalDataSource> localDataSourceProvider, Provider<Context> contextProvider) {
    return new BluetoothController_Factory(localDataSourceProvider, contextProvider);
  }

  public static BluetoothController newInstance(LocalDataSource localDataSource, Context context) {
    return new BluetoothController(localDataSource, context);
  }
}
