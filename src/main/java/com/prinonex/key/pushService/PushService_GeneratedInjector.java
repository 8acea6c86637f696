/*
 * Declares one hook through which a PushService is handed over for injection.
 */
package com.prinonex.key.pushService;

public interface PushService_GeneratedInjector {
  void injectPushService(PushService pushService);
}
