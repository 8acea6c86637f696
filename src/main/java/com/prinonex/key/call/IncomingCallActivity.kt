package com.prinonex.key.call

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.prinonex.core.data.Resource
import com.prinonex.key.R
import com.prinonex.key.databinding.ActivityIncomingCallBinding
import com.prinonex.key.util.extensions.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Main activity referenced by its class name as a string.
 */
private const val TRANSITION_TO_MAIN_ACTIVITY = "com.prinonex.ip_smd.activity.MainActivity"

/**
 * The in-call screen of an intercom call, started from the call notification (IS_CALL_ANSWERED
 * false: the call still rings here) or from its Answer action (true: it is answered at once).
 * The caller's picture comes over the SIP call itself (vsProtocol "SIP"), from a WebRTC page
 * (vsUrl) or from the stream in vsStream. The door opens through the server and then by DTMF '1'
 * (IncomingCallViewModel.unlockTarget); without a key for the intercom only the tone is sent.
 * When the screen closes the call is logged to the server and then hung up.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class IncomingCallActivity : Hilt_IncomingCallActivity() {

    private lateinit var binding: ActivityIncomingCallBinding
    private val viewModel: IncomingCallViewModel by viewModels()
    private var player: ExoPlayer? = null

    private var fsCaller = ""
    private var vsLogin = ""
    private var vsPass = ""
    private var vsStream = ""
    private var vsProtocol = ""
    private var vsMessage = ""
    private var vsUrl = ""
    private var callId = ""
    private var codeMP = ""
    private var fsGroup = "0"

    private var hasAudio = false
    private var isVideo = false
    private var isDoorOpened = false
    private var isClosing = false

    /** Linphone sends this when the intercom ends the call. */
    private val callEndedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            binding.closeCallTextView.isVisible = true
            closeCall(hangUp = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncomingCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fsCaller = intent.getStringExtra("fsCaller") ?: ""
        vsLogin = intent.getStringExtra("vsLogin") ?: ""
        vsPass = intent.getStringExtra("vsPass") ?: ""
        vsStream = intent.getStringExtra("vsStream") ?: ""
        vsProtocol = intent.getStringExtra("vsProtocol") ?: ""
        vsMessage = intent.getStringExtra("vsMessage") ?: ""
        vsUrl = intent.getStringExtra("vsUrl") ?: ""
        callId = intent.getStringExtra("callId") ?: ""
        codeMP = intent.getStringExtra("codeMP") ?: ""
        fsGroup = intent.getStringExtra("fsGroup") ?: "0"
        val isCallAnswered = intent.getBooleanExtra("IS_CALL_ANSWERED", false)

        // Linphone draws the SIP video into these views and reports a redirection only while
        // this screen is attached.
        Linphone.videoView = binding.cameraPreview
        Linphone.videoViewUser = binding.cameraViewUser
        Linphone.isViewAttached = true

        binding.callerNameTextView.text = fsCaller
        binding.stateTextView.text = vsMessage
        // Without a SIP call there is nothing to hear; the door can still be opened.
        hasAudio = viewModel.isAudio()
        binding.audioError.isVisible = !hasAudio
        binding.audioUnavailable.isVisible = !hasAudio
        binding.openButNoAudio.isVisible = !hasAudio
        binding.badInternetSpeed.isVisible = false
        binding.closeCallTextView.isVisible = false
        binding.loadingTextView.isVisible = false

        showVideo()
        viewModel.getKeyByCodeMp(codeMP)

        binding.answerFAB.setOnClickListener { answerCall() }
        binding.hangUpFAB.setOnClickListener { closeCall(hangUp = true) }
        binding.closeBut.setOnClickListener { closeCall(hangUp = true) }
        binding.openDoorFAB.setOnClickListener { openDoor() }
        binding.openBut.setOnClickListener { openDoor() }
        binding.openButNoAudio.setOnClickListener { openDoor() }
        binding.imageView.setOnClickListener { if (viewModel.isAudio()) viewModel.toggleSpeaker() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = closeCall(hangUp = true)
        })

        viewModel.callAnswer.observe(this) { answered -> showAnswered(answered) }
        viewModel.unlockTarget.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    binding.loadingTextView.isVisible = true
                    setOpenButtonsEnabled(false)
                }

                is Resource.Success -> {
                    isDoorOpened = true
                    binding.loadingTextView.isVisible = false
                    binding.stateTextView.text = getString(R.string.the_door_is_open)
                    setOpenButtonsEnabled(true)
                    // openDoorWithoutSpeaker has answered the SIP call.
                    if (hasAudio) markAnswered()
                }

                is Resource.Error -> {
                    binding.loadingTextView.isVisible = false
                    binding.stateTextView.text =
                        resource.exception?.message ?: getString(R.string.error_open_door)
                    setOpenButtonsEnabled(true)
                }

                else -> {}
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is IncomingCallViewModel.CallEvents.ShowIntercomAddress ->
                            binding.addressTextView.text =
                                event.address ?: getString(R.string.unkown_address)

                        IncomingCallViewModel.CallEvents.KeyError ->
                            binding.addressTextView.text = getString(R.string.unkown_address)
                    }
                }
            }
        }

        ContextCompat.registerReceiver(
            this,
            callEndedReceiver,
            IntentFilter("CALL_ENDED_BY_INTERCOM"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Answered from the notification: take the call at once (only on the first creation, a
        // recreated screen keeps the answered state in the view model).
        if (isCallAnswered && savedInstanceState == null) answerCall()
    }

    /**
     * SIP video arrives with the call once it is answered; a WebRTC page and a stream play at once.
     */
    private fun showVideo() {
        binding.videoLayout.isVisible = false
        binding.sipLinear.isVisible = false
        binding.webView.isVisible = false
        binding.exoPlayerView.isVisible = false
        when {
            vsProtocol == "SIP" -> {
                binding.videoLayout.isVisible = true
                binding.sipLinear.isVisible = true
                isVideo = true
            }

            vsProtocol.contains("WebRTC") && vsUrl.isNotEmpty() -> {
                binding.webView.isVisible = true
                binding.webView.webViewClient = WebViewClient(vsLogin, vsPass, this)
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadUrl(vsUrl)
                isVideo = true
            }

            vsStream.isNotEmpty() -> {
                binding.exoPlayerView.isVisible = true
                binding.loadingTextView.isVisible = true
                val exoPlayer = ExoPlayer.Builder(this).build()
                exoPlayer.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        binding.loadingTextView.isVisible = playbackState == Player.STATE_BUFFERING
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        binding.loadingTextView.isVisible = false
                        binding.badInternetSpeed.isVisible = true
                    }
                })
                binding.exoPlayerView.useController = false
                binding.exoPlayerView.player = exoPlayer
                exoPlayer.setMediaItem(MediaItem.fromUri(streamUri()))
                exoPlayer.playWhenReady = true
                exoPlayer.prepare()
                player = exoPlayer
                isVideo = true
            }
        }
        binding.logoImageView.isVisible = !isVideo
    }

    /** vsStream with the stream's login and password put in front of its host. */
    private fun streamUri(): Uri {
        val uri = Uri.parse(vsStream)
        if (vsLogin.isEmpty() || uri.userInfo != null || uri.encodedAuthority == null) return uri
        return uri.buildUpon()
            .encodedAuthority("${Uri.encode(vsLogin)}:${Uri.encode(vsPass)}@${uri.encodedAuthority}")
            .build()
    }

    private fun answerCall() {
        cancelCallNotification()
        if (viewModel.isAudio()) {
            // As the notification's Answer action does: an answered call is no missed call.
            Linphone.isCallAnswer = true
            viewModel.acceptCall(vsProtocol)
        }
        markAnswered()
    }

    private fun markAnswered() {
        if (viewModel.callAnswer.value == true) return
        viewModel.saveChronometerBase(SystemClock.elapsedRealtime())
        viewModel.setCallAnswer(true)
    }

    private fun showAnswered(answered: Boolean) {
        binding.answerCallFABLayout.isVisible = !answered
        binding.answerCallFAB.isVisible = !answered
        binding.callButtons.isVisible = answered
        binding.buttonsLayout.isVisible = answered
        binding.chronometerView.isVisible = answered
        if (answered) {
            binding.chronometerView.base = viewModel.chronometerBase ?: SystemClock.elapsedRealtime()
            binding.chronometerView.start()
        } else {
            binding.chronometerView.stop()
        }
    }

    /** Through the server and then by tone when the intercom's key is known, else by tone alone. */
    private fun openDoor() {
        val key = viewModel.getCurrentKey()
        if (key != null) viewModel.unlockTarget(key) else viewModel.setDtmf('1')
    }

    private fun setOpenButtonsEnabled(enabled: Boolean) {
        binding.openDoorFAB.isEnabled = enabled
        binding.openBut.isEnabled = enabled
        binding.openButNoAudio.isEnabled = enabled
    }

    /**
     * Logs the call to the server, then hangs up (unless the intercom already has) and closes. The
     * log goes first: Linphone.terminateCall ends the process after a "SIP" call.
     */
    private fun closeCall(hangUp: Boolean) {
        if (isClosing) return
        isClosing = true
        cancelCallNotification()
        val answered = viewModel.callAnswer.value == true
        val seconds = viewModel.chronometerBase
            ?.takeIf { answered }
            ?.let { (SystemClock.elapsedRealtime() - it) / 1000 } ?: 0L
        val log = viewModel.sendVideoCallLogs(
            callId = callId,
            acceptCall = if (answered) "1" else "0",
            isVideo = if (isVideo) "1" else "0",
            openDoor = if (isDoorOpened) "1" else "0",
            isAudio = if (hasAudio) "1" else "0",
            timeCall = seconds.toString(),
            fsGroup = fsGroup,
            protocol = vsProtocol,
        )
        lifecycleScope.launch {
            log.join()
            if (hangUp) viewModel.terminateVoipCall()
            // Opened straight from the notification, the screen has nothing behind it.
            if (isTaskRoot) {
                startActivity(
                    Intent(this@IncomingCallActivity, Class.forName(TRANSITION_TO_MAIN_ACTIVITY))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            finish()
        }
    }

    private fun cancelCallNotification() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(228)
    }

    override fun onDestroy() {
        unregisterReceiver(callEndedReceiver)
        player?.release()
        player = null
        binding.webView.destroy()
        Linphone.isViewAttached = false
        Linphone.videoView = null
        Linphone.videoViewUser = null
        super.onDestroy()
    }
}
