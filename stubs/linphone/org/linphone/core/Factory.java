// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// the entry point that makes cores, credentials and addresses.
package org.linphone.core;

import android.content.Context;

public class Factory {
    private static final Factory INSTANCE = new Factory();
    private boolean logcatLogs;

    public static Factory instance() { return INSTANCE; }

    public void enableLogcatLogs(boolean enabled) { logcatLogs = enabled; }

    /** A new, stopped core; both configuration paths may be null. */
    public Core createCore(String configPath, String factoryConfigPath, Context context) {
        return new Core(context);
    }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1,
                                   String realm, String domain, String algorithm) {
        return new AuthInfo(username, passwd, domain);
    }

    /** The parsed address, or null when the text is no SIP address with a domain. */
    public Address createAddress(String address) { return Address.parse(address); }
}
