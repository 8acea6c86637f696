/*
 * Fills in an IncomingCallReceiver that already exists: injectMembers resolves the
 * FixedLogCallUseCase provider once per call and passes the value to the static setter, which
 * writes the receiver's field directly.
 */
package com.prinonex.key.call;

import com.prinonex.core.domain.usecase.call.FixedLogCallUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomingCallReceiver_MembersInjector implements MembersInjector<IncomingCallReceiver> {
  private final Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider;

  public IncomingCallReceiver_MembersInjector(
      Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider) {
    this.fixedLogCallUseCaseProvider = fixedLogCallUseCaseProvider;
  }

  public static MembersInjector<IncomingCallReceiver> create(
      Provider<FixedLogCallUseCase> fixedLogCallUseCaseProvider) {
    return new IncomingCallReceiver_MembersInjector(fixedLogCallUseCaseProvider);
  }

  @Override
  public void injectMembers(IncomingCallReceiver instance) {
    injectFixedLogCallUseCase(instance, fixedLogCallUseCaseProvider.get());
  }

  public static void injectFixedLogCallUseCase(IncomingCallReceiver instance,
      FixedLogCallUseCase fixedLogCallUseCase) {
    // Direct assignment requires fixedLogCallUseCase to be non-private on IncomingCallReceiver,
    // reachable because both classes share com.prinonex.key.call; a second injectMembers call
    // overwrites the field with a fresh provider value.
    instance.fixedLogCallUseCase = fixedLogCallUseCase;
  }
}
