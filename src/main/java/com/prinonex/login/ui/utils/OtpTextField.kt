/*
 * Renders a row of single-digit code boxes driven by an external OtpState and reports user input
 * as OtpAction values instead of changing that state itself. OtpScreen creates one OtpTextField
 * per entry in state.code and pairs it with the FocusRequester at the same index. Focus movement
 * therefore belongs to whoever handles the actions and holds the requesters. Each box mirrors its
 * digit into local text state, accepts at most one digit, reports when it gains focus and signals
 * backspace on an empty box. The shared errorPinCode state only picks the border colour of every
 * box.
 */
package com.prinonex.login.ui.utils

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.NativeKeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.login.theme.black
import com.prinonex.login.theme.errorPinCodeReq
import com.prinonex.login.theme.successPinCodeReq
import com.prinonex.login.theme.white

/**
 * Six requesters match a six-entry code; errorPinCode is false, so every box is drawn with the
 * errorPinCodeReq border colour.
 */
@Composable
private fun OtpTextFieldPreview() {
    // Dummy OtpState for preview
    val mockState = OtpState()

    // Create FocusRequesters list
    val focusRequesters = remember { List(6) { FocusRequester() } }

    // Dummy state for errorPinCode
    val errorPinCode = mutableStateOf(false)

    // Preview the OtpScreen
    OtpScreen(
        state = mockState,
        focusRequesters = focusRequesters,
        onAction = { /* Preview does not interact */ },
        errorPinCode = errorPinCode
    )
}

@Composable
fun OtpScreen(state: OtpState, focusRequesters: List<FocusRequester>, onAction: (OtpAction) -> Unit, errorPinCode: State<Boolean?>) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 14.dp, end = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // focusRequesters is indexed by code position, so it needs at least as many entries as
            // state.code, or this throws IndexOutOfBoundsException.
            state.code.forEachIndexed { index, number ->
                val focusRequester = focusRequesters[index]
                // weight(1f) splits the row width evenly among the boxes, so each box narrows as
                // the code gets longer.
                OtpTextField(
                    number = number,
                    requester = focusRequester,
                    onFocusChanged = remember(onAction, index) {
                        { isFocused ->
                            if (isFocused) {
                                // Only gaining focus is reported; losing focus is ignored, so the
                                // handler learns which box is active but never that none is.
                                onAction(OtpAction.OnChangeFieldFocused(index))
                            }
                        }
                    },
                    onNumberChanged = remember(onAction, index) {
                        { newNumber ->
                            onAction(OtpAction.OnEnterNumber(newNumber, index))
                        }
                    },
                    onKeyboardBack = remember(onAction) {
                        { onAction(OtpAction.OnKeyboardBack) }
                    },
                    errorPinCode = errorPinCode,
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp)
                )

                // This comes on top of the 8dp spacedBy gap, giving 10dp between boxes, plus a
                // trailing 2dp after the last one.
                Spacer(modifier = Modifier.width(2.dp))
            }
        }
    }
}

@Composable
private fun OtpTextField(
    number: Int?,
    requester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onNumberChanged: (Int?) -> Unit,
    onKeyboardBack: () -> Unit,
    errorPinCode: State<Boolean?>,
    modifier: Modifier = Modifier
) {
    val isFocused = remember { mutableStateOf(false) }
    val validPinCodeStr = remember {
        mutableStateOf("")
    }

    // Keyed on number, so a new value from state replaces any local edit; the cursor goes after
    // the digit (offset 1) or to the start of an empty box.
    val text = remember(number) {
        mutableStateOf(
            TextFieldValue(
                text = number?.toString().orEmpty(),
                selection = TextRange(
                    if (number != null) 1 else 0
                )
            )
        )
    }

    val inValid = 1.dp
    // true maps to successPinCodeReq, false to errorPinCodeReq, and null (no result yet) to a
    // neutral black border.
    val stroke = when (errorPinCode.value) {
        true -> successPinCodeReq
        false -> errorPinCodeReq
        else -> black
    }

    // Container Box
    Box(
        modifier = modifier
            .border(
                width = inValid, // Apply the frame width normally
                color = stroke, // Apply the frame color normally
                shape = RoundedCornerShape(12.dp) // Apply the border with rounded corners normally
            )
            .background(
                color = white, // Apply the fill color normally
                shape = RoundedCornerShape(12.dp) // Apply the background with rounded corners normally
            ),
        contentAlignment = Alignment.Center
    ) {
        // Centered Number Text
        BasicTextField(
            value = text.value,
            onValueChange = remember(onNumberChanged) {
                { newText: TextFieldValue ->
                    // Only a single digit (or an empty value) is accepted
                    if (newText.text.length <= 1 && TextUtils.isDigitsOnly(newText.text)) {
                        validPinCodeStr.value += newText.text
                        // An empty string also passes the check above, because isDigitsOnly is
                        // true for it, and toIntOrNull turns it into null, which clears the digit.
                        // If the box holds "5" and the user types "7", the new text "57" has
                        // length 2 and is dropped, so replacing a digit means deleting it first.
                        onNumberChanged(newText.text.toIntOrNull())
                    }
                }
            },
            textStyle = TextStyle(
                color = black, // Text color
                fontSize = 20.sp, // Font size
                fontWeight = FontWeight.Normal, // Font weight
                textAlign = TextAlign.Center // Align text to center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier
                .padding(12.dp) // Add padding inside the container
                .focusRequester(requester)
                .onFocusChanged(remember(onFocusChanged) {
                    {
                        isFocused.value = it.isFocused
                        // Called on every focus change, including loss of focus; the filtering to
                        // gains happens in OtpScreen.
                        onFocusChanged(it.isFocused)
                    }
                })
                .onKeyEvent(remember(onKeyboardBack, number) {
                    { event ->
                        // Backspace on an empty field moves back to the previous field
                        if (event.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_DEL) {
                            // number is the committed value, and the lambda is re-remembered when
                            // it changes, so a backspace that just cleared this box does not also
                            // jump back in the same press.
                            if (number == null) {
                                onKeyboardBack()
                            }
                        }
                        // Returning false leaves the key event unconsumed, so the text field still
                        // handles the delete itself.
                        false
                    }
                }),
            cursorBrush = SolidColor(black), // Cursor color
            singleLine = true
        )
    }
}
