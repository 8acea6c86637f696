// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// an audio or video codec the core can offer.
package org.linphone.core;

public class PayloadType {
    private final String mimeType;
    private final boolean vbr;
    private int normalBitrate;
    private boolean enabled = true;

    PayloadType(String mimeType, boolean vbr, int normalBitrate) {
        this.mimeType = mimeType;
        this.vbr = vbr;
        this.normalBitrate = normalBitrate;
    }

    public String getMimeType() { return mimeType; }

    /** Turns the codec on or off; 0 on success, as the SDK answers. */
    public int enable(boolean enabled) {
        this.enabled = enabled;
        return 0;
    }

    boolean enabled() { return enabled; }

    public boolean isVbr() { return vbr; }

    public int getNormalBitrate() { return normalBitrate; }

    public void setNormalBitrate(int normalBitrate) { this.normalBitrate = normalBitrate; }
}
