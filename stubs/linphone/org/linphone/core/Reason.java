// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// why a call is declined.
package org.linphone.core;

public enum Reason {
    Declined
}
