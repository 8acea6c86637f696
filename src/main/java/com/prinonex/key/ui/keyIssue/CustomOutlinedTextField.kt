package com.prinonex.key.ui.keyIssue

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp
import com.prinonex.key.ui.theme.StemRegular
import com.prinonex.key.ui.theme.pink

/**
 * The key-issue screen's outlined field on the dark background: white text and outline, the
 * label above, icons at both ends, the keyboard's action key set to ime. A field with
 * haveDatePicker shows a date that the screen's date picker sets, so it is never typed into.
 */
@Composable
fun CustomOutlinedTextField(
    label: String,
    value: String,
    onChange: (String) -> Unit,
    isError: Boolean,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    ime: ImeAction,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    enabled: Boolean = true,
    haveDatePicker: Boolean = false
) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = haveDatePicker,
        textStyle = androidx.compose.ui.text.TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = StemRegular
        ),
        label = { Text(text = label, fontFamily = StemRegular) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = KeyboardOptions(imeAction = ime),
        singleLine = maxLines == 1,
        maxLines = maxLines,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color.White,
            disabledTextColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White.copy(alpha = 0.5f),
            disabledBorderColor = Color.White.copy(alpha = 0.5f),
            focusedLabelColor = Color.White,
            unfocusedLabelColor = Color.White.copy(alpha = 0.7f),
            disabledLabelColor = Color.White.copy(alpha = 0.7f),
            cursorColor = Color.White,
            errorBorderColor = pink
        )
    )
}
