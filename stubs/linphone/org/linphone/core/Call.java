// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// one call. State changes reach the core's listeners on the main thread, as the SDK's do; no sound
// or video flows.
package org.linphone.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Call {
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, Connected,
        StreamsRunning, Error, End, Released
    }

    final Core core;
    final boolean incoming;
    final Address remoteAddress;
    private volatile State state = State.Idle;
    private volatile CallParams params;
    private volatile ErrorInfo errorInfo = new ErrorInfo(null);
    private volatile boolean answered;
    private volatile boolean ending;
    private AudioDevice outputAudioDevice;
    private float speakerVolumeGain = 1f;
    private float microphoneVolumeGain = 1f;
    private boolean speakerMuted;
    /** The tones this side sent, in order. */
    final List<Character> dtmfsSent = Collections.synchronizedList(new ArrayList<>());

    Call(Core core, boolean incoming, Address remoteAddress, CallParams params) {
        this.core = core;
        this.incoming = incoming;
        this.remoteAddress = remoteAddress;
        this.params = params;
    }

    /** Moves to the state and tells the listeners (on the main thread). */
    void changeState(State newState, String message) {
        state = newState;
        for (CoreListener l : core.listeners) l.onCallStateChanged(core, this, newState, message);
    }

    /** The call is picked up (here or by the other side): Connected, then the media run. */
    void answer() {
        answered = true;
        core.post(() -> {
            if (ending) return;
            changeState(State.Connected, "Connected");
            changeState(State.StreamsRunning, "Streams running");
        });
    }

    /** The call ends with the phrase (null for an ordinary end): End, then Released. */
    void end(String phrase) {
        if (ending) return;
        ending = true;
        errorInfo = new ErrorInfo(phrase);
        core.post(() -> {
            changeState(State.End, "Call ended");
            changeState(State.Released, "Call released");
            core.callReleased(this);
        });
    }

    boolean isAnswered() { return answered; }

    boolean isEnding() { return ending; }

    public State getState() { return state; }

    public CallParams getParams() { return params; }

    /** Answers a ringing incoming call; -1 when there is none to answer. */
    public int acceptWithParams(CallParams callParams) {
        if (!incoming || answered || ending) return -1;
        if (callParams != null) params = callParams;
        answer();
        return 0;
    }

    public int accept() { return acceptWithParams(null); }

    /** Re-offers the call with these parameters; -1 before the call is answered. */
    public int update(CallParams callParams) {
        if (!answered || ending) return -1;
        if (callParams != null) params = callParams;
        return 0;
    }

    /** Sends a tone to the other side; -1 before the call is answered. */
    public int sendDtmf(char dtmf) {
        if (!answered || ending) return -1;
        dtmfsSent.add(dtmf);
        return 0;
    }

    /** Declines a ringing incoming call; -1 when there is none to decline. */
    public int decline(Reason reason) {
        if (!incoming || answered || ending) return -1;
        end(null);
        return 0;
    }

    /** Hangs up; -1 when the call is already ending. */
    public int terminate() {
        if (ending) return -1;
        end(null);
        return 0;
    }

    public AudioDevice getOutputAudioDevice() { return outputAudioDevice; }

    public void setOutputAudioDevice(AudioDevice device) { this.outputAudioDevice = device; }

    public float getSpeakerVolumeGain() { return speakerVolumeGain; }

    public void setSpeakerVolumeGain(float gain) { this.speakerVolumeGain = gain; }

    public float getMicrophoneVolumeGain() { return microphoneVolumeGain; }

    public void setMicrophoneVolumeGain(float gain) { this.microphoneVolumeGain = gain; }

    public boolean getSpeakerMuted() { return speakerMuted; }

    public void setSpeakerMuted(boolean muted) { this.speakerMuted = muted; }

    /** No camera feeds this stand-in's calls. */
    public Object getVideoSource() { return null; }

    public ErrorInfo getErrorInfo() { return errorInfo; }
}
