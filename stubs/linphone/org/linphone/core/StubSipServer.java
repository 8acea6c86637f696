// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// not part of the SDK, but the SIP server and the intercom behind it, as this stand-in plays them.
// The registrar accepts every account that has an identity and a server address. An account that
// registers while its core is idle gets the intercom's waiting call (the push told the app about
// it); the intercom cancels it after ringTimeoutMs unless it is answered. A call the app places is
// answered by the other side. Tests steer it with the fields and methods below.
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public final class StubSipServer {
    /** The registrar refuses every account (RegistrationState.Failed). */
    public static volatile boolean failRegistration = false;
    /** The intercom's call waits for the account that registers. */
    public static volatile boolean callOnRegistration = true;
    public static volatile String intercomAddress = "sip:intercom@127.0.0.1";
    /** The other side picks up the calls the app places. */
    public static volatile boolean answerOutgoing = true;
    /** How long the intercom rings before it gives up. */
    public static volatile long ringTimeoutMs = 30_000;
    private static volatile Call lastCall;

    private StubSipServer() {}

    static boolean accepts(Account account) {
        AccountParams params = account.getParams();
        return !failRegistration && params.getIdentityAddress() != null && params.getServerAddress() != null;
    }

    static void registered(Core core, Account account) {
        if (!callOnRegistration || core.getCurrentCall() != null) return;
        Call call = core.presentIncomingCall(Address.parse(intercomAddress));
        lastCall = call;
        core.postDelayed(() -> {
            if (!call.isAnswered()) call.end(null);
        }, ringTimeoutMs);
    }

    static void invited(Core core, Call call) {
        lastCall = call;
        if (answerOutgoing) call.answer();
    }

    /** The last call the server put through, either way. */
    public static Call lastCall() { return lastCall; }

    /** The tones the app sent on the last call, in order. */
    public static List<Character> tonesReceived() {
        Call call = lastCall;
        if (call == null) return new ArrayList<>();
        synchronized (call.dtmfsSent) {
            return new ArrayList<>(call.dtmfsSent);
        }
    }

    /** The other side hangs up the last call, with the phrase (null for an ordinary end). */
    public static void hangUp(String phrase) {
        Call call = lastCall;
        if (call != null) call.end(phrase);
    }

    /** The other side sends a tone on the last call. */
    public static void sendDtmf(char tone) {
        Call call = lastCall;
        if (call != null && call.isAnswered() && !call.isEnding()) call.core.notifyDtmf(call, tone);
    }

    /** Back to the defaults, forgetting the last call. */
    public static void reset() {
        failRegistration = false;
        callOnRegistration = true;
        intercomAddress = "sip:intercom@127.0.0.1";
        answerOutgoing = true;
        ringTimeoutMs = 30_000;
        lastCall = null;
    }
}
