/*
 * Draws the share drawable as a pink 24dp icon, kept in a top-level composable lambda that callers
 * can hand to a slot parameter.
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
 * The null contentDescription leaves the icon unlabeled for screen readers, and the 24dp size
 * matches the call card copy icon.
 */
val CallFieldCardShareIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_share_active_40),
        modifier =
        Modifier.size(24.dp),
        contentDescription = null,
        tint = pink
    )
}
