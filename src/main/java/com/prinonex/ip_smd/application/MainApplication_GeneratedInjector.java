/*
 * Declares the single method that injects MainApplication's fields; SingletonC implements it.
 */
package com.prinonex.ip_smd.application;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
