/*
 * Builds BluetoothManager instances from a LocalDataSource and a Context. Both providers are
 * stored by create and read by get on each request. newInstance is the direct route when both
 * values are already available.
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
public final class BluetoothManager_Factory implements Factory<BluetoothManager> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<Context> contextProvider;

  public BluetoothManager_Factory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<Context> contextProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    // Each call returns a fresh manager. The data source and context it receives may be the same
    // objects other instances got, depending on how their providers are scoped.
    return newInstance(localDataSourceProvider.get(), contextProvider.get());
  }

  public static BluetoothManager_Factory create(Provider<LocalDataSource> localDataSourceProvider,
      Provider<Context> contextProvider) {
    return new BluetoothManager_Factory(localDataSourceProvider, contextProvider);
  }

  public static BluetoothManager newInstance(LocalDataSource localDataSource, Context context) {
    return new BluetoothManager(localDataSource, context);
  }
}
