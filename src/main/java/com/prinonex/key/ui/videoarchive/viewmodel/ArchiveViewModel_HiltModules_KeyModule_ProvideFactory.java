/*
 * Supplies the boolean entry for ArchiveViewModel's key map: get() boxes the value of
 * KeyModule.provide(), which is always true, and create() returns one shared instance.
 */
package com.prinonex.key.ui.videoarchive.viewmodel;

import dagger.internal.Factory;

public final class ArchiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArchiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArchiveViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises INSTANCE only when create() first touches this holder, and that
   * initialisation is thread-safe.
   */
  private static final class InstanceHolder {
    private static final ArchiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArchiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
