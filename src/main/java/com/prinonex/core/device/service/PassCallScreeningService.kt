/*
 * For each incoming call the system screens, sends a broadcast limited to this app's own package
 * with the caller's number as an extra, or null when the call has no handle.
 */
package com.prinonex.core.device.service

import android.content.Intent
import android.telecom.Call
import android.telecom.CallScreeningService

class PassCallScreeningService : CallScreeningService() {
    override fun onScreenCall(callDetails: Call.Details) {
        val phoneNumber = callDetails.handle?.schemeSpecificPart
        applicationContext.sendBroadcast(
            Intent("com.prinonex.PasswordIncomingCall").putExtra("phoneNumber", phoneNumber)
                .setPackage(applicationContext.packageName)
        )
    }
}
