/*
 * Exposes KeyModule.provide for MasterKeySubscriptionViewModel as a factory of Boolean. The graph
 * uses it to fill the true marker entry under that class key.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import dagger.internal.Factory;

public final class MasterKeySubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MasterKeySubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // There is no state to distinguish instances, so every create call returns the one shared
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MasterKeySubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first call to create, with thread-safety from JVM class initialisation.
     */
    private static final MasterKeySubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MasterKeySubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
