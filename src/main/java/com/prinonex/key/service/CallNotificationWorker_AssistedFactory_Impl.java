/*
 * Adapts CallNotificationWorker_Factory to the assisted-factory interface. create forwards the
 * Context and WorkerParameters known at run time to the delegate, which adds the injected use
 * case. The two static methods each wrap a new instance in an InstanceFactory so the graph can
 * hand it out.
 */
package com.prinonex.key.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallNotificationWorker_AssistedFactory_Impl implements CallNotificationWorker_AssistedFactory {
  private final CallNotificationWorker_Factory delegateFactory;

  // Package-private, so code outside this package gets an instance only through the static create
  // methods.
  CallNotificationWorker_AssistedFactory_Impl(CallNotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CallNotificationWorker create(Context context, WorkerParameters workerParams) {
    // Each call builds a new worker, and the delegate asks its provider for the use case at this
    // moment.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<CallNotificationWorker_AssistedFactory> create(
      CallNotificationWorker_Factory delegateFactory) {
    // InstanceFactory returns the same wrapped object on every get, so each lookup through this
    // provider yields one shared assisted factory.
    return InstanceFactory.create(new CallNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CallNotificationWorker_AssistedFactory> createFactoryProvider(
      CallNotificationWorker_Factory delegateFactory) {
    // Same result as create; the two differ only in the Provider type returned to the caller.
    return InstanceFactory.create(new CallNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
