/*
 * Supplies what NetworkModule.provideLServers provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.remote.api.WebserviceLServers;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns an OkHttpClient provider into WebserviceLServers values. get() resolves the client, and
 * the static provideLServers forwards it to NetworkModule's INSTANCE and null-checks the result.
 */
public final class NetworkModule_ProvideLServersFactory implements Factory<WebserviceLServers> {
  /**
   * Stored unresolved, so no client is built until get() is called.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideLServersFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WebserviceLServers get() {
    // Nothing is cached; each call resolves the client and runs the module method again.
    return provideLServers(clientProvider.get());
  }

  public static NetworkModule_ProvideLServersFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideLServersFactory(clientProvider);
  }

  public static WebserviceLServers provideLServers(OkHttpClient client) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLServers(client));
  }
}
