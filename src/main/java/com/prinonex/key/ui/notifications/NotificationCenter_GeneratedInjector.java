/*
 * Declares the hook Hilt's component implements to inject fields into a NotificationCenter.
 */
package com.prinonex.key.ui.notifications;

public interface NotificationCenter_GeneratedInjector {
  void injectNotificationCenter(NotificationCenter notificationCenter);
}
