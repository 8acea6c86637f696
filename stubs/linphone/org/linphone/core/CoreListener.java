// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// what the core tells the app. Every callback runs on the main thread, as the SDK's do.
package org.linphone.core;

public interface CoreListener {
    void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message);

    void onCallStateChanged(Core core, Call call, Call.State state, String message);

    void onAudioDevicesListUpdated(Core core);

    void onAudioDeviceChanged(Core core, AudioDevice audioDevice);

    void onDtmfReceived(Core core, Call call, int dtmf);
}
