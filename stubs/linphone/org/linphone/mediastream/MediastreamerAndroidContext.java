// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// the audio layer's Android hooks. This stand-in plays no sound, so there is nothing to route.
package org.linphone.mediastream;

public final class MediastreamerAndroidContext {
    private MediastreamerAndroidContext() {}

    public static void hackVolume() {}

    public static void enableSpeaker() {}
}
