// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// the SIP engine. It registers accounts with StubSipServer and keeps the calls; listeners are told
// on the main thread, as the SDK's are. No SIP packet, sound or picture is sent.
package org.linphone.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps accounts, credentials and at most one current call, and posts every state change to the
 * main looper so that listeners hear it there. The media and network settings are only stored, and
 * none of them changes how a call behaves.
 */
public class Core {
    final Context context;
    final List<CoreListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final List<AuthInfo> authInfos = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean started;
    private volatile Account defaultAccount;
    private volatile Call currentCall;

    private final VideoActivationPolicy videoActivationPolicy = new VideoActivationPolicy();
    /**
     * A fixed microphone, earpiece and speaker; unlike the SDK, this stub never finds devices on
     * the phone and never calls onAudioDevicesListUpdated or onAudioDeviceChanged.
     */
    private final AudioDevice[] audioDevices;
    private AudioDevice defaultOutputAudioDevice;
    /**
     * A fixed codec list, whereas the SDK lists the codecs its build supports.
     */
    private final PayloadType[] audioPayloadTypes = {
        new PayloadType("opus", true, 32), new PayloadType("speex", true, 32),
        new PayloadType("PCMU", false, 64), new PayloadType("PCMA", false, 64),
        new PayloadType("G722", false, 64)
    };
    private final PayloadType[] videoPayloadTypes = {
        new PayloadType("VP8", false, 0), new PayloadType("H264", false, 0)
    };
    private boolean ipv6Enabled = true;
    private boolean videoCaptureEnabled;
    private boolean videoDisplayEnabled;
    private MediaResourceMode mediaResourceMode;
    private boolean pushNotificationEnabled = true;
    private Object nativePreviewWindowId;
    private Object nativeVideoWindowId;
    /**
     * These settings are only stored and read back; the SDK applies echo cancellation, rate
     * control, MTU and session timers to its calls.
     */
    private boolean echoCancellationEnabled = true;
    private boolean adaptiveRateControlEnabled = true;
    private int mtu = 1300;
    private boolean sessionExpiresEnabled;
    private int sessionExpiresValue;

    Core(Context context) {
        this.context = context;
        // The drivers the SDK uses: AAudio from Android 10, OpenSL ES below.
        String driver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "AAudio" : "openSLES";
        audioDevices = new AudioDevice[] {
            new AudioDevice(AudioDevice.Type.Microphone, driver),
            new AudioDevice(AudioDevice.Type.Earpiece, driver),
            new AudioDevice(AudioDevice.Type.Speaker, driver)
        };
        defaultOutputAudioDevice = audioDevices[1];
    }

    void post(Runnable r) { main.post(r); }

    void postDelayed(Runnable r, long delayMillis) { main.postDelayed(r, delayMillis); }

    public void addListener(CoreListener listener) { listeners.add(listener); }

    public void removeListener(CoreListener listener) { listeners.remove(listener); }

    // Lifecycle

    /** Starts the core and registers every account that asks for it. */
    public void start() {
        if (started) return;
        started = true;
        for (Account account : accounts) register(account);
    }

    /** Ends the current call, unregisters the accounts and stops. */
    public void stop() {
        started = false;
        Call call = currentCall;
        if (call != null) call.end(null);
        for (Account account : accounts) unregister(account);
    }

    // Accounts

    public AccountParams createAccountParams() { return new AccountParams(); }

    public Account createAccount(AccountParams params) { return new Account(params); }

    public void addAuthInfo(AuthInfo info) { if (info != null) authInfos.add(info); }

    public int addAccount(Account account) {
        if (account == null || accounts.contains(account)) return -1;
        accounts.add(account);
        if (started) register(account);
        return 0;
    }

    public Account getDefaultAccount() { return defaultAccount; }

    public void setDefaultAccount(Account account) { defaultAccount = account; }

    public Account[] getAccountList() { return accounts.toArray(new Account[0]); }

    public ProxyConfig[] getProxyConfigList() {
        ProxyConfig[] list = new ProxyConfig[accounts.size()];
        int i = 0;
        for (Account account : accounts) list[i++] = account.proxyConfig;
        return list;
    }

    public AuthInfo[] getAuthInfoList() { return authInfos.toArray(new AuthInfo[0]); }

    /** A proxy config is its account's registration, so this removes the account. */
    public void removeProxyConfig(ProxyConfig config) { if (config != null) removeAccount(config.account); }

    public void removeAuthInfo(AuthInfo info) { authInfos.remove(info); }

    public void removeAccount(Account account) {
        if (!accounts.remove(account)) return;
        if (defaultAccount == account) defaultAccount = null;
        unregister(account);
    }

    public void clearAccounts() { for (Account account : accounts) removeAccount(account); }

    private void register(Account account) {
        post(() -> {
            if (!started || !accounts.contains(account) || !account.getParams().getRegisterEnabled()) return;
            notifyRegistration(account, RegistrationState.Progress, "Registration in progress");
            if (StubSipServer.accepts(account)) {
                notifyRegistration(account, RegistrationState.Ok, "Registration successful");
                StubSipServer.registered(this, account);
            } else {
                notifyRegistration(account, RegistrationState.Failed, "Registration failed");
            }
        });
    }

    private void unregister(Account account) {
        if (account.state != RegistrationState.Ok) return;
        account.state = RegistrationState.Cleared;
        post(() -> notifyRegistration(account, RegistrationState.Cleared, "Unregistration done"));
    }

    private void notifyRegistration(Account account, RegistrationState state, String message) {
        account.state = state;
        for (CoreListener l : listeners) l.onAccountRegistrationStateChanged(this, account, state, message);
    }

    // Calls

    public Call getCurrentCall() { return currentCall; }

    public CallParams createCallParams(Call call) {
        return call != null ? call.getParams().copy() : new CallParams();
    }

    /** Calls the address; the call goes OutgoingInit, OutgoingProgress, OutgoingRinging. */
    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (!started || address == null) return null;
        Call call = new Call(this, false, address, params != null ? params : new CallParams());
        currentCall = call;
        post(() -> {
            if (call.isEnding()) return;
            call.changeState(Call.State.OutgoingInit, "Starting outgoing call");
            call.changeState(Call.State.OutgoingProgress, "Outgoing call in progress");
            call.changeState(Call.State.OutgoingRinging, "Remote ringing");
        });
        StubSipServer.invited(this, call);
        return call;
    }

    /** A call from the address rings here (IncomingReceived). */
    Call presentIncomingCall(Address from) {
        Call call = new Call(this, true, from, new CallParams());
        currentCall = call;
        post(() -> {
            if (!call.isEnding()) call.changeState(Call.State.IncomingReceived, "Incoming call");
        });
        return call;
    }

    void callReleased(Call call) { if (currentCall == call) currentCall = null; }

    void notifyDtmf(Call call, char dtmf) {
        post(() -> {
            for (CoreListener l : listeners) l.onDtmfReceived(this, call, dtmf);
        });
    }

    // Media

    public AudioDevice[] getAudioDevices() { return audioDevices.clone(); }

    public AudioDevice getDefaultOutputAudioDevice() { return defaultOutputAudioDevice; }

    public void setDefaultOutputAudioDevice(AudioDevice device) { defaultOutputAudioDevice = device; }

    public PayloadType[] getAudioPayloadTypes() { return audioPayloadTypes.clone(); }

    public PayloadType[] getVideoPayloadTypes() { return videoPayloadTypes.clone(); }

    public VideoActivationPolicy getVideoActivationPolicy() { return videoActivationPolicy; }

    public Object getNativePreviewWindowId() { return nativePreviewWindowId; }

    public void setNativePreviewWindowId(Object id) { nativePreviewWindowId = id; }

    public Object getNativeVideoWindowId() { return nativeVideoWindowId; }

    public void setNativeVideoWindowId(Object id) { nativeVideoWindowId = id; }

    /** A window of the core's own for video; this stand-in draws nothing in it. */
    public Object createNativeVideoWindowId() { return new Object(); }

    /**
     * Always false, while the SDK reports whether the device has its own echo canceller.
     */
    public boolean hasBuiltinEchoCanceller() { return false; }

    // Settings

    public boolean isIpv6Enabled() { return ipv6Enabled; }

    public void setIpv6Enabled(boolean enabled) { ipv6Enabled = enabled; }

    public boolean isVideoCaptureEnabled() { return videoCaptureEnabled; }

    public void setVideoCaptureEnabled(boolean enabled) { videoCaptureEnabled = enabled; }

    public boolean isVideoDisplayEnabled() { return videoDisplayEnabled; }

    public void setVideoDisplayEnabled(boolean enabled) { videoDisplayEnabled = enabled; }

    /**
     * Stored but never read here; in the SDK the mode decides whether a call may share media
     * resources with others.
     */
    public void setMediaResourceMode(MediaResourceMode mode) { mediaResourceMode = mode; }

    public boolean isPushNotificationEnabled() { return pushNotificationEnabled; }

    public void setPushNotificationEnabled(boolean enabled) { pushNotificationEnabled = enabled; }

    public boolean isEchoCancellationEnabled() { return echoCancellationEnabled; }

    public void setEchoCancellationEnabled(boolean enabled) { echoCancellationEnabled = enabled; }

    public boolean isAdaptiveRateControlEnabled() { return adaptiveRateControlEnabled; }

    public void setAdaptiveRateControlEnabled(boolean enabled) { adaptiveRateControlEnabled = enabled; }

    public int getMtu() { return mtu; }

    public void setMtu(int mtu) { this.mtu = mtu; }

    public boolean isSessionExpiresEnabled() { return sessionExpiresEnabled; }

    public void setSessionExpiresEnabled(boolean enabled) { sessionExpiresEnabled = enabled; }

    public int getSessionExpiresValue() { return sessionExpiresValue; }

    public void setSessionExpiresValue(int value) { sessionExpiresValue = value; }
}
