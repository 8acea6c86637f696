/*
 * Declares the method through which an IncomingCallActivity receives its injected dependencies.
 */
package com.prinonex.key.call;

public interface IncomingCallActivity_GeneratedInjector {
  void injectIncomingCallActivity(IncomingCallActivity activity);
}
