/*
 * Supplies what NetworkModule.provideWebservice provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.remote.api.WebserviceMDE;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for WebserviceMDE. Which OkHttpClient binding feeds it is fixed by the provider
 * passed to create().
 */
public final class NetworkModule_ProvideWebserviceFactory implements Factory<WebserviceMDE> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideWebserviceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WebserviceMDE get() {
    // The client is taken from the provider on every get() and passed to the module's
    // provideWebservice.
    return provideWebservice(clientProvider.get());
  }

  public static NetworkModule_ProvideWebserviceFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideWebserviceFactory(clientProvider);
  }

  public static WebserviceMDE provideWebservice(OkHttpClient client) {
    // A null WebserviceMDE from the module makes this throw.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWebservice(client));
  }
}
