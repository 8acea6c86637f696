// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// the SIP transport.
package org.linphone.core;

public enum TransportType {
    Udp
}
