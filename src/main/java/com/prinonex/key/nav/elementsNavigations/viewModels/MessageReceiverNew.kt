package com.prinonex.key.nav.elementsNavigations.viewModels

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered at run time for "NOTIFICATION_ACTION": every broadcast it gets is handed on to its
 * PushRejectedNew target.
 */
class MessageReceiverNew(private val pushRejected: PushRejectedNew) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        pushRejected.receiveMessage()
    }
}
