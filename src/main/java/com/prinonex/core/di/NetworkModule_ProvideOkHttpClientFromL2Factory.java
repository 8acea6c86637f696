/*
 * Supplies what NetworkModule.provideOkHttpClientFromL2 provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import android.content.Context;
import com.prinonex.core.data.local.source.LocalDataSource;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the OkHttpClient made by provideOkHttpClientFromL2; any reuse of one client
 * comes from the scope the component applies, not from this class.
 */
public final class NetworkModule_ProvideOkHttpClientFromL2Factory implements Factory<OkHttpClient> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientFromL2Factory(Provider<LocalDataSource> localDataSourceProvider, Provider<Context> contextProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked again on every get(), local data source first, then context.
    return provideOkHttpClientFromL2(localDataSourceProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFromL2Factory create(Provider<LocalDataSource> localDataSourceProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFromL2Factory(localDataSourceProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClientFromL2(LocalDataSource localDataSource, Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so this binding never
    // yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientFromL2(localDataSource, context));
  }
}
