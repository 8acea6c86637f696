// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// a CoreListener whose callbacks do nothing, for the app to override the ones it needs.
package org.linphone.core;

public class CoreListenerStub implements CoreListener {
    @Override
    public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) {}

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {}

    @Override
    public void onAudioDevicesListUpdated(Core core) {}

    @Override
    public void onAudioDeviceChanged(Core core, AudioDevice audioDevice) {}

    @Override
    public void onDtmfReceived(Core core, Call call, int dtmf) {}
}
