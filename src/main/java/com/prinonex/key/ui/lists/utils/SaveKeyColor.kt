/*
 * Turns the key's stored color string into a Compose Color, with the default constant when it
 * matches the default or fails to parse.
 */
package com.prinonex.key.ui.lists.utils

import androidx.compose.ui.graphics.Color
import com.prinonex.core.domain.entity.Key

fun saveKeyColor(key: Key): Color {
    return try {
        if (key.color != "#369E9F" && key.color != "369E9F ") {
            Color(android.graphics.Color.parseColor(key.color))
        } else {
            Color(0xFF369E9F)
        }

    } catch (e: Exception) {
        Color(0xFF369E9F)
    }
}
