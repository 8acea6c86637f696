/*
 * Supplies what NetworkModule.provideL2Api provides to Dagger, from the providers of its arguments.
 */
package com.prinonex.core.di;

import com.prinonex.core.data.remote.api.L2Service;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds L2Service values: get() resolves an OkHttpClient from the stored provider and passes it
 * through the static provideL2Api to NetworkModule's INSTANCE. The result is null-checked before
 * it is returned.
 */
public final class NetworkModule_ProvideL2ApiFactory implements Factory<L2Service> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideL2ApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public L2Service get() {
    // The client is resolved and the module method runs on every call; this class keeps no
    // service.
    return provideL2Api(clientProvider.get());
  }

  public static NetworkModule_ProvideL2ApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideL2ApiFactory(clientProvider);
  }

  /**
   * Throws a NullPointerException when the module returns null.
   */
  public static L2Service provideL2Api(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideL2Api(client));
  }
}
