/*
 * Provides the same pair of shared composable lambdas under separate names: one that emits nothing
 * and a gray, full-width full-name prompt.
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

/**
 * Emits no UI, for a composable slot that must be supplied but left blank.
 */
internal val issuingChildEmptyContent: @Composable () -> Unit = { }

internal val issuingChildEnterFullNameText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.enter_full_name),
        modifier = Modifier.fillMaxWidth(),
        color = gray,
        style = LightTypography.body1
    )
}
