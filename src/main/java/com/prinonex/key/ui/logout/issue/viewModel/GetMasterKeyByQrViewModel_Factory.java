/*
 * Builds GetMasterKeyByQrViewModel, which takes no dependencies. Because the factory has no state,
 * one shared factory instance serves the whole graph.
 */
package com.prinonex.key.ui.logout.issue.viewModel;

import dagger.internal.Factory;

public final class GetMasterKeyByQrViewModel_Factory implements Factory<GetMasterKeyByQrViewModel> {
  @Override
  public GetMasterKeyByQrViewModel get() {
    // Each call still creates a new view model; only the factory itself is shared.
    return newInstance();
  }

  public static GetMasterKeyByQrViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterKeyByQrViewModel newInstance() {
    return new GetMasterKeyByQrViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily when create is first called, with thread-safety from JVM class
     * initialisation.
     */
    private static final GetMasterKeyByQrViewModel_Factory INSTANCE = new GetMasterKeyByQrViewModel_Factory();
  }
}
