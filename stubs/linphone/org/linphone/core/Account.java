// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// a SIP account the core registers.
package org.linphone.core;

public class Account {
    private AccountParams params;
    final ProxyConfig proxyConfig = new ProxyConfig(this);
    RegistrationState state = RegistrationState.None;

    Account(AccountParams params) { this.params = params; }

    public AccountParams getParams() { return params; }

    public void setParams(AccountParams params) { this.params = params; }
}
