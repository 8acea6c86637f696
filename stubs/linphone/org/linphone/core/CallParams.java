// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// the media settings of a call.
package org.linphone.core;

public class CallParams {
    private MediaEncryption mediaEncryption = MediaEncryption.None;
    private boolean videoEnabled;

    CallParams copy() {
        CallParams p = new CallParams();
        p.mediaEncryption = mediaEncryption;
        p.videoEnabled = videoEnabled;
        return p;
    }

    public MediaEncryption getMediaEncryption() { return mediaEncryption; }

    public void setMediaEncryption(MediaEncryption mediaEncryption) { this.mediaEncryption = mediaEncryption; }

    public boolean isVideoEnabled() { return videoEnabled; }

    public void setVideoEnabled(boolean videoEnabled) { this.videoEnabled = videoEnabled; }
}
