/*
 * Declares the assisted factory that builds a CallNotificationWorker from the Context and
 * WorkerParameters supplied when the worker is started.
 */
package com.prinonex.key.service;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CallNotificationWorker_AssistedFactory extends WorkerAssistedFactory<CallNotificationWorker> {
}
