/*
 * Registers the worker's assisted factory in a string-keyed map of worker factories. Looking up
 * the worker's fully qualified class name in that map finds the factory that builds it.
 */
package com.prinonex.key.service;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface CallNotificationWorker_HiltModule {
  // The key must match the worker class's name exactly; if it differs, the lookup by class name
  // finds no factory for this worker.
  @Binds
  @IntoMap
  @StringKey("com.prinonex.key.service.CallNotificationWorker")
  public WorkerAssistedFactory<? extends ListenableWorker> bind(
      CallNotificationWorker_AssistedFactory factory);
}
