package com.prinonex.key.ui.lists.screens.broadcast

import androidx.compose.ui.graphics.Color
import com.prinonex.core.domain.entity.Broadcast

/**
 * The colour a camera is drawn in: its saved colour, or the app's teal when it keeps the default or
 * its colour cannot be parsed (the same rule as a key's colour).
 */
fun saveColor(broadcast: Broadcast): Color {
    return try {
        if (broadcast.color != "#369E9F" && broadcast.color != "369E9F ") {
            Color(android.graphics.Color.parseColor(broadcast.color))
        } else {
            Color(0xFF369E9F)
        }
    } catch (e: Exception) {
        Color(0xFF369E9F)
    }
}
