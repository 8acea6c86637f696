/*
 * Declares the entry point that fills the injected members of an AwaCallActivity instance.
 */
package com.prinonex.key.ui.awaCall;

public interface AwaCallActivity_GeneratedInjector {
  void injectAwaCallActivity(AwaCallActivity awaCallActivity);
}
