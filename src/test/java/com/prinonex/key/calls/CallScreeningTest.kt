/*
 * Drives PassCallScreeningService as Telecom does: the service is bound with the screening action,
 * its binder is wrapped as ICallScreeningService, and screenCall is handed a ParcelableCall in the
 * ringing, incoming state. The main looper is then idled so that work the service posts can run.
 * Each test expects exactly one broadcast with action "com.prinonex.PasswordIncomingCall". Its
 * phoneNumber extra must equal the number in the call's tel handle, or be null when the call has
 * no handle.
 */
package com.prinonex.key.calls

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.CallScreeningService
import android.telecom.ParcelableCall
import com.android.internal.telecom.ICallScreeningService
import com.prinonex.core.device.service.PassCallScreeningService
import com.prinonex.key.calls.CallTestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The phone's incoming calls pass the screening service, which reports each caller's number. */
@RunWith(RobolectricTestRunner::class)
class CallScreeningTest {
    @Test fun screenedCallNumberIsBroadcast() {
        // Bound and handed the ringing call as Telecom does.
        val bind = Intent(CallScreeningService.SERVICE_INTERFACE)
        // create() runs the service's onCreate before onBind is called.
        val service = Robolectric.buildService(PassCallScreeningService::class.java, bind).create().get()
        // The handle is a tel URI, and the broadcast must carry its number unchanged, including
        // the leading plus.
        val ringing = ParcelableCall.ParcelableCallBuilder().setId("TC@1").setState(Call.STATE_RINGING)
            .setHandle(Uri.fromParts("tel", "+79107000084", null)).setCallDirection(Call.Details.DIRECTION_INCOMING)
            .setCannedSmsResponses(emptyList()).setChildCallIds(emptyList()).setConferenceableCallIds(emptyList())
            .createParcelableCall()
        // screenCall receives null as its first argument.
        ICallScreeningService.Stub.asInterface(service.onBind(bind)).screenCall(null, ringing)
        shadowOf(Looper.getMainLooper()).idle()
        // single fails the test if the action was broadcast zero times or more than once.
        val sent = shadowOf(app).broadcastIntents.single { it.action == "com.prinonex.PasswordIncomingCall" }
        assertEquals("+79107000084", sent.getStringExtra("phoneNumber"))
    }

    @Test fun withheldNumberIsScreenedWithoutCrash() {
        // A private caller: the ringing call comes with no handle.
        val bind = Intent(CallScreeningService.SERVICE_INTERFACE)
        val service = Robolectric.buildService(PassCallScreeningService::class.java, bind).create().get()
        // Unlike the first test, no handle is set, so the call carries no number.
        val ringing = ParcelableCall.ParcelableCallBuilder().setId("TC@2").setState(Call.STATE_RINGING)
            .setCallDirection(Call.Details.DIRECTION_INCOMING)
            .setCannedSmsResponses(emptyList()).setChildCallIds(emptyList()).setConferenceableCallIds(emptyList())
            .createParcelableCall()
        ICallScreeningService.Stub.asInterface(service.onBind(bind)).screenCall(null, ringing)
        shadowOf(Looper.getMainLooper()).idle()
        val sent = shadowOf(app).broadcastIntents.single { it.action == "com.prinonex.PasswordIncomingCall" }
        // The broadcast must still be sent, with the phoneNumber extra absent or null.
        assertEquals(null, sent.getStringExtra("phoneNumber"))
    }
}
