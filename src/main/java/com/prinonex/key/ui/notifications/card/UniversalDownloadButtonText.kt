/*
 * Draws a button's caption centered across the full row width, using the text and color carried by
 * the button DTO.
 */
package com.prinonex.key.ui.notifications.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.prinonex.core.data.remote.entity.ButtonsActionsDto
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.util.extensions.toColor

@Composable
fun RowScope.UniversalDownloadButtonText(curButton: ButtonsActionsDto) {
    // A null buttonText shows empty text, and a null buttonColor falls back to pink.
    Text(
        text = curButton.buttonText ?: "",
        modifier = Modifier.Companion.fillMaxWidth(),
        color = curButton.buttonColor?.toColor() ?: pink,
        textAlign = TextAlign.Companion.Center
    )
}
