/*
 * Provides a filled text field whose text state lives inside the composable and starts from the
 * text argument. Each edit updates that local copy and is passed on through onTextCallback. The
 * Done key only hides the soft keyboard. A placeholder shows until the field gains focus or is
 * edited, and the field uses a gray container with no indicator line.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.shape

@Composable
fun WiFiInfoText(
    text: String = "",
    placeholder: String,
    onTextCallback: (String) -> Unit
) {
    // remember has no key, so text only sets the first value; later recompositions with a
    // different text argument do not replace what the field shows.
    var descriptionText by remember {
        mutableStateOf(text)
    }

    // Becomes true on the first edit and is never reset, so clearing the field afterwards does not
    // bring the placeholder back.
    var haveChanges by remember {
        mutableStateOf(false)
    }

    // Updated by the onFocusChanged modifier below and read by the placeholder lambda.
    var isFocused by remember {
        mutableStateOf(false)
    }

    // The controller can be null, which is why Done calls hide() through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    TextField(
        modifier = Modifier
            .fillMaxSize()
            .onFocusChanged { isFocused = it.isFocused },
        value = descriptionText,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
        }),
        onValueChange = {
            descriptionText = it
            onTextCallback(descriptionText)
            haveChanges = true
        },
        // Placeholder is shown only until the field is focused or edited
        placeholder = {
            if (!isFocused && descriptionText.isEmpty() && !haveChanges) {
                // Uses black at 0.8 alpha and 14 sp.
                Text(
                    text = placeholder,
                    color = black.copy(alpha = 0.8f),
                    fontSize = 14.sp
                )
            }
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
        shape = shape.medium
    )
}
