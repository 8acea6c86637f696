// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// media encryption of a call.
package org.linphone.core;

public enum MediaEncryption {
    None
}
