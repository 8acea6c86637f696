// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// the older name of an account's registration settings; the core keeps one per account.
package org.linphone.core;

public class ProxyConfig {
    final Account account;

    ProxyConfig(Account account) { this.account = account; }
}
