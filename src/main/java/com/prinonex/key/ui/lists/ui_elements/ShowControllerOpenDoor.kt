/*
 * Draws a blocking progress dialog: a rounded surface holding the shared spinner above a centred
 * message. The dialog has no way to close itself, so the caller controls how long it lasts by
 * composing or dropping it. ControllerOpenDoor does this for a door opening.
 */
package com.prinonex.key.ui.lists.ui_elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.ui.SpinningProgressIndicator
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.colorBackgroundControler
import com.prinonex.key.ui.theme.white

/**
 * The waiting overlay shown while a device is asked to act: a spinner with the given text. Neither
 * back nor an outside tap closes it; it stays while the caller keeps composing it.
 */
@Composable
fun ShowControllerOpenDoor(text: String) {
    // Dialog draws in its own window above the screen, so the screen underneath gets no touches
    // while it is showing.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Surface(
            shape = RoundedCornerShape(20.dp),
            color = colorBackgroundControler,
        ) {
            // The content has 24dp of padding inside the surface and 16dp between the spinner and
            // the text, all centred horizontally.
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpinningProgressIndicator()
                // The text is centred, so long messages wrap under the spinner.
                Text(
                    text = text,
                    color = white,
                    textAlign = TextAlign.Center,
                    style = DarkTypography.body1
                )
            }
        }
    }
}
