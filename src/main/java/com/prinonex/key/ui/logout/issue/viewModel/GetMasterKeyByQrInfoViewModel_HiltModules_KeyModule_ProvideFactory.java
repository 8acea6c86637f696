/*
 * Exposes KeyModule.provide for GetMasterKeyByQrInfoViewModel as a factory of Boolean. The graph
 * uses it to fill the marker map entry for that class key.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import dagger.internal.Factory;

public final class GetMasterKeyByQrInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GetMasterKeyByQrInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // There are no fields to vary, so all callers share the single instance from InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GetMasterKeyByQrInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this once, on first access, and class initialisation makes that thread-safe.
     */
    private static final GetMasterKeyByQrInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetMasterKeyByQrInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
