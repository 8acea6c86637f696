/*
 * Draws a single-line numeric text field with a centered placeholder and a pink cursor, styled
 * either as a white rounded box or as a translucent filled box. The caller owns the text: each
 * edit is filtered, forwarded through onValueChange, and the field shows whatever value the caller
 * passes back.
 */
package com.prinonex.key.ui.logout.issue.elements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDynamic
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white

@Composable
internal fun CreateTextField(
    text: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    maxLength: Int,
    stringRes: String,
    textColor: Color = darkBlue,
    isRounded: Boolean = false,
) {
    // Every indicator color is transparent, so no underline shows in any state; the unrounded
    // background is the theme's onSurface color at 12% alpha.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        backgroundColor = if (isRounded) white else MaterialTheme.colors.onSurface.copy(
            alpha = 0.12f
        ),
        cursorColor = pink,
        disabledIndicatorColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
    )
    // The filter lambda is remembered with onValueChange and maxLength as keys, so a new callback
    // or limit rebuilds it rather than leaving the old one in use. With maxLength 4, typing a
    // fifth digit into "1234" gives "12345", which is dropped; a maxLength of 0 lets only the
    // empty string through.
    TextField(
        value = text,
        onValueChange = remember(onValueChange, maxLength) {
            {
                // Ignore a lone "/" and input longer than maxLength
                if (it.text != "/" && it.text.length <= maxLength) {
                    // Rejected edits never reach the caller, so the field keeps showing the
                    // previous text.
                    onValueChange(it)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .width(220.dp)
            .height(48.dp),
        shape = if (isRounded) RoundedCornerShape(15.dp) else shape.medium,
        placeholder = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringRes,
                color = if (isRounded) gray else grayDynamic,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        maxLines = 1,
        textStyle = LightTypography.h4.copy(textColor),
        colors = colors,
    )
}
