/*
 * Supplies KeyModule's marker for EditingAwaKeyViewModel as one shared Factory of Boolean that
 * boxes the result of KeyModule.provide().
 */
package com.prinonex.key.ui.detail.viewmodel;

import dagger.internal.Factory;

public final class EditingAwaKeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditingAwaKeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditingAwaKeyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder is first touched by create(), which the JVM performs once
   * and thread-safely.
   */
  private static final class InstanceHolder {
    private static final EditingAwaKeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditingAwaKeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
