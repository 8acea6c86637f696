/*
 * Sets MainApplication's workerFactory field from a HiltWorkerFactory provider. injectMembers
 * takes one factory from the provider per call and writes it into the given application instance.
 */
package com.prinonex.ip_smd.application;

import androidx.hilt.work.HiltWorkerFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public MainApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<MainApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new MainApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(MainApplication instance,
      HiltWorkerFactory workerFactory) {
    // A plain field write, so workerFactory must not be private and must be reachable from this
    // package.
    instance.workerFactory = workerFactory;
  }
}
