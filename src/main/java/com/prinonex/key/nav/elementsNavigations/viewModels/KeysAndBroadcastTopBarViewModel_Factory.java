/*
 * Builds KeysAndBroadcastTopBarViewModel instances. create wraps a LocalDataSource provider in one
 * factory, and each get() takes a LocalDataSource from it and passes it to newInstance, which
 * calls the view model's constructor.
 */
package com.prinonex.key.nav.elementsNavigations.viewModels;

import com.prinonex.core.data.local.source.LocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeysAndBroadcastTopBarViewModel_Factory implements Factory<KeysAndBroadcastTopBarViewModel> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  public KeysAndBroadcastTopBarViewModel_Factory(
      Provider<LocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public KeysAndBroadcastTopBarViewModel get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static KeysAndBroadcastTopBarViewModel_Factory create(
      Provider<LocalDataSource> localDataSourceProvider) {
    return new KeysAndBroadcastTopBarViewModel_Factory(localDataSourceProvider);
  }

  /**
   * Lets a caller that already holds a LocalDataSource build the view model without going through
   * a provider.
   */
  public static KeysAndBroadcastTopBarViewModel newInstance(LocalDataSource localDataSource) {
    return new KeysAndBroadcastTopBarViewModel(localDataSource);
  }
}
