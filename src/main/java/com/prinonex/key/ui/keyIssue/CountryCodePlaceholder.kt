package com.prinonex.key.ui.keyIssue

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.prinonex.key.ui.keyIssue.dialog.MaskVisualTransformation
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightTypography

/**
 * Reads the state's value, so the hint updates whenever the country code changes.
 */
@Composable
private fun CountryCodePlaceholder(currentCountryCode: MutableState<String>) {
    // The mask for the current country code yields the hint shown in the empty phone field
    val mask = MaskVisualTransformation(currentCountryCode.value)
        .getPlaceholder()

    // Gray light text, so the hint does not read as entered digits.
    Text(
        text = mask,
        modifier = Modifier,
        color = gray,
        style = LightTypography.body1
    )
}
