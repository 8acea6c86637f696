/*
 * Handles a Glance widget tap by reading a code parameter and sending it to WidgetReceiver as an
 * "openDoor" broadcast.
 */
package com.prinonex.widget.callback

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.prinonex.widget.utils.WidgetReceiver

class OpenDoorAction: ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // A missing code becomes "0", and the check below then sends nothing, so a real code of
        // "0" is dropped too.
        val code = parameters[ActionParameters.Key<String>("codeKey")] ?: "0"
        if(code != "0") {
            val intent = Intent(context, WidgetReceiver::class.java)
            intent.action = "openDoor"
            intent.putExtra("codeKey", code)
            context.sendBroadcast(intent)
        }
    }
}
