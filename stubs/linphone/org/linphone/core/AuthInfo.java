// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// the credentials of an account.
package org.linphone.core;

public class AuthInfo {
    final String username;
    final String password;
    final String domain;

    AuthInfo(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
    }
}
