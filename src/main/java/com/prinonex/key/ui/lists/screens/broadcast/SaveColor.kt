package com.prinonex.key.ui.lists.screens.broadcast

import androidx.compose.ui.graphics.Color
import com.prinonex.core.domain.entity.Broadcast

/**
 * The broadcast's stored color, read the way saveKeyColor reads a key's: the default teal for the
 * default value or for any string parseColor rejects.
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
