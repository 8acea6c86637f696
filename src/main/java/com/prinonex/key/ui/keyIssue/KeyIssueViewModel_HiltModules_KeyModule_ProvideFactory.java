/*
 * Supplies the boolean that KeyModule.provide returns, always true, as a Dagger Factory, and
 * create hands back one shared instance made by a nested holder class.
 */
package com.prinonex.key.ui.keyIssue;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class KeyIssueViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KeyIssueViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeyIssueViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this holder once, on its first access from create, with no explicit
  // locking.
  private static final class InstanceHolder {
    private static final KeyIssueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeyIssueViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
