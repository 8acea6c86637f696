/*
 * Registers one SIP account with a Linphone core for an incoming intercom call and turns the
 * core's registration and call events into app actions. login builds the core, adds a UDP account
 * with short expiry, limits codecs to H264, PCMU and PCMA, attaches the listener and starts the
 * core. The listener enqueues a CallNotificationWorker with the push payload on an incoming call,
 * and on failures or unanswered ends it cancels notification 228, removes the registration,
 * broadcasts CALL_ENDED_BY_INTERCOM and enqueues an ErrorCallWorker. Call controls live in the
 * companion so screens can call them directly. They share the core, views and flags there, and
 * each one does nothing useful until login has set the core.
 */
package com.prinonex.key.call

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.view.TextureView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.prinonex.key.service.CallNotificationWorker
import com.prinonex.key.service.ErrorCallWorker
import java.io.Serializable
import javax.inject.Singleton
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.linphone.core.Account
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import org.linphone.core.Reason
import org.linphone.core.RegistrationState
import org.linphone.core.TransportType
import org.linphone.mediastream.MediastreamerAndroidContext
import timber.log.Timber

/**
 * Public text for a redirect; the End and Error handlers compare the call's error phrase with this
 * same literal text.
 */
const val REDIRECTION_TO_NEW_DESTINATION = "REDIRECTION_TO_NEW_DESTINATION"
private const val ORIGINATOR_CANCEL = "ORIGINATOR_CANCEL"

/**
 * remoteMessage is the push payload whose values getVideoData copies into the notification
 * worker's input. linphoneContext is used for WorkManager, cancelling notifications and sending
 * broadcasts.
 */
@Singleton
class Linphone(
    private val remoteMessage: MutableMap<String, String>,
    private val linphoneContext: Context,
) : Serializable {

    /**
     * Process-wide call state shared between this listener and UI code, which calls these helpers
     * without holding a Linphone instance.
     */
    companion object {
        /**
         * Used as the preview window in acceptCall and as the last fallback for the preview window
         * in login.
         */
        @SuppressLint("StaticFieldLeak")
        var videoView: TextureView? = null

        /**
         * Set as the native (remote) video window in acceptCall, and tried first for the preview
         * window in login.
         */
        @SuppressLint("StaticFieldLeak")
        var videoViewUser: TextureView? = null
        /**
         * Written by acceptCall; when it equals "SIP", terminateCall ends the whole process after
         * hanging up.
         */
        var protocol = ""
        /**
         * Read by the End and Error handlers: only when true does a redirect pass its state to the
         * error worker, and, on Android 14 and above, exit the process.
         */
        var isViewAttached = false
        /**
         * Set by openDoorWithoutSpeaker, by the notification's answer/decline actions
         * (IncomingCallReceiver) and by answering in IncomingCallActivity, and reset when a call
         * ends. The End handler uses it to decide whether to report a missed call.
         */
        var isCallAnswer: Boolean = false
        /**
         * Assigned only by login. Most helpers use safe calls and do nothing while it is null, but
         * toggleSpeaker dereferences it with !!, so it needs login to have run first.
         */
        @SuppressLint("StaticFieldLeak")
        var core: Core? = null
            private set

        /**
         * Clears the default account so no new registration happens, then declines and terminates
         * the current call. Exceptions are only logged. With protocol "SIP" the process exits
         * here, so any code after a call to this method never runs.
         */
        fun terminateCall() {
            try {
                core?.defaultAccount = null
                core?.currentCall?.decline(Reason.Declined)
                core?.currentCall?.terminate()
                if (protocol == "SIP"){
                    exitProcess(0)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * Accepts with the call's current params and routes audio to the speaker. For "SIP" the
         * windows are bound before toggleVideo, so the video update already has surfaces to render
         * into.
         */
        fun acceptCall(videoProtocol: String) {
            protocol = videoProtocol
            val params = core?.currentCall?.params
            core?.currentCall?.acceptWithParams(params)
            toggleSpeaker()
            if (videoProtocol == "SIP") {
                core?.setNativeVideoWindowId(videoViewUser)
                core?.setNativePreviewWindowId(videoView)
                toggleVideo()
            }
        }

        /**
         * Builds params from the current call, turns video on and sends them as a call update.
         */
        private fun toggleVideo() {
            val call = core?.currentCall
            val params = core?.createCallParams(call)
            params?.isVideoEnabled = true
            call?.update(params)
        }

        /**
         * Answers without routing audio to the speaker and marks the call answered, so the End
         * handler does not report it as missed. After 350 ms it sends DTMF '1' on the main thread
         * through a fresh IO scope.
         */
        fun openDoorWithoutSpeaker() {
            val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            core?.currentCall?.accept()
            isCallAnswer = true
            coroutineScope.launch {
                delay(350)
                withContext(Dispatchers.Main) {
                    playDTFM('1')
                }
            }.start()
        }

        /**
         * Sends one DTMF character on the current call; does nothing when there is no call.
         */
        fun playDTFM(char: Char) {
            core?.currentCall?.sendDtmf(char)
        }

        /**
         * Walks the audio devices and acts only on Speaker devices. At the first one that matches
         * a driver and SDK rule, it enables the speaker, sets both the call output and the default
         * output to the first Speaker device, sets both gains to 1.0 and returns. If no device
         * matches, routing is left unchanged.
         */
        fun toggleSpeaker() {
            val call = core?.currentCall
            for (audioDevice in core?.audioDevices!!) {
                Timber.e(audioDevice.type.toString())
                if (audioDevice.type == AudioDevice.Type.Speaker) {
                    Timber.e("driver:" + audioDevice.driverName)

                    // Rules in order: AAudio on Android 10 or newer, openSLES below Android 10
                    // (also unmutes the speaker), otherwise only when the manufacturer string
                    // equals "Samsung". For example, an Android 9 Speaker device on "openSLES"
                    // takes the second branch.
                    if (audioDevice.driverName == "AAudio" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediastreamerAndroidContext.hackVolume()
                        MediastreamerAndroidContext.enableSpeaker()
                        call?.outputAudioDevice =
                            core!!.audioDevices.firstOrNull { it.type == AudioDevice.Type.Speaker }
                        core?.defaultOutputAudioDevice =
                            core!!.audioDevices.firstOrNull { it.type == AudioDevice.Type.Speaker }
                        call?.speakerVolumeGain = 1.0F
                        call?.microphoneVolumeGain = 1.0F
                        return
                    } else if (audioDevice.driverName == "openSLES" && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        MediastreamerAndroidContext.hackVolume()
                        MediastreamerAndroidContext.enableSpeaker()
                        core!!.currentCall?.speakerMuted = false
                        call?.outputAudioDevice =
                            core!!.audioDevices.firstOrNull { it.type == AudioDevice.Type.Speaker }
                        core?.defaultOutputAudioDevice =
                            core!!.audioDevices.firstOrNull { it.type == AudioDevice.Type.Speaker }
                        call?.speakerVolumeGain = 1.0F
                        call?.microphoneVolumeGain = 1.0F
                        return
                    } else {
                        // Exact, case-sensitive comparison against the manufacturer string.
                        if (Build.MANUFACTURER == "Samsung") {
                            MediastreamerAndroidContext.enableSpeaker()
                            MediastreamerAndroidContext.hackVolume()
                            call?.outputAudioDevice =
                                core!!.audioDevices.firstOrNull { it.type == AudioDevice.Type.Speaker }
                            core?.defaultOutputAudioDevice =
                                core!!.audioDevices.firstOrNull { it.type == AudioDevice.Type.Speaker }
                            call?.speakerVolumeGain = 1.0F
                            call?.microphoneVolumeGain = 1.0F
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Added to the core in login before start, so it receives the first registration and every
     * call state.
     */
    private val coreListener: CoreListenerStub = object : CoreListenerStub(),Serializable {
        override fun onAccountRegistrationStateChanged(
            core: Core,
            account: Account,
            state: RegistrationState?,
            message: String,
        ) {
            when (state) {
                RegistrationState.None -> {
                    Timber.d("None Action")
                }

                RegistrationState.Progress -> {
                    Timber.d("Linphone registration Progress")
                }

                // Each Ok starts a new 15 s timer, and earlier timers are not cancelled. With an
                // expiry of 10 s, refreshed registrations can report Ok again and start more
                // timers.
                RegistrationState.Ok -> {
                    Timber.d("Linphone registration Ok")
                    startTimerForRegistering(core)
                }

                RegistrationState.Cleared -> {
                    Timber.d("Linphone registration Cleared")
                }

                // A failed registration is reported as a missed call. The default account is
                // cleared before the registration data is removed.
                RegistrationState.Failed -> {
                    emitMissedCall()
                    Timber.e("Linphone registration Failed")
                    core.defaultAccount = null
                    removeRegistration(core, account)
                }

                null -> {
                    Timber.d("Linphone registration")
                }
                else -> {

                }
            }
        }

        override fun onAudioDeviceChanged(core: Core, audioDevice: AudioDevice) {
        }

        override fun onAudioDevicesListUpdated(core: Core) {
        }

        override fun onCallStateChanged(
            core: Core,
            call: Call,
            state: Call.State?,
            message: String,
        ) {
            when (state) {
                // The call is treated as real only when the core reports a current call. Otherwise
                // the ring is reported as missed instead of shown.
                Call.State.IncomingReceived -> {
                    if (core.currentCall != null) {
                        // The worker waits for a connected network; low battery and a busy device
                        // do not delay it.
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresBatteryNotLow(false)
                            .setRequiresDeviceIdle(false)
                            .build()

                        val myOneTimeWorkRequest = OneTimeWorkRequestBuilder<CallNotificationWorker>()
                            .setInputData(getVideoData())
                            .setConstraints(constraints)
                            .build()

                        WorkManager.getInstance(linphoneContext).enqueue(myOneTimeWorkRequest)


                        toggleSpeaker()
                        Timber.e("Linphone IncomingReceived")
                        // Video is requested only when the incoming call has a video source.
                        if (call.videoSource != null) {
                            toggleVideo()
                        }
                    } else {
                        emitMissedCall()
                    }
                }

                Call.State.Connected -> {
                    Timber.e(message)
                    Timber.e("Linphone Connected")
                }

                // terminateCall runs first. When protocol is "SIP" it exits the process, so the
                // notification cancel, broadcast and account removal below run only for other
                // protocols.
                Call.State.Released -> {
                    Timber.e("Linphone Released")
                    terminateCall()
                    cancelNotification(linphoneContext, 228)
                    linphoneContext.sendBroadcast(Intent("CALL_ENDED_BY_INTERCOM"))
                    // firstOrNull here, so an already cleared account list is skipped instead of
                    // throwing.
                    val account = core.accountList.firstOrNull()
                    if (account!=null)
                    removeRegistration(core, account)
                }

                // A redirect always clears and reports the call. Any other end is reported as
                // missed only if nobody answered, so an answered call ends without an error
                // worker.
                Call.State.End -> {
                    Timber.e("view is attached $isViewAttached")
                    Timber.e("Linphone End")
                    when (call.errorInfo.phrase) {
                        "REDIRECTION_TO_NEW_DESTINATION" -> {
                            cancelNotificationAndClearRegistration(core)
                            emitMissedCall(if (isViewAttached) "REDIRECTION_TO_NEW_DESTINATION" else null)
                            // On Android 14 and above with the view attached, the process exits
                            // right after reporting, so the reset and terminateCall below do not
                            // run.
                            if (isViewAttached && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                                    exitProcess(0)
                            }
                        }
                        else -> {
                            if (!isCallAnswer) {
                                cancelNotificationAndClearRegistration(core)
                                emitMissedCall()
                            }
                        }
                    }
                    // Reset so the next call starts as unanswered.
                    isCallAnswer = false
                    terminateCall()
                }

                // Every error clears the registration and reports a missed call. The redirect
                // state is passed only when the view is attached. This branch does not call
                // terminateCall.
                Call.State.Error -> {
                    Timber.e("state error")
                            Timber.e(call.errorInfo.phrase)
                    when (call.errorInfo.phrase) {
                        "REDIRECTION_TO_NEW_DESTINATION" -> {
                            cancelNotificationAndClearRegistration(core)
                                    emitMissedCall(if (isViewAttached) "REDIRECTION_TO_NEW_DESTINATION" else null)
                        }
                        else -> {
                            cancelNotificationAndClearRegistration(core)
                            emitMissedCall()
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Uses first(), so it needs at least one account; with an empty list it throws. Cancel,
     * removal and broadcast run in that order.
     */
    private fun cancelNotificationAndClearRegistration(core: Core) {
        cancelNotification(linphoneContext, 228)
        val account = core.accountList.first()
        removeRegistration(core, account)
        linphoneContext.sendBroadcast(Intent("CALL_ENDED_BY_INTERCOM"))
    }

    /**
     * Removes the first proxy config and auth info, then the given account, then every remaining
     * account. first() needs both lists to be non-empty; the null checks only skip null entries.
     */
    internal fun removeRegistration(core: Core, account: Account) {
        val config = core.proxyConfigList.first()
        val authInfo = core.authInfoList.first()
        if (config != null) {
            core.removeProxyConfig(config)
        }
        if (authInfo != null) {
            core.removeAuthInfo(authInfo)
        }
        core.removeAccount(account)
        core.clearAccounts()
    }

    /**
     * When the 15 s run finishes and no call has come in, the registration is dropped and the core
     * stops. A ringing or answered call is left to end through its own states.
     */
    private fun startTimerForRegistering(core: Core) =
        object : CountDownTimer(15000, 15000) {
            // The tick interval equals the total time, so only onFinish matters.
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                val call = core.currentCall
                if (call == null) {
                    Timber.e("timeout! core stopped!!!!")
                    // Registration is removed before terminateCall because that call may exit the
                    // process when protocol is "SIP". core.stop runs only if it does not.
                    val account = core.accountList.firstOrNull()
                    if (account != null) {
                        removeRegistration(core, account)
                    }
                    terminateCall()
                    core.stop()
                }
            }
        }.start()


   /**
    * Cancels notification 228 and enqueues an ErrorCallWorker on a connected network, with "state"
    * holding callState. By default this is null; redirects pass the redirect text.
    */
   private fun emitMissedCall(callState: String? = null) {
       cancelNotification(linphoneContext, 228)
       val constraints = Constraints.Builder()
           .setRequiredNetworkType(NetworkType.CONNECTED)
           .setRequiresBatteryNotLow(false)
           .setRequiresDeviceIdle(false)
           .build()

       val data = Data.Builder()
           .putString("state",callState)
           .build()

       val myOneTimeWorkRequest = OneTimeWorkRequestBuilder<ErrorCallWorker>()
           .setConstraints(constraints)
           .setInputData(data)
           .build()

       WorkManager.getInstance(linphoneContext).enqueue(myOneTimeWorkRequest)
    }

    /**
     * Copies twelve payload keys unchanged; a key missing from remoteMessage is stored as a null
     * string.
     */
    private fun getVideoData(): Data {
        return Data.Builder()
            .putString("pushID", remoteMessage["pushID"])
            .putString("callId", remoteMessage["callId"])
            .putString("fsCaller", remoteMessage["fsCaller"])
            .putString("vsLogin", remoteMessage["vsLogin"])
            .putString("vsPass", remoteMessage["vsPass"])
            .putString("vsOutbound", remoteMessage["vsOutbound"])
            .putString("codeMP", remoteMessage["codeMP"])
            .putString("vsStream", remoteMessage["vsStream"])
            .putString("vsProtocol", remoteMessage["vsProtocol"])
            .putString("vsMessage", remoteMessage["vsMessage"])
            .putString("vsUrl", remoteMessage["vsUrl"])
            .putString("sipStatus", remoteMessage["sipStatus"])
            .build()
    }

    /**
     * Replaces the shared core on each call, then registers the account and configures media. Any
     * exception during setup is caught below and reported as a missed call.
     */
    fun login(username: String, password: String, domain: String, context: Context, videoProtocol: String) {
        try {
            Timber.d("Linphone object created")
            val factory = Factory.instance()
            factory.enableLogcatLogs(true)
            core = factory.createCore(null, null, context.applicationContext)
            Timber.d("Linphone start logging")

            val transport = TransportType.Udp


            // The auth user name is the SIP user name without its last five characters
            val substringUsername = username.substring(0, username.length - 5)
            // For example, a 9-character username gives an authId of its first 4 characters. A
            // username under 5 characters makes substring throw, which leads to the catch below.
            val authId = substringUsername
            val auth = Factory.instance().createAuthInfo(authId, null, password, null, null, domain, null)

            val accountParams = core?.createAccountParams()
            val identity = Factory.instance().createAddress("sip:$username")
            accountParams?.identityAddress = identity

            val address = Factory.instance().createAddress("sip:$domain")
            address?.transport = transport
            accountParams?.serverAddress = address
            accountParams?.registerEnabled = true

            // Registration and publish both expire after 10 s, so the server sees the account only
            // briefly unless it is refreshed.
            accountParams?.expires = 10
            accountParams?.publishEnabled = false
            accountParams?.publishExpires = 10
            accountParams?.pushNotificationAllowed = false

            val account = core?.createAccount(accountParams!!)
            core?.addAuthInfo(auth)
            core?.addAccount(account!!)
            core?.defaultAccount = account



            // SIP session timers are also set to 10 s for the call itself.
            core?.isSessionExpiresEnabled = true
            core?.sessionExpiresValue = 10

            core?.isIpv6Enabled = false
            core?.isPushNotificationEnabled = false
            // Push settings are changed on a cloned params object and then assigned back to the
            // account, leaving the account without push config.
            val pushParams = account?.params?.clone()
            pushParams?.pushNotificationConfig?.prid = null
            pushParams?.pushNotificationConfig?.provider = null
            pushParams?.pushNotificationConfig?.param = null
            pushParams?.pushNotificationConfig?.voipToken = null
            core?.isPushNotificationEnabled = false
            pushParams?.remotePushNotificationAllowed=false
            pushParams?.let { account?.params = it }
            // The listener is attached before start, so the first registration event is not
            // missed.
            core?.addListener(coreListener)

            // Setup the video
            if (videoProtocol == "SIP"){
                core?.videoActivationPolicy?.automaticallyAccept=true
                core?.isVideoDisplayEnabled=true
                core?.isVideoCaptureEnabled=true
                // The preview uses videoViewUser if set, otherwise a window id made by the core,
                // otherwise videoView.
                core?.nativePreviewWindowId = videoViewUser ?: core?.createNativeVideoWindowId() ?: videoView
            }
            core?.start()
            // Software echo cancelling is turned on only when the device has no built-in echo
            // canceller.
            core?.isEchoCancellationEnabled = !core!!.hasBuiltinEchoCanceller()
            // Enable adaptive rate control
            core?.isAdaptiveRateControlEnabled = true
            core?.mtu = 1300
            // Leaves H264 as the only enabled video codec.
            core?.videoPayloadTypes?.forEach { payloadType ->
                Timber.e("payload ${payloadType.mimeType}")
                if (payloadType.mimeType == "H264") {
                    payloadType.enable(true)
                } else {
                    payloadType.enable(false)
                }
            }
            // Leaves PCMU and PCMA as the only enabled audio codecs.
            core?.audioPayloadTypes?.forEach { payloadType ->
                Timber.e("payload ${payloadType.mimeType}")
                if (payloadType.mimeType != "PCMU" && payloadType.mimeType != "PCMA"  ) {
                    payloadType.enable(false)
                } else {
                    payloadType.enable(true)
                    if (payloadType.isVbr && payloadType.normalBitrate == 128) {
                        payloadType.normalBitrate = 128
                    }
                }
            }
            Timber.d("Linphone core started")
        }
        catch (e: Exception){
            emitMissedCall()
            Timber.e("Core Logs: $e")

        }
    }
    /**
     * Cancels the notification with the given id; every caller in this class passes 228.
     */
    private fun cancelNotification(ctx: Context, notifyId: Int) {
        val ns = Context.NOTIFICATION_SERVICE
        val nMgr = ctx.getSystemService(ns) as NotificationManager
        nMgr.cancel(notifyId)
    }

}
