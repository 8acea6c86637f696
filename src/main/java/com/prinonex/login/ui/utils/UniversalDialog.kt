package com.prinonex.login.ui.utils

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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.prinonex.login.theme.black
import com.prinonex.login.theme.gray

/**
 * A universal dialog that can be used to display a message with a title, positive and negative buttons,
 * and a flag to dismiss the dialog when clicking outside of it.
 *
 * @param message The message to be displayed in the dialog.
 * @param title The title of the dialog. If it is empty, the title will not be shown.
 * @param namePositiveButton The name of the positive button.
 * @param nameNegativeButton The name of the negative button.
 * @param quantityButton The number of buttons to be shown. If it is 1, only the positive button will be shown.
 * @param onPositiveClick The lambda to be invoked when the positive button is clicked.
 * @param onNegativeClick The lambda to be invoked when the negative button is clicked.
 * @param colorPositiveButton The color of the positive button.
 * @param colorNegativeButton The color of the negative button.
 * @param dismissOnClickOutside A flag to indicate whether the dialog should be dismissed when clicking outside of it.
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
    // The dialog stays visible for as long as it is composed, and neither button closes it, so the
    // click handlers must stop composing it. A back press always dismisses it. A tap outside
    // dismisses it only when dismissOnClickOutside is true. Both kinds of dismissal run
    // onNegativeClick, even in single-button mode where no negative button is shown.
    AlertDialog(
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = dismissOnClickOutside
        ),
        buttons = {
            HorizontalDivider(
                thickness = 1.dp,
                color = gray
            )
            if (quantityButton == 1) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    TextButton(
                        onClick = { onPositiveClick() },
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // The single-button label is always black; colorPositiveButton takes
                        // effect only in the two-button row.
                        Text(
                            text = namePositiveButton,
                            color = black,
                            fontFamily = FontFamily.Default,
                            fontWeight = FontWeight.Normal,
                            fontSize = 15.sp
                        )
                    }
                }
            } else {
                // Any quantityButton other than exactly 1, including 0 or 3, lands here and shows
                // both buttons.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Each button takes weight 1f, so the two split the row into equal halves,
                    // negative on the left and positive on the right. This leaves no free space
                    // for SpaceBetween to distribute.
                    TextButton(
                        onClick = { onNegativeClick() },
                        shape = RoundedCornerShape(12.dp),
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Text(
                            text = nameNegativeButton,
                            color = colorNegativeButton,
                            fontFamily = FontFamily.Default,
                            fontWeight = FontWeight.Normal,
                            fontSize = 15.sp
                        )
                    }
                    TextButton(
                        onClick = { onPositiveClick() },
                        shape = RoundedCornerShape(12.dp),
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Text(
                            text = namePositiveButton,
                            color = colorPositiveButton,
                            fontFamily = FontFamily.Default,
                            fontWeight = FontWeight.Normal,
                            fontSize = 15.sp
                        )
                    }
                }
            }
        },
        onDismissRequest = { onNegativeClick() },
        title = if(title !="") {
            {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = title,
                        color = black,
                        fontFamily = FontFamily.Default,
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            // An empty title passes null, so the dialog reserves no title area. A title made only
            // of spaces is not empty and still gets a title row.
            null
        },
        text = {
            Row(
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = message,
                    color = black,
                    fontFamily = FontFamily.Default,
                    fontWeight = FontWeight.Normal,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
                },
        shape = RoundedCornerShape(12.dp),
    )
}

@Preview
@Composable
private fun UniversalDialogPreview() {
    // quantityButton keeps its default of 1, so only the positive button appears. onNegativeClick
    // is reached here only through a back press or an outside tap.
    UniversalDialog(
        message = "Внимание! Спасибо за внимание",
        title = "Это заголовок",
        namePositiveButton = "Пожалуйста",
        onPositiveClick = {},
        onNegativeClick = {}
    )
}
