/*
 * Keeps two composable lambdas as top-level values so every caller shares one instance: one that
 * draws nothing and one that shows a full-name prompt.
 */
package com.prinonex.key.ui.detail.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightTypography

internal val emptyContent: @Composable () -> Unit = { }

/**
 * stringResource resolves the text during composition, so it follows the current resource
 * configuration.
 */
internal val enterFullNameText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.enter_full_name),
        modifier = Modifier.fillMaxWidth(),
        color = gray,
        style = LightTypography.body1
    )
}
