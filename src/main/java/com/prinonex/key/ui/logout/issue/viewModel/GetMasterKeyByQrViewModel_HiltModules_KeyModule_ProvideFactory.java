/*
 * Wraps KeyModule.provide for GetMasterKeyByQrViewModel as a Dagger factory of Boolean. The graph
 * uses it to supply the true marker for that view model's class key.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import dagger.internal.Factory;

public final class GetMasterKeyByQrViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GetMasterKeyByQrViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // This factory has no state, so create always returns the same shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GetMasterKeyByQrViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: the instance is built on first access to create, and JVM class initialisation
     * makes that thread-safe.
     */
    private static final GetMasterKeyByQrViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetMasterKeyByQrViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
