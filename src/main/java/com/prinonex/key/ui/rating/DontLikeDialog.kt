/*
 * Shows a feedback form that collects free text and hands it to the caller, apparently after a
 * user says they dislike something. The typed text is held only in this composable's own
 * remembered state. The send button passes the current text to onClickSend, and the other button
 * calls onDismissRequest. Neither button clears the text or closes anything here, so the caller
 * decides what happens next. Tapping the column hides the keyboard and drops focus, and a preview
 * renders the form with no-op callbacks.
 */
package com.prinonex.key.ui.rating

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.blueButton
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.shape

/**
 * Callers must close the dialog themselves in both callbacks. onClickSend gets the raw text, which
 * can be an empty string, because nothing trims or checks it first.
 */
@Composable
fun DontLikeDialog(
    onDismissRequest: () -> Unit,
    onClickSend: (text: String) -> Unit
) {
    // Both are read during composition so the tap handler below can use them later. The keyboard
    // controller can be null, which is why it is called with a safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts empty and survives recomposition. If the dialog leaves composition and comes back,
    // the text starts blank again.
    var textFieldValue by remember { mutableStateOf("") }


    AlertDialogTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // The key is Unit, so this gesture detector is set up once and is not
                    // restarted on recomposition. Passing true to clearFocus forces focus to be
                    // dropped.
                    detectTapGestures(onTap = {
                        keyboardController?.hide()
                        focusManager.clearFocus(true)
                    })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.dont_like_review_title),
                    color = black,
                    textAlign = TextAlign.Center,
                    style = DarkTypography.h2
                )
            }
            // The Spacer has no content of its own, so its top padding alone gives a 15 dp gap.
            Spacer(modifier = Modifier.padding(top = 15.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // This is a controlled field: onValueChange writes each edit back into
                // textFieldValue. Without that write-back, typed characters would never appear.
                // The fixed 170 dp height keeps long text inside the box. The 0.9 width fraction,
                // centered by the Row, leaves 5% of the width on each side. The border uses the
                // same shape.medium as the field, so the outline follows its corners.
                TextField(
                    value = textFieldValue,
                    onValueChange = {
                        textFieldValue = it
                    },
                    modifier = Modifier
                        .height(170.dp)
                        .fillMaxWidth(0.9f)
                        .border(0.5f.dp, black, shape = shape.medium),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.Default
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.dont_like_review_note),
                            style = MaterialTheme.typography.h3,
                            color = black.copy(0.5f)
                        )
                    },
                    shape = shape.medium,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = black,
                        disabledTextColor = black,
                        backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.05f),
                        focusedIndicatorColor = Color.Transparent, //hide the indicator
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                // Sends whatever is in the field at the moment of the click, with no trimming or
                // emptiness check.
                TextButton(
                    onClick = {
                        onClickSend(textFieldValue)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = shape.medium,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = blueButton
                    )
                ) {
                    Text(
                        text = stringResource(R.string.dont_like_review_SEND),
                        style = DarkTypography.button,
                        color = blueButton
                    )
                }
                // Separates the send action from the dismiss action.
                Divider(color = black, thickness = 0.5f.dp)
                // Only forwards the request. The typed text is never passed out, so it is lost
                // from the caller's side.
                TextButton(
                    onClick = { onDismissRequest() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = shape.medium,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = blueButton
                    )
                ) {
                    // The 0.9 alpha makes this label slightly dimmer than the send label, which
                    // uses blueButton at full strength.
                    Text(
                        text = stringResource(R.string.dont_like_review_NOT_SEND),
                        style = DarkTypography.button,
                        color = blueButton.copy(0.9f)
                    )
                }
            }
        }
    }
}

/**
 * showBackground is false, so the preview shows only what the dialog and its theme wrapper draw.
 * The empty lambdas make both buttons do nothing.
 */
@Preview(showBackground = false)
@Composable
fun prev() {
    DontLikeDialog(onDismissRequest = { }, onClickSend = {})
}
