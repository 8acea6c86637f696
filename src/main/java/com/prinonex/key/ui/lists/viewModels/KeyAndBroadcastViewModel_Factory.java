/*
 * Supplies KeyAndBroadcastViewModel objects from seven providers: one for a user manager and six
 * for use cases covering local keys and options, saved key and broadcast order, a critical check
 * and broadcasts read from the database. The constructor only stores the providers. Each get()
 * call resolves all seven in field order and forwards them to newInstance, the single place that
 * invokes the view model constructor.
 */
package com.prinonex.key.ui.lists.viewModels;

import com.prinonex.core.device.manager.UserManager;
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsFromBdUseCase;
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase;
import com.prinonex.core.domain.usecase.key.GetLocalKeysUseCase;
import com.prinonex.core.domain.usecase.key.SaveBroadcastOrderUseCase;
import com.prinonex.core.domain.usecase.key.SaveKeyOrderUseCase;
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyAndBroadcastViewModel_Factory implements Factory<KeyAndBroadcastViewModel> {
  /**
   * Providers are kept unresolved, so every get() call asks them again. Whether each one returns a
   * shared object or a new one depends on its own binding.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<GetLocalKeysUseCase> getLocalKeysUseCaseProvider;

  private final Provider<SaveKeyOrderUseCase> saveKeyOrderUseCaseProvider;

  private final Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider;

  private final Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider;

  private final Provider<SaveBroadcastOrderUseCase> saveBroadcastOrderUseCaseProvider;

  private final Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider;

  /**
   * Stores the seven providers in parameter order and calls none of them. Building the factory
   * therefore has no effect on the rest of the dependency graph.
   */
  public KeyAndBroadcastViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<GetLocalKeysUseCase> getLocalKeysUseCaseProvider,
      Provider<SaveKeyOrderUseCase> saveKeyOrderUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,
      Provider<SaveBroadcastOrderUseCase> saveBroadcastOrderUseCaseProvider,
      Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider) {
    this.userManagerProvider = userManagerProvider;
    this.getLocalKeysUseCaseProvider = getLocalKeysUseCaseProvider;
    this.saveKeyOrderUseCaseProvider = saveKeyOrderUseCaseProvider;
    this.checkCriticalUseCaseProvider = checkCriticalUseCaseProvider;
    this.getLocalOptionsUseCaseProvider = getLocalOptionsUseCaseProvider;
    this.saveBroadcastOrderUseCaseProvider = saveBroadcastOrderUseCaseProvider;
    this.getBroadcastsFromBdUseCaseProvider = getBroadcastsFromBdUseCaseProvider;
  }

  @Override
  public KeyAndBroadcastViewModel get() {
    // Returns a new view model on every call. The providers run left to right, so an exception
    // from one skips the rest and no view model is built.
    return newInstance(userManagerProvider.get(), getLocalKeysUseCaseProvider.get(), saveKeyOrderUseCaseProvider.get(), checkCriticalUseCaseProvider.get(), getLocalOptionsUseCaseProvider.get(), saveBroadcastOrderUseCaseProvider.get(), getBroadcastsFromBdUseCaseProvider.get());
  }

  /**
   * Static entry point mirroring the constructor's parameters and order. It holds no cache, so
   * repeated calls create separate factories.
   */
  public static KeyAndBroadcastViewModel_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<GetLocalKeysUseCase> getLocalKeysUseCaseProvider,
      Provider<SaveKeyOrderUseCase> saveKeyOrderUseCaseProvider,
      Provider<CheckCriticalUseCase> checkCriticalUseCaseProvider,
      Provider<GetLocalOptionsUseCase> getLocalOptionsUseCaseProvider,
      Provider<SaveBroadcastOrderUseCase> saveBroadcastOrderUseCaseProvider,
      Provider<GetBroadcastsFromBdUseCase> getBroadcastsFromBdUseCaseProvider) {
    return new KeyAndBroadcastViewModel_Factory(userManagerProvider, getLocalKeysUseCaseProvider, saveKeyOrderUseCaseProvider, checkCriticalUseCaseProvider, getLocalOptionsUseCaseProvider, saveBroadcastOrderUseCaseProvider, getBroadcastsFromBdUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready values. Arguments pass through by position, so this
   * parameter order must match the KeyAndBroadcastViewModel constructor.
   */
  public static KeyAndBroadcastViewModel newInstance(UserManager userManager,
      GetLocalKeysUseCase glkuc, SaveKeyOrderUseCase skouc, CheckCriticalUseCase ccuc,
      GetLocalOptionsUseCase glouc, SaveBroadcastOrderUseCase sbouc,
      GetBroadcastsFromBdUseCase gbfbuc) {
    return new KeyAndBroadcastViewModel(userManager, glkuc, skouc, ccuc, glouc, sbouc, gbfbuc);
  }
}
