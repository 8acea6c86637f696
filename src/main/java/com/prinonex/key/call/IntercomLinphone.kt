/*
 * Places an outgoing SIP video call from an intercom screen to a group address and reports its
 * progress through shared LiveData. login builds a Linphone core with one UDP account, H264 video
 * and PCMU/PCMA audio, attaches the listener and starts the core. When registration succeeds, the
 * listener calls createOutgoingCall, which invites the group address, routes audio to the speaker
 * and loops the R.raw.call sound. Call states stop that sound, post string resource ids to
 * sipStatus and, on release, may leave the activity. The core, listener and player sit in the
 * companion so closeCall can shut them down without this instance.
 */
package com.prinonex.key.call

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.view.TextureView
import androidx.lifecycle.MutableLiveData
import com.prinonex.key.R
import com.prinonex.key.ui.digitalIntercom.IntercomActivity
import java.io.Serializable
import org.linphone.core.Account
import org.linphone.core.Address
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.CallParams
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import org.linphone.core.MediaEncryption
import org.linphone.core.MediaResourceMode
import org.linphone.core.Reason
import org.linphone.core.RegistrationState
import org.linphone.core.TransportType
import org.linphone.mediastream.MediastreamerAndroidContext
import timber.log.Timber

class IntercomLinphone(
    private val login: String,
    private val pass: String,
    private val groupLogin: String,
    private val domain: String,
    private val activity: IntercomActivity,
) : Serializable {

    private var linphoneContext: Context? = null

    /**
     * Created with the instance and looped by createOutgoingCall; closeCall releases it through
     * activePlayer.
     */
    private val mediaPlayer: MediaPlayer =
        MediaPlayer.create(activity.applicationContext,R.raw.call)
    /**
     * Becomes true once createOutgoingCall has run, so any later registration Ok does not place a
     * second call.
     */
    private var needPlayMusic = false

    /**
     * Set when media starts; Released uses it to tell a call that got media from one that never
     * did.
     */
    private var streamsRunning = false
    private val coreListener: CoreListenerStub = object : CoreListenerStub(), Serializable {

        override fun onAudioDevicesListUpdated(core: Core) {}
        override fun onAudioDeviceChanged(core: Core, audioDevice: AudioDevice) {}
        // The Int is read as a character code, so 49 becomes '1'. Digit '1' also posts
        // the_door_is_open, which Released checks before reporting a missed call; '2' to '4' only
        // go to dtmfLog, and other digits are ignored.
        override fun onDtmfReceived(core: Core, call: Call, dtmf: Int) {
            super.onDtmfReceived(core, call, dtmf)
            Timber.e("onDtmfReceived ${dtmf.toChar()}")
            when(dtmf.toChar()){
                '1' -> {
                    dtmfLog.postValue("1")
                    sipStatus.postValue(R.string.the_door_is_open)
                }
                '2' -> {
                    dtmfLog.postValue("2")
                }
                '3' -> {
                    dtmfLog.postValue("3")
                }
                '4' -> {
                    dtmfLog.postValue("4")
                }
            }
        }

        override fun onAccountRegistrationStateChanged(
            core: Core,
            account: Account,
            state: RegistrationState?,
            message: String
        ) {

            when (state) {
                RegistrationState.None -> {
                    Timber.d("None Action")
                }

                RegistrationState.Progress -> {
                    Timber.e("Linphone registration Progress")
                }

                // The outgoing call is placed from here, so it can start only after the account
                // has registered.
                RegistrationState.Ok -> {
                    sipStatus.postValue(R.string.call_proceed)
                    Timber.e("Linphone registration ok")
                    if (!needPlayMusic) createOutgoingCall()
                }

                RegistrationState.Cleared -> {
                    Timber.e("Linphone registration Cleared")
                }

                RegistrationState.Failed -> {
                    sipStatus.postValue(R.string.call_missed)
                    Timber.e("Linphone registration Failed")
                }

                // Only a null state marks inCall as true; the Released state sets it back to
                // false.
                null -> {
                    Timber.e("Linphone registration")
                    inCall.postValue(true)
                }

                else -> {}
            }
        }

        override fun onCallStateChanged(core: Core, call: Call, state: Call.State?, message: String) {

            when (state) {
                Call.State.IncomingReceived -> {
                    Timber.e("Linphone IncomingReceived")
                }

                Call.State.Connected -> {
                    Timber.e(message)
                    Timber.e("Linphone Connected")
                }

                // Media is flowing, so the looping sound stops and streamsRunning records an
                // answered call for the Released check.
                Call.State.StreamsRunning -> {
                    if (mediaPlayer.isPlaying) mediaPlayer.stop()
                    streamsRunning = true
                    sipStatus.postValue(R.string.call_started)
                }

                // postValue applies later on the main thread. The checks below therefore read the
                // status that was already applied, not the nulls or call_missed posted in this
                // block.
                Call.State.Released -> {
                    dtmfLog.postValue(null)
                    sipStatus.postValue(null)
                    inCall.postValue(false)
                    Timber.e("Linphone Released")
                    if (mediaPlayer.isPlaying) mediaPlayer.stop()

                    // For example, a call that ended before media started, with no '1' received,
                    // is reported as call_missed.
                    if (!streamsRunning && sipStatus.value != R.string.the_door_is_open) {
                        sipStatus.postValue(R.string.call_missed)
                    }
                    // The activity is left unless the applied status is enter_number_room or
                    // call_proceed. End posts enter_number_room, so if that value has already been
                    // applied, the screen stays open.
                    if(sipStatus.value != R.string.enter_number_room &&
                        sipStatus.value != R.string.call_proceed
                        ){
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }

                // Posting enter_number_room here is what can keep the activity open when Released
                // runs afterwards.
                Call.State.End -> {
                    if (mediaPlayer.isPlaying) mediaPlayer.stop()
                    Timber.e("Linphone End")
                    sipStatus.postValue(R.string.enter_number_room)
                }

                else -> {}
            }
        }
    }

    /**
     * Any exception is only logged, so the core can be left half configured. The listener and both
     * texture views are set before start, and codecs and echo cancellation are set after it.
     */
    fun login(context: Context, videoView: TextureView, remoteView: TextureView) {

        try {
            Timber.d("Linphone object created")
            linphoneContext = context
            val factory = org.linphone.core.Factory.instance()
            factory.enableLogcatLogs(true)

            core = factory.createCore(null, null, context)
            Timber.d("Linphone start logging")
            val transport = TransportType.Udp
            // create authentication
            val info = Factory.instance().createAuthInfo(
                login,
                null,
                pass,
                null,
                null,
                domain, null
            )

            // create account params
            val linphoneAccountParams = core?.createAccountParams()
            // The identity host is the literal "main", while registration goes to domain through
            // serverAddress.
            val identity = Factory.instance().createAddress("sip:$login@main")

            linphoneAccountParams?.identityAddress = identity
            val address = Factory.instance().createAddress("sip:$domain")
            address?.transport = transport
            linphoneAccountParams?.serverAddress = address

            linphoneAccountParams?.registerEnabled = true
            linphoneAccountParams?.publishEnabled = false

            // create account object
            val linphoneAccount = core?.createAccount(linphoneAccountParams!!)
            // Now add the account
            core?.addAuthInfo(info)
            core?.addAccount(linphoneAccount!!)
            // when core add account, set this account to default account
            core?.defaultAccount = linphoneAccount
            core?.isIpv6Enabled = false

            core?.addListener(coreListener)
            // Stored in the companion so closeCall can remove this listener and release this
            // player.
            activeListener = coreListener
            activePlayer = mediaPlayer
            core?.videoActivationPolicy?.automaticallyAccept = true
            core?.isVideoCaptureEnabled = true
            core?.nativePreviewWindowId = videoView
            core?.nativeVideoWindowId = remoteView
            core?.isVideoDisplayEnabled = true

            core?.setMediaResourceMode(MediaResourceMode.Exclusive)
            // Disable push notifications
            core?.isPushNotificationEnabled = false
            // Edits go to a clone of the params, and they take effect only when the clone is
            // assigned back below.
            val pushParams = linphoneAccount?.params?.clone()
            pushParams?.isRemotePushNotificationAllowed = false
            pushParams?.pushNotificationConfig?.prid = null
            pushParams?.pushNotificationConfig?.provider = null
            pushParams?.pushNotificationConfig?.param = null
            pushParams?.pushNotificationConfig?.voipToken = null
            pushParams?.let { linphoneAccount?.params = it }
            Timber.e("push config ${linphoneAccount?.params?.pushNotificationConfig?.voipToken}")

            core?.start()

            // Use software echo cancellation only without a built-in canceller
            core?.isEchoCancellationEnabled = !core?.hasBuiltinEchoCanceller()!!
            core?.isAdaptiveRateControlEnabled = true
            // Keeps RTP packets at 1300 bytes or less.
            core?.setMtu(1300)

            // Keep only H264 enabled for video
            val videoPayloadTypes = core?.videoPayloadTypes
            videoPayloadTypes?.let {
                for (pt in it) {
                    Timber.e("payload ${pt.mimeType}")
                    if (pt.mimeType == "H264") {
                        pt.enable(true)
                    } else {
                        pt.enable(false)
                    }
                }
            }

            // Keep only PCMU and PCMA enabled for audio
            val audioPayloadTypes = core?.audioPayloadTypes
            audioPayloadTypes?.let {
                for (pt in it) {
                    Timber.e("payload ${pt.mimeType}")
                    if (pt.mimeType == "PCMU" || pt.mimeType == "PCMA") {
                        pt.enable(true)
                        if (pt.isVbr) {
                            if (pt.normalBitrate == 128) {
                                pt.setNormalBitrate(128)
                            }
                        }
                    } else {
                        pt.enable(false)
                    }
                }
            }

            Timber.d("Linphone core started")

        } catch (e: Exception) { Timber.e("Core Logs: $e") }
    }


    /**
     * Needs a core, because the device list is read with !!. It stops at the first speaker that
     * fits a branch: "AAudio" from Android O on, "openSLES" below O, or any driver when the
     * manufacturer is Samsung, ignoring case. If nothing matches, routing and gains stay
     * unchanged.
     */
    fun toggleSpeaker() {
        val call = core?.currentCall

        for (audioDevice in core!!.audioDevices) {
            Timber.e(audioDevice.type.toString() + "")
            if (audioDevice.type == AudioDevice.Type.Speaker) {

                Timber.e("driver:${audioDevice.driverName}")
                if (audioDevice.driverName == "AAudio" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MediastreamerAndroidContext.hackVolume()
                    MediastreamerAndroidContext.enableSpeaker()
                    call?.outputAudioDevice = audioDevice
                    core?.defaultOutputAudioDevice = audioDevice
                    call?.speakerVolumeGain = 1.0f
                    call?.microphoneVolumeGain = 1.0f
                    return
                } else if (audioDevice.driverName == "openSLES" && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    MediastreamerAndroidContext.hackVolume()
                    MediastreamerAndroidContext.enableSpeaker()
                    call?.outputAudioDevice = audioDevice
                    core?.defaultOutputAudioDevice = audioDevice
                    call?.speakerVolumeGain = 1.0f
                    call?.microphoneVolumeGain = 1.0f
                    return
                } else if (Build.MANUFACTURER.equals("Samsung", ignoreCase = true)) {
                    MediastreamerAndroidContext.enableSpeaker()
                    MediastreamerAndroidContext.hackVolume()
                    call?.outputAudioDevice = audioDevice
                    core?.defaultOutputAudioDevice = audioDevice
                    call?.speakerVolumeGain = 1.0f
                    call?.microphoneVolumeGain = 1.0f
                    return
                }
            }
        }
    }

    /**
     * Returns silently if the address or the call params cannot be created, and in that case no
     * sound plays. Otherwise the sound loops until StreamsRunning, Released or End stops it.
     */
    fun createOutgoingCall() {
        val addressToCall: Address =
            Factory.instance().createAddress("sip:${groupLogin}@main")
                ?: return
        val params: CallParams = core?.createCallParams(null) ?: return
        params.mediaEncryption = MediaEncryption.None
        params.isVideoEnabled = true
        // Initiate the call with the specified destination address and call parameters
        core?.inviteAddressWithParams(addressToCall, params)
        Timber.e("Linphone outgoing call started")

        toggleSpeaker()
        needPlayMusic = true
        mediaPlayer.isLooping = true
        mediaPlayer.start()
    }

    companion object {
        /**
         * Shared by every instance; each login replaces it.
         */
        private var core: Core? = null
        private var activeListener: CoreListenerStub? = null
        private var activePlayer: MediaPlayer? = null

        /**
         * Holds the last DTMF digit received and is reset to null when a call is released or
         * closed.
         */
        val dtmfLog: MutableLiveData<String> = MutableLiveData()

        /**
         * Holds a string resource id describing call progress, or null after release or close.
         */
        val sipStatus: MutableLiveData<Int> = MutableLiveData()

        val inCall: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * The default account is cleared before the current call is declined and terminated, and
         * the core is stopped before the listener is removed. The player is released and its
         * reference dropped, so the instance's player must not be started again.
         */
        fun closeCall() {
            dtmfLog.postValue(null)
            sipStatus.postValue(null)
            core?.defaultAccount = null
            core?.currentCall?.decline(Reason.Declined)
            core?.currentCall?.terminate()
            core?.stop()
            activeListener?.let { core?.removeListener(it) }
            activeListener = null
            activePlayer?.release()
            activePlayer = null
        }
    }
}
