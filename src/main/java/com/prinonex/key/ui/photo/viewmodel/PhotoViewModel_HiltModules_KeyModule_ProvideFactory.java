/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get() always yields true.
 */
package com.prinonex.key.ui.photo.viewmodel;

import dagger.internal.Factory;

public final class PhotoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhotoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhotoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates the shared instance lazily and thread-safely on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final PhotoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
