/*
 * Supplies what NetworkModule.provideOkHttpClient provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import android.content.Context;
import com.prinonex.core.data.local.source.LocalDataSource;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Combines two providers into an OkHttpClient. get() resolves the LocalDataSource first and then
 * the Context, in that order, and passes both to the static provideOkHttpClient. That method calls
 * NetworkModule's INSTANCE and null-checks the result.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Both providers are only stored here, so neither the data source nor the Context is requested
   * until get() runs.
   */
  public NetworkModule_ProvideOkHttpClientFactory(Provider<LocalDataSource> localDataSourceProvider, Provider<Context> contextProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The argument order must match provideOkHttpClient's parameters; the two types differ, so
    // swapping them fails to compile instead of misbehaving.
    return provideOkHttpClient(localDataSourceProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<LocalDataSource> localDataSourceProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(localDataSourceProvider, contextProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null; otherwise the client is passed on
   * unchanged.
   */
  public static OkHttpClient provideOkHttpClient(LocalDataSource localDataSource, Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(localDataSource, context));
  }
}
