/*
 * Handles broadcasts for the door widget in two ways. An update action copies title, color and
 * code key extras into one widget's stored preferences and then redraws that widget. An open-door
 * action starts the main activity with the code key. The preference keys tie the stored state to
 * the widget's rendering.
 */
package com.prinonex.widget.utils

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import com.prinonex.widget.ui.OpenDoorWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class WidgetReceiver :GlanceAppWidgetReceiver(){
    override val glanceAppWidget: GlanceAppWidget
        get() = OpenDoorWidget
    override fun onReceive(context: Context, intent: Intent) {
        // The base receiver handles the standard widget broadcasts before the custom branches run.
        super.onReceive(context, intent)
        Timber.d("onReceive")

        when(intent.action){
            UPDATE_WIDGET ->{
                // Missing extras fall back to defaults, so the stored state is always set to
                // non-null strings.
                val title = intent.getStringExtra(KEY_TITLE.name) ?: "D-keys"
                val color = intent.getStringExtra(KEY_COLOR.name) ?: "#369E9F"
                val codeKey = intent.getStringExtra(KEY_CODE_KEY.name) ?: "0"

                val glanceId = intent.getStringExtra("glanceId") ?: "0"

                // The app widget id is the numeric part of the passed GlanceId text
                val glanceIdInt = glanceId.filter { it.isDigit() }.toIntOrNull() ?: 0
                // All digits are joined, so "a1b2" gives 12. No digits or an overflowing number
                // gives 0, and then nothing is stored.
                if (glanceIdInt != 0) {
                    val glanceIdWidget: GlanceId = GlanceAppWidgetManager(context).getGlanceIdBy(glanceIdInt)
                    Timber.e("glanceId: $glanceIdWidget")
                    // The state write suspends, so it runs in a new IO coroutine and onReceive
                    // returns without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        updateAppWidgetState(context = context, glanceId = glanceIdWidget) { prefs ->
                            prefs[KEY_TITLE] = title
                            prefs[KEY_COLOR] = color
                            prefs[KEY_CODE_KEY] = codeKey
                        }
                        // The redraw comes after the write so the widget shows the new values.
                        OpenDoorWidget.update(context, glanceIdWidget)

                    }
                }
            }
            OPEN_DOOR -> {
                val codeKey = intent.getStringExtra(KEY_CODE_KEY.name) ?: "0"
                // An empty or "0" key, including the default for a missing extra, means no door
                // code, so no activity starts.
                if (codeKey != "" && codeKey !="0"){
                    // The activity class is looked up by name at runtime, and Class.forName throws
                    // if it is absent.
                    val intent2 = Intent(context, Class.forName(TRANSITION_TO_MAIN_ACTIVITY))

                    intent2.putExtra(KEY_CODE_KEY.name, codeKey)
                    // NEW_TASK is needed to start an activity from a receiver context.
                    intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent2)
                }
            }
        }
    }
}
