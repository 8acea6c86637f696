// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// one of the phone's sound devices, with the audio driver that serves it.
package org.linphone.core;

public class AudioDevice {
    public enum Type { Microphone, Earpiece, Speaker }

    private final Type type;
    private final String driverName;

    AudioDevice(Type type, String driverName) {
        this.type = type;
        this.driverName = driverName;
    }

    public Type getType() { return type; }

    public String getDriverName() { return driverName; }

    @Override
    public String toString() { return type + " (" + driverName + ")"; }
}
