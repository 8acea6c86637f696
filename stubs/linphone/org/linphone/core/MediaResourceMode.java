// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// how the core shares the media resources.
package org.linphone.core;

public enum MediaResourceMode {
    Exclusive
}
