/*
 * Shows a modal alert dialog with a centered message, an optional centered title, and one or two
 * text buttons under a gray divider. The caller picks the layout with quantityButton and gets
 * clicks back through the two callbacks. The dialog keeps no state of its own, so it stays on
 * screen until the caller stops composing it, typically from inside those callbacks.
 */
package com.prinonex.key.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightCheckDataTypography

/**
 * Only a quantityButton of exactly 1 gives the single-button layout; any other value, such as 0 or
 * 2, shows both the negative and the positive button.
 */
@Composable
fun UniversalDialog(
    message: String,
    namePositiveButton: String,
    title: String = "",
    quantityButton: Int = 1,
    nameNegativeButton: String = "",
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit,
    colorPositiveButton: Color = black,
    colorNegativeButton: Color = black,
    dismissOnClickOutside: Boolean = true
) {
    //Свойство dismissOnClickOutside управляет поведением диалога при клике вне диалога.
    val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = dismissOnClickOutside
    )
    // This 12 dp corner radius is used for the dialog itself, and the two-button row builds equal
    // shapes for its buttons.
    val shape = RoundedCornerShape(12.dp)

    // Back press, and an outside tap when dismissOnClickOutside is true, call onNegativeClick, the
    // same handler as the negative button, even when only the positive button is shown.
    AlertDialog(
        onDismissRequest = onNegativeClick,
        confirmButton = {
            HorizontalDivider(
                thickness = 1.dp,
                color = gray
            )
            if (quantityButton == 1) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The button fills the row width, so the whole row is clickable.
                    TextButton(
                        onClick = onPositiveClick,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The text color is fixed to black here, so colorPositiveButton only takes
                        // effect in the two-button layout.
                        Text(
                            text = namePositiveButton,
                            color = black,
                            style = LightCheckDataTypography.body1
                        )
                    }
                }
            } else {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Both buttons carry weight(1f), so each gets half the row width whatever the
                    // label length, with the negative button on the left and the positive on the
                    // right.
                    TextButton(
                        onClick = onNegativeClick,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Text(
                            text = nameNegativeButton,
                            color = colorNegativeButton,
                            textAlign = TextAlign.Center,
                            style = LightCheckDataTypography.body1
                        )
                    }

                    TextButton(
                        onClick = onPositiveClick,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Text(
                            text = namePositiveButton,
                            color = colorPositiveButton,
                            textAlign = TextAlign.Center,
                            style = LightCheckDataTypography.body1
                        )
                    }
                }
            }
        },
        dismissButton = null,
        title = if(title != "") {
            {
                // An empty title passes null for this slot, so no title area is drawn; any other
                // string, even a blank one such as a single space, is shown.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = title,
                        textAlign = TextAlign.Center,
                        style = LightCheckDataTypography.h1
                    )
                }
            }
        } else null,
        text = {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = message,
                    textAlign = TextAlign.Center,
                    style = LightCheckDataTypography.body1
                )
            }
        },
        shape = shape,
        properties = properties // Передаем свойства в AlertDialog
    )
}

//Preview
@Preview
@Composable
private fun UniversalDialogPreview() {
    // quantityButton stays at its default of 1, so the preview shows only the positive button and
    // nameNegativeButton is never displayed.
    UniversalDialog(
        message = "Внимание! Спасибо за внимание",
        namePositiveButton = "Пожалуйста",
        title = "Это заголовок",
        nameNegativeButton = "OKAK",
        onNegativeClick = {},
        onPositiveClick = {}
    )
}
