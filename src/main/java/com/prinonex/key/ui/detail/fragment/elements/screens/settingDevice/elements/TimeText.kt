/*
 * Provides a compact time entry field that keeps at most four digits, shows them as HH:MM and
 * passes the formatted time to the caller once the digits make a valid 24-hour time. The last edit
 * is held in remembered state. Each recomposition derives the digits, the display text and the
 * cursor from that state, then checks the time with isValidTime. formatTime and isValidTime are
 * private helpers that TimeText calls.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.redCheckBox

/**
 * blockFrom and blockTo only choose the placeholder text, and onTextCallback receives strings such
 * as "09:30".
 */
@Composable
fun TimeText(
    blockFrom : String = "",
    blockTo : String = "",
    enabled : Boolean,
    onTextCallback:  (String) -> Unit){

    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds the value last passed to onValueChange, which can include the colon this function
    // added, so it is filtered again below.
    var textFieldValue by remember { mutableStateOf(TextFieldValue("", TextRange.Zero)) }

    // Removes the colon and any other non-digit, then keeps the first four digits, so "12:345"
    // becomes "1234".
    val rawInput = textFieldValue.text.filter { it.isDigit() }.take(4)
    var isError by remember { mutableStateOf(false) }
    var isFieldFocused by remember { mutableStateOf(false) }

    val formattedText = formatTime(rawInput)
    // For example, editing to "12:3" with the cursor at index 4 counts three digits, so newCursor
    // becomes 4, right after the 3.
    val originalCursor = textFieldValue.text.take(textFieldValue.selection.start).count { it.isDigit() }
    // The cursor is measured as the digits before it in the edited text; past two digits it moves
    // one step right for the colon, and clamping keeps it inside the formatted text.
    val newCursor = when {
        originalCursor <= 2 -> originalCursor // до первого блока = курсор до ":"
        else -> originalCursor + 1 // после ":"
    }.coerceIn(0, formattedText.length)

    // This check runs in the composable body, so the callback fires on each recomposition that has
    // four valid digits. With fewer digits, isError keeps its previous value.
    if (rawInput.length == 4) {
        // "2460" fails here because 24 is out of range, which turns the border red and skips the
        // callback.
        if (isValidTime(rawInput)) {
            onTextCallback(formattedText)
            isError = false
        } else {
            isError = true
        }
    }
    // copy keeps the composition range from the edit and replaces only the text and selection, so
    // the field always shows the formatted form.
    val formattedValue = textFieldValue.copy(
        text = formattedText,
        selection = TextRange(newCursor)
    )

    TextField(
        value = formattedValue,
        onValueChange = { textFieldValue = it },
        modifier = Modifier
            .width(100.dp)
            .border(1.dp, if (isError) redCheckBox else Color.Transparent, RoundedCornerShape(8.dp))
            .onFocusChanged { focusState ->
                isFieldFocused = focusState.isFocused
            },
        enabled = enabled,
        textStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        ),
        label = if (isError) {{Text("")}} else null,
        placeholder = {
            if (isFieldFocused || textFieldValue.text.isNotEmpty()) {
            } else Text(
                if(blockTo == "") blockFrom else blockTo,  color = black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        },
        colors = TextFieldDefaults.colors(
            disabledTextColor = black,
            focusedContainerColor = grayField,
            unfocusedContainerColor = grayField,
            disabledContainerColor = grayField,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions (
            onDone = {
                keyboardController?.hide()
            }
        ),
        maxLines = 1,
        shape = RoundedCornerShape(8.dp),
    )
}

/**
 * Adds the colon only once a third digit exists, so "123" becomes "12:3" and "1234" becomes
 * "12:34". Any input longer than four digits is cut to four.
 */
private fun formatTime(input: String): String {
    return when (input.length) {
        0 -> ""
        1, 2 -> input
        3 -> input.substring(0, 2) + ":" + input.substring(2, 3)
        else -> input.substring(0, 2) + ":" + input.substring(2, 4)
    }
}

/**
 * Requires exactly four characters, with hours from 00 to 23 and minutes from 00 to 59. For
 * example, "2359" passes and "1260" fails. A half that is not numeric gives null, which returns
 * false.
 */
private fun isValidTime(time: String): Boolean {
    if (time.length != 4) return false
    val hh = time.substring(0, 2).toIntOrNull() ?: return false
    val mm = time.substring(2, 4).toIntOrNull() ?: return false
    return hh in 0..23 && mm in 0..59
}
