package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightTypography

/**
 * Uses the Material 2 Text styled by LightTypography.body1, and spans the parent's full width.
 */
val CreateOpenCallCardText: @Composable (() -> Unit) = {

    Text(
        text = stringResource(
            id = R.string.enter_full_name
        ),
        modifier = Modifier.fillMaxWidth(),
        color = gray,
        style = LightTypography.body1
    )


}
