/*
 * Handles the incoming-call notification's broadcasts and settles the call by the intent's action.
 * "CALL_CANCEL" hangs up through Linphone, removes notification 228 and logs a declined call to
 * the server in the background. "CALL_ANSWER" removes the notification, sets Linphone.isCallAnswer
 * and opens IncomingCallActivity with IS_CALL_ANSWERED true, so that screen takes the call at
 * once. Any other action, including a missing one, hangs up without a log.
 */
package com.prinonex.key.call

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent

import com.prinonex.core.data.Result
import com.prinonex.core.domain.usecase.call.FixedLogCallUseCase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class IncomingCallReceiver : Hilt_IncomingCallReceiver() {

    @Inject
    lateinit var fixedLogCallUseCase: FixedLogCallUseCase
    /**
     * SupervisorJob keeps one failed log launch from cancelling later ones; nothing here cancels
     * the scope, so a launched log can outlive onReceive.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        Timber.e("onReceive")
        // Failures in performAction, such as a missing callId on cancel or a null context, are
        // logged here instead of being thrown out of onReceive.
        try {
            var action = intent.action
            performAction(context, action ?: TAKE_INCOMING_CALL_ACTION, intent)
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
    }

    private fun performAction(context: Context?, action: String, intent: Intent) {
        Timber.d(action)
        // The flag is cleared before terminateCall, so Linphone sees the call as not answered when
        // it ends.
        if (action == "CALL_CANCEL") {
            Linphone.isCallAnswer = false
            Linphone.terminateCall()
            cancelNotification(context, 228)
            // Sent after the hang-up and notification cancel, so a missing callId (the !! throws)
            // skips only the log. The declined call is logged as not accepted, with no video, door
            // shut, audio "1" and zero seconds.
            sendLogs(
                callId = intent.getStringExtra("callId")!!,
                fsGroup = intent.getStringExtra("fsGroup") ?: "0",
                protocol = intent.getStringExtra("vsProtocol") ?: ""
            )
        } else if (action == "CALL_ANSWER") {
            cancelNotification(context, 228)
            Linphone.isCallAnswer = true
            openCallActivity(context, intent)
        } else {
            // A missing action falls back to TAKE_INCOMING_CALL_ACTION and lands here, so it is
            // treated like a rejection, but without a server log.
            Linphone.isCallAnswer = false
            cancelNotification(context, 228)
            Linphone.terminateCall()
        }
    }

    private fun sendLogs(
        callId: String,
        fsGroup: String,
        protocol: String
    ) = coroutineScope.launch {
        when (val data = fixedLogCallUseCase(
            callId = callId,
            acceptCall = "0",
            isVideo = "0",
            openDoor = "0",
            isAudio = "1",
            timeCall = "0",
            fsGroup = fsGroup,
            protocol = protocol,
        )) {
            is Result.Success -> {
                Timber.e(data.data.message)
            }
            is Result.Error -> {
                Timber.e(data.exception.message)
            }
        }
    }

    /**
     * Throws when context is null; onReceive catches it, and then no screen opens.
     */
    private fun openCallActivity(context: Context?, intent: Intent) {
        context!!
        val fsCaller = intent.getStringExtra("fsCaller") ?: ""
        val vsLogin = intent.getStringExtra("vsLogin") ?: ""
        val vsPass = intent.getStringExtra("vsPass") ?: ""
        val vsOutbound = intent.getStringExtra("vsOutbound") ?: ""
        val vsStream = intent.getStringExtra("vsStream") ?: ""
        val vsProtocol = intent.getStringExtra("vsProtocol") ?: ""
        val vsMessage = intent.getStringExtra("vsMessage") ?: ""
        val callId = intent.getStringExtra("callId") ?: ""
        val codeMP = intent.getStringExtra("codeMP") ?: ""
        val vsUrl = intent.getStringExtra("vsUrl") ?: ""
        val sipStatus = intent.getStringExtra("sipStatus") ?: "ok"

        val nCallActivity = Intent(context, IncomingCallActivity::class.java)
            .putExtra("fsCaller", fsCaller)
            .putExtra("vsLogin", vsLogin)
            .putExtra("vsPass", vsPass)
            .putExtra("vsOutbound", vsOutbound)
            .putExtra("vsStream", vsStream)
            .putExtra("callId", callId)
            .putExtra("codeMP", codeMP)
            .putExtra("vsProtocol", vsProtocol)
            .putExtra("vsMessage", vsMessage)
            .putExtra("vsUrl", vsUrl)
            .putExtra("sipStatus", sipStatus)
            .putExtra("IS_CALL_ANSWERED", true)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setPackage("com.prinonex.key.call")
            .setClass(context, IncomingCallActivity::class.java)

        // addParentStack puts the activity's declared parent chain under the call screen, so Back
        // from it leads into the app.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(IncomingCallActivity::class.java)
        stackBuilder.addNextIntent(nCallActivity)


        // The stack is sent straight away as a one-shot immutable PendingIntent with request code
        // 789.
        stackBuilder.getPendingIntent(
            789,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ).send()
    }

    private fun cancelNotification(ctx: Context?, notifyId: Int) {
        // A null ctx fails the cast and throws, which onReceive catches.
        val ns = ctx?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ns.cancel(notifyId)
    }

    companion object {
        private const val TAKE_INCOMING_CALL_ACTION = "TAKE_INCOMING_CALL_ACTION"
    }
}
