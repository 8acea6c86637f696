// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// whether the core accepts video offered by the other side.
package org.linphone.core;

public class VideoActivationPolicy {
    private boolean automaticallyAccept;

    public boolean getAutomaticallyAccept() { return automaticallyAccept; }

    public void setAutomaticallyAccept(boolean automaticallyAccept) { this.automaticallyAccept = automaticallyAccept; }
}
