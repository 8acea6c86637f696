/*
 * Builds CallNotificationWorker objects by pairing the Context and WorkerParameters given at
 * creation time with a FixedLogCallUseCase taken from a provider. get is the instance path that
 * the assisted factory calls. newInstance is the static path, which takes all three values already
 * resolved.
 */
package com.prinonex.key.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.prinonex.core.domain.usecase.call.FixedLogCallUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallNotificationWorker_Factory {
  // Kept as a provider rather than a value, so the use case is resolved only when a worker is
  // built.
  private final Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider;

  public CallNotificationWorker_Factory(
      Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider) {
    this.fixedLogCallUseCaseProvider = fixedLogCallUseCaseProvider;
  }

  public CallNotificationWorker get(Context context, WorkerParameters workerParams) {
    // The provider is queried on every call, so the provider's scoping decides whether workers
    // share one use case.
    return newInstance(context, workerParams, fixedLogCallUseCaseProvider.get());
  }

  public static CallNotificationWorker_Factory create(
      Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider) {
    return new CallNotificationWorker_Factory(fixedLogCallUseCaseProvider);
  }

  public static CallNotificationWorker newInstance(Context context, WorkerParameters workerParams,
      FixedLogCallUseCase fixedLogCallUseCase) {
    return new CallNotificationWorker(context, workerParams, fixedLogCallUseCase);
  }
}
