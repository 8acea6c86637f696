/*
 * Draws the share drawable as a pink icon in a composable lambda, with Modifier.size requesting
 * 26dp whatever the drawable's own dimensions.
 */
package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink

/**
 * It is 2dp larger than the call card share icon, and its null contentDescription gives screen
 * readers no label.
 */
val LinkFieldCardShareIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_share_active_40),
        modifier =
        Modifier.size(26.dp),
        contentDescription = null,
        tint = pink
    )
}
