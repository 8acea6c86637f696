/*
 * Declares the method through which an IntercomActivity receives its injected dependencies.
 */
package com.prinonex.key.ui.digitalIntercom;

public interface IntercomActivity_GeneratedInjector {
  void injectIntercomActivity(IntercomActivity activity);
}
