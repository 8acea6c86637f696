/*
 * Shows, in gray, the placeholder that MaskVisualTransformationLogin builds for the current
 * country code. Because it reads the state's value, the text recomposes when the code changes.
 */
package com.prinonex.login.ui.phone.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.prinonex.login.theme.gray
import com.prinonex.login.ui.utils.MaskVisualTransformationLogin

@Composable
internal fun CountryPlaceholder(
    countryCode: MutableState<String>,
) {
    Text(
        text = MaskVisualTransformationLogin(countryCode.readCountryCode()).getPlaceholder(),
        modifier = Modifier,
        color = gray
    )

}
