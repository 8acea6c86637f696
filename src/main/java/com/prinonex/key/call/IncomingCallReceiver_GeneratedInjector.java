/*
 * Declares the single method by which an IncomingCallReceiver gets its dependencies injected.
 */
package com.prinonex.key.call;

public interface IncomingCallReceiver_GeneratedInjector {
  void injectIncomingCallReceiver(IncomingCallReceiver incomingCallReceiver);
}
