/*
 * Describes one messenger button: two Int values, two colors, a border flag defaulting to false,
 * and a click handler.
 */
package com.prinonex.login.ui.help.screen

import androidx.compose.ui.graphics.Color

data class MessengerItem(
    val messenger: Int,
    val icon: Int,
    val colorButton: Color,
    val colorText: Color,
    val border: Boolean = false,
    val onClick: () -> Unit
)
